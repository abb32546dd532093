/*
 * Wires CoronaSaveComplaintActivity to its layout. The constructor looks up each bound view by id,
 * stores it in the activity's fields and routes clicks on btn_back and btn_save to the activity's
 * onViewClicked. The binding keeps the target and the two clickable views so that unbind can null
 * the fields and drop the listeners. A second unbind throws IllegalStateException, and every id
 * must exist in the layout, since the required lookups fail otherwise.
 */
package in.nic.up.jansunwai.upjansunwai.corona;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.nic.up.jansunwai.upjansunwai.R;

/**
 * Binds the activity's fields and its two buttons by view id, and releases them in unbind, in the
 * form of CoronaComplaint2Activity_ViewBinding.
 */
public class CoronaSaveComplaintActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is how a repeated unbind is detected.
   */
  private CoronaSaveComplaintActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View backButtonView;

  private View saveButtonView;

  /**
   * Binds against the activity's decor view, so it must run after setContentView has installed the
   * layout.
   */
  @UiThread
  public CoronaSaveComplaintActivity_ViewBinding(CoronaSaveComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoronaSaveComplaintActivity_ViewBinding(final CoronaSaveComplaintActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws, naming the field in its message, when the id is absent
    // or the view has another type.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFname = Utils.findRequiredViewAsType(source, R.id.tv_fname, "field 'tvFname'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvMobile1 = Utils.findRequiredViewAsType(source, R.id.tv_mobile1, "field 'tvMobile1'", TextView.class);
    target.tvMobile2 = Utils.findRequiredViewAsType(source, R.id.tv_mobile2, "field 'tvMobile2'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAdhar = Utils.findRequiredViewAsType(source, R.id.tv_adhar, "field 'tvAdhar'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvApplicationDetails = Utils.findRequiredViewAsType(source, R.id.tv_application_details, "field 'tvApplicationDetails'", TextView.class);
    // Buttons take two steps: the raw view is found once, cast into the field, kept for unbind and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    backButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap on back or save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.moreOption = Utils.findRequiredViewAsType(source, R.id.more_option, "field 'moreOption'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoronaSaveComplaintActivity target = this.target;
    // The binding is marked spent by clearing this.target right after this check, so a second call
    // fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.headerIv = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvFname = null;
    target.tvGender = null;
    target.tvMobile1 = null;
    target.tvMobile2 = null;
    target.tvEmail = null;
    target.tvAdhar = null;
    target.tvAddress = null;
    target.tvCategory = null;
    target.tvArea = null;
    target.tvApplicationDetails = null;
    target.btnBack = null;
    target.btnSave = null;
    target.llButton = null;
    target.moreOption = null;
    target.llHeader = null;

    // Listeners are removed through the stored views, not the now-null fields, which releases the
    // references the anonymous listeners hold on the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
