/*
 * Assigns the business dashboard fragment's studio list, refresh layout and empty-state text from
 * its inflated view, and nulls them again on unbind. Each id is searched for under the given
 * source view. A missing view, or one of the wrong type, stops binding with the quoted field
 * description. The target reference is cleared on the first unbind, so a second call throws.
 */
package com.app.mlab.dashboard.business_dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class BusinessDashBoardFragment_ViewBinding implements Unbinder {
  private BusinessDashBoardFragment target;

  @UiThread
  public BusinessDashBoardFragment_ViewBinding(BusinessDashBoardFragment target, View source) {
    this.target = target;

    target.rv_my_studios = Utils.findRequiredViewAsType(source, R.id.rv_my_studios, "field 'rv_my_studios'", RecyclerView.class);
    target.swipe_business = Utils.findRequiredViewAsType(source, R.id.swipe_business, "field 'swipe_business'", SwipeRefreshLayout.class);
    target.tv_no_business = Utils.findRequiredViewAsType(source, R.id.tv_no_business, "field 'tv_no_business'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDashBoardFragment target = this.target;
    // The target is read and cleared before the fields, so a repeated call fails before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my_studios = null;
    target.swipe_business = null;
    target.tv_no_business = null;
  }
}
