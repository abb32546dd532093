/*
 * Stand-in for the PhotoView library (com.github.chrisbanes.photoview), which the registry does not
 * serve: an ImageView that shows its image and zooms through its PhotoViewAttacher.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PhotoViewAttacher(this);
    }
}
