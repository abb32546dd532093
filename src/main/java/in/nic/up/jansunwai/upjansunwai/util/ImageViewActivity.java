/*
 * Shows one image in a zoomable PhotoView, below a toolbar whose back arrow finishes the activity.
 * The image arrives as encoded bytes in the intent extra "BitmapImage". onCreate sets the layout,
 * builds the toolbar, decodes the bytes into the bitmap field and shows it, and onDestroy then
 * recycles that same bitmap.
 */
package in.nic.up.jansunwai.upjansunwai.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

import in.nic.up.jansunwai.upjansunwai.R;

public class ImageViewActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView tv_header;
    Bitmap bitmap;

    /**
     * Must run after setContentView, since every view it finds comes from that layout. The default
     * title is hidden and tv_header shows R.string.track instead.
     */
    public void addToolbar() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView header_iv = findViewById(R.id.header_iv);
        header_iv.setVisibility(View.GONE);

        tv_header = findViewById(R.id.tv_header);
        tv_header.setText(R.string.track);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        addToolbar();

        PhotoView photoView = findViewById(R.id.iv_photo);

        // Create attacher in Activity onCreate.
        PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(photoView);

        // The launching intent must carry extras holding a byte array under "BitmapImage"; missing
        // extras or a missing array throws NullPointerException here. Bytes that do not decode
        // leave bitmap null and the view empty.
        Bundle extras = getIntent().getExtras();
        byte[] byteArray = extras.getByteArray("BitmapImage");
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        photoView.setImageBitmap(bitmap);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The view is torn down with the activity, so the pixel memory can be released now instead
        // of waiting for garbage collection. Bytes that did not decode left no bitmap.
        if (bitmap != null && bitmap.getByteCount() > 0) {
            bitmap.recycle();
        }

    }
}
