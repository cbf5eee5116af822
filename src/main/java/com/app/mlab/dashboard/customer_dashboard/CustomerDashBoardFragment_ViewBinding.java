/*
 * Assigns the customer dashboard fragment's studio list, empty-state text, refresh layout and
 * search view from its inflated view, and nulls them on unbind. Each id is searched for under the
 * source view. A missing view, or one of the wrong type, stops binding with the quoted field
 * description. The target reference is cleared before the fields, so a second unbind throws rather
 * than touching released views.
 */
package com.app.mlab.dashboard.customer_dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class CustomerDashBoardFragment_ViewBinding implements Unbinder {
  private CustomerDashBoardFragment target;

  @UiThread
  public CustomerDashBoardFragment_ViewBinding(CustomerDashBoardFragment target, View source) {
    this.target = target;

    target.rv_studios = Utils.findRequiredViewAsType(source, R.id.rv_studios, "field 'rv_studios'", RecyclerView.class);
    target.tv_no_studio = Utils.findRequiredViewAsType(source, R.id.tv_no_studio, "field 'tv_no_studio'", TextView.class);
    target.swipe_customer = Utils.findRequiredViewAsType(source, R.id.swipe_customer, "field 'swipe_customer'", SwipeRefreshLayout.class);
    // The cast requires the layout to use the AndroidX appcompat SearchView class; any other
    // SearchView type fails the type check.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDashBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_studios = null;
    target.tv_no_studio = null;
    target.swipe_customer = null;
    target.searchView = null;
  }
}
