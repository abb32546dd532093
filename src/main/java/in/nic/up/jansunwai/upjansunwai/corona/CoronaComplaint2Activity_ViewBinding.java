/*
 * Wires the layout of a CoronaComplaint2Activity to its view fields and undoes that wiring later.
 * The constructor looks up each view by id in a root view and assigns it to the matching target
 * field. For eleven of those views it also installs a click listener that forwards the clicked
 * view to target.onViewClicked. It keeps its own references to those eleven views, and unbind must
 * be called exactly once. unbind nulls every target field, then detaches the listeners and drops
 * the stored views.
 */
package in.nic.up.jansunwai.upjansunwai.corona;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.nic.up.jansunwai.upjansunwai.R;

public class CoronaComplaint2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CoronaComplaint2Activity target;

  /**
   * This and the ten fields below keep the clickable views apart from the target's fields, so
   * unbind can still remove their listeners after those fields are nulled.
   */
  private View microphoneButtonView;

  private View districtView;

  private View tehsilView;

  private View thanaView;

  private View blockView;

  private View panchayatView;

  private View villageView;

  private View townView;

  private View wardView;

  private View backButtonView;

  private View saveButtonView;

  @UiThread
  public CoronaComplaint2Activity_ViewBinding(CoronaComplaint2Activity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoronaComplaint2Activity_ViewBinding(final CoronaComplaint2Activity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the target field,
    // saved in its own binder field and then given the listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCharCount = Utils.findRequiredViewAsType(source, R.id.tv_char_count, "field 'tvCharCount'", TextView.class);
    target.etApplicationDetails = Utils.findRequiredViewAsType(source, R.id.et_application_details, "field 'etApplicationDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.microphoneButton, "field 'microphoneButton' and method 'onViewClicked'");
    target.microphoneButton = Utils.castView(view, R.id.microphoneButton, "field 'microphoneButton'", ImageButton.class);
    microphoneButtonView = view;
    // Each listener passes the clicked view itself, so a single onViewClicked handler must tell
    // the eleven views apart by their ids. The debouncing base class drops a repeat click that
    // arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio buttons and their group are bound as fields only. No listener is attached here, so
    // any selection handling lives in the activity.
    target.rbRural = Utils.findRequiredViewAsType(source, R.id.rb_rural, "field 'rbRural'", RadioButton.class);
    target.rbUrban = Utils.findRequiredViewAsType(source, R.id.rb_urban, "field 'rbUrban'", RadioButton.class);
    target.rgAreaGroup = Utils.findRequiredViewAsType(source, R.id.rg_area_group, "field 'rgAreaGroup'", RadioGroup.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_district, "field 'llDistrict' and method 'onViewClicked'");
    target.llDistrict = Utils.castView(view, R.id.ll_district, "field 'llDistrict'", LinearLayout.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTehsil = Utils.findRequiredViewAsType(source, R.id.tv_tehsil, "field 'tvTehsil'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tehsil, "field 'llTehsil' and method 'onViewClicked'");
    target.llTehsil = Utils.castView(view, R.id.ll_tehsil, "field 'llTehsil'", LinearLayout.class);
    tehsilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvThana = Utils.findRequiredViewAsType(source, R.id.tv_thana, "field 'tvThana'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_thana, "field 'llThana' and method 'onViewClicked'");
    target.llThana = Utils.castView(view, R.id.ll_thana, "field 'llThana'", LinearLayout.class);
    thanaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The star label and the block text are plain bindings. Only ll_block is clickable in this
    // block section.
    target.tvBlockStar = Utils.findRequiredViewAsType(source, R.id.tv_block_star, "field 'tvBlockStar'", TextView.class);
    target.tvBlock = Utils.findRequiredViewAsType(source, R.id.tv_block, "field 'tvBlock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_block, "field 'llBlock' and method 'onViewClicked'");
    target.llBlock = Utils.castView(view, R.id.ll_block, "field 'llBlock'", LinearLayout.class);
    blockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The SH and HS layouts bound in this section get no listeners and are only made available to
    // the activity as fields.
    target.llBlockSH = Utils.findRequiredViewAsType(source, R.id.ll_block_s_h, "field 'llBlockSH'", LinearLayout.class);
    target.tvPanchayat = Utils.findRequiredViewAsType(source, R.id.tv_panchayat, "field 'tvPanchayat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_panchayat, "field 'llPanchayat' and method 'onViewClicked'");
    target.llPanchayat = Utils.castView(view, R.id.ll_panchayat, "field 'llPanchayat'", LinearLayout.class);
    panchayatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPanchayatSH = Utils.findRequiredViewAsType(source, R.id.ll_panchayat_s_h, "field 'llPanchayatSH'", LinearLayout.class);
    target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'tvVillage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_village, "field 'llVillage' and method 'onViewClicked'");
    target.llVillage = Utils.castView(view, R.id.ll_village, "field 'llVillage'", LinearLayout.class);
    villageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llVillageSH = Utils.findRequiredViewAsType(source, R.id.ll_village_s_h, "field 'llVillageSH'", LinearLayout.class);
    target.tvTown = Utils.findRequiredViewAsType(source, R.id.tv_town, "field 'tvTown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_town, "field 'llTown' and method 'onViewClicked'");
    target.llTown = Utils.castView(view, R.id.ll_town, "field 'llTown'", LinearLayout.class);
    townView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTownHS = Utils.findRequiredViewAsType(source, R.id.ll_town_h_s, "field 'llTownHS'", LinearLayout.class);
    target.tvWard = Utils.findRequiredViewAsType(source, R.id.tv_ward, "field 'tvWard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ward, "field 'llWard' and method 'onViewClicked'");
    target.llWard = Utils.castView(view, R.id.ll_ward, "field 'llWard'", LinearLayout.class);
    wardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWardHS = Utils.findRequiredViewAsType(source, R.id.ll_ward_h_s, "field 'llWardHS'", LinearLayout.class);
    // The back and save buttons go to the same onViewClicked handler as the location rows,
    // distinguished only by their ids.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    backButtonView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CoronaComplaint2Activity target = this.target;
    // For example, a second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder marks itself unbound even though the
    // steps below take time to run.
    this.target = null;

    // Nulling all 31 bound fields stops the activity from holding views once the binding is
    // released.
    target.toolbar = null;
    target.tvCharCount = null;
    target.etApplicationDetails = null;
    target.microphoneButton = null;
    target.rbRural = null;
    target.rbUrban = null;
    target.rgAreaGroup = null;
    target.tvDistrict = null;
    target.llDistrict = null;
    target.tvTehsil = null;
    target.llTehsil = null;
    target.tvThana = null;
    target.llThana = null;
    target.tvBlockStar = null;
    target.tvBlock = null;
    target.llBlock = null;
    target.llBlockSH = null;
    target.tvPanchayat = null;
    target.llPanchayat = null;
    target.llPanchayatSH = null;
    target.tvVillage = null;
    target.llVillage = null;
    target.llVillageSH = null;
    target.tvTown = null;
    target.llTown = null;
    target.llTownHS = null;
    target.tvWard = null;
    target.llWard = null;
    target.llWardHS = null;
    target.btnBack = null;
    target.btnSave = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable, and the stored view is dropped right after.
    microphoneButtonView.setOnClickListener(null);
    microphoneButtonView = null;
    districtView.setOnClickListener(null);
    districtView = null;
    tehsilView.setOnClickListener(null);
    tehsilView = null;
    thanaView.setOnClickListener(null);
    thanaView = null;
    blockView.setOnClickListener(null);
    blockView = null;
    panchayatView.setOnClickListener(null);
    panchayatView = null;
    villageView.setOnClickListener(null);
    villageView = null;
    townView.setOnClickListener(null);
    townView = null;
    wardView.setOnClickListener(null);
    wardView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
