/*
 * Binds the views of a ViewAllRatingActivity layout to the activity's fields and sends clicks on
 * the navigation icon to navigationClick, then undoes both in unbind. The one-argument constructor
 * searches the window's decor view, so it only works after the activity has set its content view.
 * Each lookup throws if its id is missing or holds a view of the wrong type. unbind clears every
 * field and the listener, and it can run only once per binding.
 */
package com.app.mlab.studio_details;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ViewAllRatingActivity_ViewBinding implements Unbinder {
  private ViewAllRatingActivity target;

  /**
   * Kept only so unbind can take the click listener back off the navigation icon.
   */
  private View view7f0900dc;

  @UiThread
  public ViewAllRatingActivity_ViewBinding(ViewAllRatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewAllRatingActivity_ViewBinding(final ViewAllRatingActivity target, View source) {
    this.target = target;

    View view;
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    // Fetched as a plain View first because the same view is both stored in a field and given a
    // click listener; the message names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    view7f0900dc = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls navigationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.rv_review = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'rv_review'", RecyclerView.class);
    target.rb_average = Utils.findRequiredViewAsType(source, R.id.rb_average, "field 'rb_average'", MaterialRatingBar.class);
    target.tv_ratings = Utils.findRequiredViewAsType(source, R.id.tv_ratings, "field 'tv_ratings'", AppCompatTextView.class);
    target.tv_ratings_count = Utils.findRequiredViewAsType(source, R.id.tv_ratings_count, "field 'tv_ratings_count'", AppCompatTextView.class);
    target.cv_reply = Utils.findRequiredViewAsType(source, R.id.cv_reply, "field 'cv_reply'", CardView.class);
    target.et_reply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'et_reply'", AppCompatEditText.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAllRatingActivity target = this.target;
    // A cleared binding has a null target, so a second unbind fails here instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_toolbar = null;
    target.home_toolbar_title = null;
    target.iv_navigation = null;
    target.swipe_refresh = null;
    target.rv_review = null;
    target.rb_average = null;
    target.tv_ratings = null;
    target.tv_ratings_count = null;
    target.cv_reply = null;
    target.et_reply = null;
    target.ll_main = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
