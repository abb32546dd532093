/*
 * Feeds a ViewPager with one zoomable page per ImageAndName, each showing its bitmap and its name.
 * The pager calls instantiateItem to build and attach a page, keeps the returned view as that
 * page's key, and later hands the key back to destroyItem to detach the page.
 */
package in.nic.up.jansunwai.upjansunwai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;

import in.nic.up.jansunwai.upjansunwai.R;
import in.nic.up.jansunwai.upjansunwai.model.ImageAndName;

import java.util.ArrayList;

public class ImageViewPagerAdapter extends PagerAdapter {
    Context context;
    ArrayList<ImageAndName> images;
    LayoutInflater inflater;

    public ImageViewPagerAdapter(Context context, ArrayList<ImageAndName> images) {
        this.context = context;
        this.images = images;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Returns the number of images
    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so a plain identity comparison
        // is enough.
        return (view == object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The layout is inflated without being attached, then added explicitly below so the
        // container holds the page.
        View viewLayout = inflater.inflate(R.layout.image_view_layout, container, false);
        PhotoView imageView = viewLayout.findViewById(R.id.imageView);
        TextView textImage = viewLayout.findViewById(R.id.text);
        ImageAndName imageAndName = images.get(position);

        imageView.setImageBitmap(imageAndName.getBitmap());
        textImage.setText(imageAndName.getName());

        container.addView(viewLayout);

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Position is zero-based, so tapping the first page reports "image 1".
                Toast.makeText(context, "you clicked image " + (position + 1), Toast.LENGTH_LONG).show();
            }
        });
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The root of image_view_layout is expected to be a LinearLayout; any other root type
        // makes this cast throw ClassCastException.
        container.removeView((LinearLayout) object);
    }
}
