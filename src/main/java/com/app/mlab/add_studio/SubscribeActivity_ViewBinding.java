/*
 * Connects SubscribeActivity's fields and click handlers to its layout for ButterKnife. The
 * constructor looks up each view, assigns the toolbar, label and plan views to the activity's
 * fields and attaches one listener per clickable view. Those listeners call skipClick,
 * navigationClick, OnYearClick, OnMonthClick and onSubscribeClick. Each clickable view is also
 * kept in its own field so that unbind can detach every listener after clearing the activity's
 * fields.
 */
package com.app.mlab.add_studio;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  /**
   * Holds the tvSkip view; this field and the four below each exist only so that unbind can detach
   * the listener of one clickable view.
   */
  private View view7f0901b3;

  /**
   * Holds the iv_navigation view for unbind.
   */
  private View view7f0900dc;

  /**
   * Holds the llYear view for unbind.
   */
  private View view7f0900ea;

  /**
   * Holds the ll_month view for unbind.
   */
  private View view7f0900ee;

  /**
   * Holds the bt_subscribe view, which has no field of its own in the activity.
   */
  private View view7f09005a;

  @UiThread
  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    // Searches the whole window through its decor view, so the layout must already be set.
    // SubscribeActivity calls ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    View view;
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    // Looked up once as a plain View because it backs both the tvSkip field and the skipClick
    // listener. findRequiredView throws if the id is missing, so a layout mismatch fails here at
    // bind time.
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'skipClick'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", AppCompatTextView.class);
    view7f0901b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    // Tapping either plan container calls the matching selection method, which is what changes the
    // activity's prodId.
    view = Utils.findRequiredView(source, R.id.llYear, "field 'llYear' and method 'OnYearClick'");
    target.llYear = Utils.castView(view, R.id.llYear, "field 'llYear'", LinearLayout.class);
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnYearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'll_month' and method 'OnMonthClick'");
    target.ll_month = Utils.castView(view, R.id.ll_month, "field 'll_month'", LinearLayout.class);
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMonthClick();
      }
    });
    target.tv_price_month = Utils.findRequiredViewAsType(source, R.id.tv_price_month, "field 'tv_price_month'", AppCompatTextView.class);
    target.tv_price_year = Utils.findRequiredViewAsType(source, R.id.tv_price_year, "field 'tv_price_year'", AppCompatTextView.class);
    // The subscribe button is bound for its click only, so view7f09005a is the only reference this
    // binder keeps to it.
    view = Utils.findRequiredView(source, R.id.bt_subscribe, "method 'onSubscribeClick'");
    view7f09005a = view;
    // The debounce helps keep a quick double tap on subscribe from starting two product queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeActivity target = this.target;
    // The first unbind nulls target, so calling unbind again throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first. Each click listener is then detached and its
    // view reference dropped, so no tap can reach the activity after unbind.
    target.home_toolbar = null;
    target.home_toolbar_title = null;
    target.tvSkip = null;
    target.iv_navigation = null;
    target.llYear = null;
    target.ll_month = null;
    target.tv_price_month = null;
    target.tv_price_year = null;

    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
