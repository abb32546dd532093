package in.nic.up.jansunwai.upjansunwai.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ValidationClass {

    //10 digit mobile number
    public static boolean isValidMobileNo(String mobileNo) {
        return mobileNo != null && mobileNo.matches("[0-9]{10}");
    }

    //14 digit complaint number
    public static boolean isValidComplaintNo(String complaintNo) {
        return complaintNo != null && complaintNo.matches("[0-9]{14}");
    }

    /**
     * Keeps letters of any script (with their vowel signs), digits, white space and plain
     * punctuation; every other character is dropped.
     */
    public static String getOnlyStrings(String text) {
        return text.replaceAll("[^\\p{L}\\p{M}\\p{N}\\s.,:;?!()/-]", "");
    }

    /**
     * Scales an image file down and saves it again as JPEG in place, so that it fits under the
     * 500 KB limit of the upload. Returns the same file.
     */
    public static File saveBitmapToFile(File file) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        final int requiredSize = 1024;
        int scale = 1;
        while (bounds.outWidth / scale / 2 >= requiredSize && bounds.outHeight / scale / 2 >= requiredSize) {
            scale *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
        }
        return file;
    }
}
