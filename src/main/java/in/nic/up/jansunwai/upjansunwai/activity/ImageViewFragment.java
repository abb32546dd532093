package in.nic.up.jansunwai.upjansunwai.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.github.chrisbanes.photoview.PhotoView;

import in.nic.up.jansunwai.upjansunwai.R;

/**
 * Shows a downloaded image (Base64 text under "BitmapImage") with zoom, as util/ImageViewActivity
 * does for an activity. "AkhyaDoc" tells an action-taken report ("Akhya") from the complaint's own
 * document ("Doc"); "fileName" is the name the image was given.
 */
public class ImageViewFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_image_view, container, false);
        Bundle args = getArguments();
        TextView tv_header = view.findViewById(R.id.tv_header);
        tv_header.setText("Akhya".equals(args.getString("AkhyaDoc")) ? "आख्या " + args.getString("fileName") : args.getString("fileName"));
        view.findViewById(R.id.header_iv).setVisibility(View.GONE);
        view.findViewById(R.id.more_option).setVisibility(View.GONE);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> dismiss());
        byte[] bytes = Base64.decode(args.getString("BitmapImage"), Base64.DEFAULT);
        // An undecodable image gives a null bitmap, which leaves the view empty.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        PhotoView photoView = view.findViewById(R.id.iv_photo);
        photoView.setImageBitmap(bitmap);
        return view;
    }
}
