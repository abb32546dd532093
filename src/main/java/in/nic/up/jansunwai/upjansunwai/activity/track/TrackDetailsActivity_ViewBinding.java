/*
 * ButterKnife binder for TrackDetailsActivity. The constructor finds each required view by id and
 * stores it in the matching activity field. Clickable views also get a debounced listener that
 * forwards to target.onClick, and those views are kept in this object's own fields. unbind
 * reverses this: it nulls every activity field, removes the listeners, and refuses a second call.
 */
package in.nic.up.jansunwai.upjansunwai.activity.track;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.nic.up.jansunwai.upjansunwai.R;

public class TrackDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks this binder as already unbound.
   */
  private TrackDetailsActivity target;

  /**
   * Plain View references to the clickable views, kept only so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View viewMoreTxtView;
  private View viewMoreFeedbackView;
  private View llSendFeedbackView;
  private View llViewReminderView;
  private View llSendReminderView;
  private View llAakhyaView;
  private View llViewAmountDetailsView;

  @UiThread
  public TrackDetailsActivity_ViewBinding(TrackDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackDetailsActivity_ViewBinding(final TrackDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBfyName = Utils.findRequiredViewAsType(source, R.id.tv_bfy_name, "field 'tvBfyName'", TextView.class);
    target.tvFName = Utils.findRequiredViewAsType(source, R.id.tv_f_name, "field 'tvFName'", TextView.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no, "field 'tvMobileNo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvComplaintNo = Utils.findRequiredViewAsType(source, R.id.tv_complaint_no, "field 'tvComplaintNo'", TextView.class);
    target.tvComplaintType = Utils.findRequiredViewAsType(source, R.id.tv_complaint_type, "field 'tvComplaintType'", TextView.class);
    target.tvComplaintDate = Utils.findRequiredViewAsType(source, R.id.tv_complaint_date, "field 'tvComplaintDate'", TextView.class);
    target.tvComplaintStatus = Utils.findRequiredViewAsType(source, R.id.tv_complaint_status, "field 'tvComplaintStatus'", TextView.class);
    target.appReliefDesired = Utils.findRequiredViewAsType(source, R.id.app_relief_desired, "field 'appReliefDesired'", TextView.class);
    // The view is found once as a plain View, then cast for the typed field. That keeps one
    // reference for the activity and one here for detaching the listener.
    view = Utils.findRequiredView(source, R.id.view_more_txt, "field 'viewMoreTxt' and method 'onClick'");
    target.viewMoreTxt = Utils.castView(view, R.id.view_more_txt, "field 'viewMoreTxt'", TextView.class);
    viewMoreTxtView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. All seven clickable views share
    // target.onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvFeedbackDate = Utils.findRequiredViewAsType(source, R.id.tv_feedback_date, "field 'tvFeedbackDate'", TextView.class);
    target.tvFeedbackStatus = Utils.findRequiredViewAsType(source, R.id.tv_feedback_status, "field 'tvFeedbackStatus'", TextView.class);
    target.appFeedback = Utils.findRequiredViewAsType(source, R.id.app_feedback, "field 'appFeedback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_more_feedback, "field 'viewMoreFeedback' and method 'onClick'");
    target.viewMoreFeedback = Utils.castView(view, R.id.view_more_feedback, "field 'viewMoreFeedback'", TextView.class);
    viewMoreFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    // This view and the reminder and amount views are cast to CardView, so their layout ids must
    // be CardViews.
    view = Utils.findRequiredView(source, R.id.ll_send_feedback, "field 'llSendFeedback' and method 'onClick'");
    target.llSendFeedback = Utils.castView(view, R.id.ll_send_feedback, "field 'llSendFeedback'", CardView.class);
    llSendFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_view_reminder, "field 'llViewReminder' and method 'onClick'");
    target.llViewReminder = Utils.castView(view, R.id.ll_view_reminder, "field 'llViewReminder'", CardView.class);
    llViewReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_reminder, "field 'llSendReminder' and method 'onClick'");
    target.llSendReminder = Utils.castView(view, R.id.ll_send_reminder, "field 'llSendReminder'", CardView.class);
    llSendReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_aakhya, "field 'llAakhya' and method 'onClick'");
    target.llAakhya = Utils.castView(view, R.id.ll_aakhya, "field 'llAakhya'", LinearLayout.class);
    llAakhyaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The views from here to tvTree are bound without click handling.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_main_layout, "field 'rlMainLayout'", RelativeLayout.class);
    target.llPb = Utils.findRequiredViewAsType(source, R.id.ll_pb, "field 'llPb'", LinearLayout.class);
    target.llFeedbackNote = Utils.findRequiredViewAsType(source, R.id.ll_feedback_note, "field 'llFeedbackNote'", LinearLayout.class);
    target.llAmountRelif = Utils.findRequiredViewAsType(source, R.id.ll_amount_relif, "field 'llAmountRelif'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_view_amount_details, "field 'llViewAmountDetails' and method 'onClick'");
    target.llViewAmountDetails = Utils.castView(view, R.id.ll_view_amount_details, "field 'llViewAmountDetails'", CardView.class);
    llViewAmountDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTree = Utils.findRequiredViewAsType(source, R.id.tv_tree, "field 'tvTree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackDetailsActivity target = this.target;
    // A second call, after target was set to null, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable while its fields are nulled below.
    this.target = null;

    // Nulls every field set in the constructor so the activity no longer holds these views.
    target.toolbar = null;
    target.tvBfyName = null;
    target.tvFName = null;
    target.tvMobileNo = null;
    target.tvAddress = null;
    target.tvComplaintNo = null;
    target.tvComplaintType = null;
    target.tvComplaintDate = null;
    target.tvComplaintStatus = null;
    target.appReliefDesired = null;
    target.viewMoreTxt = null;
    target.tvFeedbackDate = null;
    target.tvFeedbackStatus = null;
    target.appFeedback = null;
    target.viewMoreFeedback = null;
    target.llFeedback = null;
    target.llSendFeedback = null;
    target.llViewReminder = null;
    target.llSendReminder = null;
    target.llAakhya = null;
    target.llBottom = null;
    target.rlMainLayout = null;
    target.llPb = null;
    target.llFeedbackNote = null;
    target.llAmountRelif = null;
    target.llViewAmountDetails = null;
    target.tvTree = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable. The stored view reference is then dropped.
    viewMoreTxtView.setOnClickListener(null);
    viewMoreTxtView = null;
    viewMoreFeedbackView.setOnClickListener(null);
    viewMoreFeedbackView = null;
    llSendFeedbackView.setOnClickListener(null);
    llSendFeedbackView = null;
    llViewReminderView.setOnClickListener(null);
    llViewReminderView = null;
    llSendReminderView.setOnClickListener(null);
    llSendReminderView = null;
    llAakhyaView.setOnClickListener(null);
    llAakhyaView = null;
    llViewAmountDetailsView.setOnClickListener(null);
    llViewAmountDetailsView = null;
  }
}
