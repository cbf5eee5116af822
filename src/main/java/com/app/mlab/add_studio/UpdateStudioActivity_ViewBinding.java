/*
 * Connects an UpdateStudioActivity to its layout through ButterKnife. The constructor looks up
 * each required view by id, casts it to the activity field's type and stores it in that field. It
 * also gives six clickable views a debouncing listener that forwards taps to the matching handler
 * method on the activity. Each of those six views is kept in a private field so unbind can detach
 * its listener later. unbind may run only once after binding; it nulls the activity's view fields
 * and the listeners, and a second call throws.
 */
package com.app.mlab.add_studio;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class UpdateStudioActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private UpdateStudioActivity target;

  /**
   * Keeps the navigation icon view so unbind can remove its click listener; the five view fields
   * below do the same for their own clickable views.
   */
  private View view7f0900dc;

  private View view7f0900d7;

  private View view7f090096;

  private View view7f0901d3;

  private View view7f0901c0;

  private View view7f09004f;

  public UpdateStudioActivity_ViewBinding(UpdateStudioActivity target) {
    // Binds against the window's decor view, so ids are searched in the activity's whole view
    // tree; the activity's content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateStudioActivity_ViewBinding(final UpdateStudioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view has the wrong type, so a layout change that drops a view fails here instead of leaving
    // a null field.
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    // Views that also take clicks are found untyped first and then cast, so one reference can go
    // into both the activity field and the listener-holding field.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    view7f0900dc = view;
    // DebouncingOnClickListener drops quick repeat taps, so a fast double tap reaches
    // navigationClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.navigationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_studio_image, "field 'iv_add_studio_image' and method 'onAddStudioImageClick'");
    // castView throws unless the view with this id is a LinearLayout, whatever its field name
    // suggests.
    target.iv_add_studio_image = Utils.castView(view, R.id.iv_add_studio_image, "field 'iv_add_studio_image'", LinearLayout.class);
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddStudioImageClick();
      }
    });
    target.rv_studio_image = Utils.findRequiredViewAsType(source, R.id.rv_studio_image, "field 'rv_studio_image'", RecyclerView.class);
    target.et_studio_name = Utils.findRequiredViewAsType(source, R.id.et_studio_name, "field 'et_studio_name'", AppCompatEditText.class);
    target.et_rent_hour = Utils.findRequiredViewAsType(source, R.id.et_rent_hour, "field 'et_rent_hour'", AppCompatEditText.class);
    target.et_about_studio = Utils.findRequiredViewAsType(source, R.id.et_about_studio, "field 'et_about_studio'", AppCompatEditText.class);
    // The address edit text also takes clicks, which go to onAddressClick instead of only opening
    // the keyboard.
    view = Utils.findRequiredView(source, R.id.et_address, "field 'et_address' and method 'onAddressClick'");
    target.et_address = Utils.castView(view, R.id.et_address, "field 'et_address'", AppCompatEditText.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddressClick();
      }
    });
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", AppCompatEditText.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_starttime, "field 'tv_starttime' and method 'onStartTimeClick'");
    target.tv_starttime = Utils.castView(view, R.id.tv_starttime, "field 'tv_starttime'", AppCompatTextView.class);
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endtime, "field 'tv_endtime' and method 'onEndTimeClick'");
    target.tv_endtime = Utils.castView(view, R.id.tv_endtime, "field 'tv_endtime'", AppCompatTextView.class);
    view7f0901c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEndTimeClick();
      }
    });
    // The bt_add_studio button sends its clicks to onUpdateStudioClick; renaming either side must
    // keep this pairing.
    view = Utils.findRequiredView(source, R.id.bt_add_studio, "field 'bt_add_studio' and method 'onUpdateStudioClick'");
    target.bt_add_studio = Utils.castView(view, R.id.bt_add_studio, "field 'bt_add_studio'", AppCompatButton.class);
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpdateStudioClick();
      }
    });
    target.rv_studio_rules = Utils.findRequiredViewAsType(source, R.id.rv_studio_rules, "field 'rv_studio_rules'", RecyclerView.class);
    target.rv_links = Utils.findRequiredViewAsType(source, R.id.rv_links, "field 'rv_links'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UpdateStudioActivity target = this.target;
    // The first unbind nulled target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_toolbar = null;
    target.home_toolbar_title = null;
    target.iv_navigation = null;
    target.iv_add_studio_image = null;
    target.rv_studio_image = null;
    target.et_studio_name = null;
    target.et_rent_hour = null;
    target.et_about_studio = null;
    target.et_address = null;
    target.et_contact = null;
    target.et_comment = null;
    target.tv_starttime = null;
    target.tv_endtime = null;
    target.bt_add_studio = null;
    target.rv_studio_rules = null;
    target.rv_links = null;

    // Removing the listeners drops the anonymous listeners, each of which holds target; while they
    // stay attached, the views keep the activity reachable.
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
  }
}
