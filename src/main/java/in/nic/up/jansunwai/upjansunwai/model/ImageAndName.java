/*
 * Pairs an Android Bitmap with a name string so the two can be kept together as one list element.
 * Neither field is checked, so either may be null.
 */
package in.nic.up.jansunwai.upjansunwai.model;

import android.graphics.Bitmap;

public class ImageAndName {

    Bitmap bitmap;
    String name;

    public ImageAndName() {
    }

    public ImageAndName(Bitmap bitmap, String name) {
        this.bitmap = bitmap;
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setName(String name) {
        this.name = name;
    }
}
