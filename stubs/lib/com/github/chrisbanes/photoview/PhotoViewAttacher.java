/*
 * Stand-in for the PhotoView library's attacher (com.github.chrisbanes.photoview), which the
 * registry does not serve: pinch to zoom the image of an ImageView between 1x and 3x, a double tap
 * to go back to 1x, and a drag to move the zoomed image.
 */
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;
    private final Matrix matrix = new Matrix();
    private float scale = 1f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = Math.max(1f, Math.min(3f, scale * detector.getScaleFactor())) / scale;
                        scale *= factor;
                        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        apply();
                        return true;
                    }
                });
        GestureDetector gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap always goes straight back to 1x in this stub, whereas the library's
                // double tap steps up to its medium scale, then to its maximum, and only then back
                // to its minimum.
                scale = 1f;
                matrix.reset();
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return imageView.performClick();
            }
        });
        imageView.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        });
    }

    private void apply() {
        imageView.setScaleType(scale == 1f ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.MATRIX);
        if (scale > 1f && imageView.getDrawable() != null) {
            Matrix base = new Matrix();
            base.setRectToRect(new RectF(0, 0, imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight()),
                    new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
            base.postConcat(matrix);
            imageView.setImageMatrix(base);
        }
    }
}
