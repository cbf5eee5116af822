/*
 * Binds ViewRatingsCustomerActivity's fields to views from its layout and routes clicks on the
 * navigation icon and the post button to navigationClick and onPostClick. The one-argument
 * constructor searches the decor view, so it must run after setContentView. Each lookup throws if
 * the id is missing or the view has the wrong type. unbind clears every field and both listeners
 * and may be called only once.
 */
package com.app.mlab.studio_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ViewRatingsCustomerActivity_ViewBinding implements Unbinder {
  private ViewRatingsCustomerActivity target;

  /**
   * Kept so unbind can remove the navigation icon's listener.
   */
  private View view7f0900dc;

  /**
   * Only reference to the post button, since the activity has no field for it; unbind uses it to
   * remove the listener.
   */
  private View view7f090053;

  @UiThread
  public ViewRatingsCustomerActivity_ViewBinding(ViewRatingsCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewRatingsCustomerActivity_ViewBinding(final ViewRatingsCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", AppCompatEditText.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.rv_review = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'rv_review'", RecyclerView.class);
    target.tv_ratings = Utils.findRequiredViewAsType(source, R.id.tv_ratings, "field 'tv_ratings'", AppCompatTextView.class);
    target.tv_ratings_count = Utils.findRequiredViewAsType(source, R.id.tv_ratings_count, "field 'tv_ratings_count'", AppCompatTextView.class);
    target.rb_average = Utils.findRequiredViewAsType(source, R.id.rb_average, "field 'rb_average'", MaterialRatingBar.class);
    target.rb_rating = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'rb_rating'", MaterialRatingBar.class);
    target.nsMain = Utils.findRequiredViewAsType(source, R.id.nsMain, "field 'nsMain'", NestedScrollView.class);
    // Looked up only to attach the click, so the error message names just the method.
    view = Utils.findRequiredView(source, R.id.bt_post, "method 'onPostClick'");
    view7f090053 = view;
    // Debounced so a quick double tap calls onPostClick once instead of sending the rating twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewRatingsCustomerActivity target = this.target;
    // Guards against a second unbind, which would otherwise meet listener views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_toolbar = null;
    target.home_toolbar_title = null;
    target.iv_navigation = null;
    target.et_comment = null;
    target.swipe_refresh = null;
    target.rv_review = null;
    target.tv_ratings = null;
    target.tv_ratings_count = null;
    target.rb_average = null;
    target.rb_rating = null;
    target.nsMain = null;

    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    // Both listeners capture the activity, so each is removed before its view reference is
    // dropped.
    view7f090053.setOnClickListener(null);
    view7f090053 = null;
  }
}
