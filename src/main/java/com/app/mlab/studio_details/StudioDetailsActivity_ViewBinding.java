/*
 * Connects a StudioDetailsActivity to its layout through ButterKnife. The constructor looks up
 * each view by id into the activity's fields and wires seven of them to click handlers. These are
 * the back icon, the edit button, the contact, location and view-all labels, and two separate
 * views that both lead to onBusinessRateClick. Those seven views are also held here, so unbind can
 * clear the activity's fields first and still remove every listener afterwards. A binding is
 * single use: unbind throws if called again.
 */
package com.app.mlab.studio_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class StudioDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  private StudioDetailsActivity target;

  /**
   * Each field like this keeps one clickable view for unbind, because the activity's matching
   * field is nulled before the listeners are removed.
   */
  private View ivNavigationView;

  private View btEditStudioView;

  private View tvAddRatingView;

  private View tvContactView;

  private View tvLocationView;

  private View tvBusinessRateView;

  private View tvViewAllView;

  @UiThread
  public StudioDetailsActivity_ViewBinding(StudioDetailsActivity target) {
    // Searches from the decor view, so the layout must be set before binding, and ids anywhere in
    // the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudioDetailsActivity_ViewBinding(final StudioDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view's type
    // differs, so a broken layout fails as soon as the screen opens.
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    // One lookup feeds both the field and the listener; castView then checks that it is an
    // AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    ivNavigationView = view;
    // Debouncing means a fast double tap triggers the handler once, for example a single back
    // navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    target.vp_studio_pics = Utils.findRequiredViewAsType(source, R.id.vp_studio_pics, "field 'vp_studio_pics'", ViewPager.class);
    target.tv_studio_page = Utils.findRequiredViewAsType(source, R.id.tv_studio_page, "field 'tv_studio_page'", AppCompatTextView.class);
    // The rating bar is a library class, so the layout must use that same class for the cast to
    // pass.
    target.rb_average = Utils.findRequiredViewAsType(source, R.id.rb_average, "field 'rb_average'", MaterialRatingBar.class);
    target.tv_ratings = Utils.findRequiredViewAsType(source, R.id.tv_ratings, "field 'tv_ratings'", AppCompatTextView.class);
    target.tv_reviews = Utils.findRequiredViewAsType(source, R.id.tv_reviews, "field 'tv_reviews'", AppCompatTextView.class);
    // The edit button is bound both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.bt_edit_studio, "field 'bt_edit_studio' and method 'onEditStudio'");
    target.bt_edit_studio = Utils.castView(view, R.id.bt_edit_studio, "field 'bt_edit_studio'", AppCompatButton.class);
    btEditStudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditStudio();
      }
    });
    // tv_add_rating and tv_business_rate (below) call the same handler, so a change to
    // onBusinessRateClick affects both.
    view = Utils.findRequiredView(source, R.id.tv_add_rating, "field 'tv_add_rating' and method 'onBusinessRateClick'");
    target.tv_add_rating = Utils.castView(view, R.id.tv_add_rating, "field 'tv_add_rating'", AppCompatTextView.class);
    tvAddRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessRateClick();
      }
    });
    target.tv_studio_name = Utils.findRequiredViewAsType(source, R.id.tv_studio_name, "field 'tv_studio_name'", AppCompatTextView.class);
    target.tv_studio_owner = Utils.findRequiredViewAsType(source, R.id.tv_studio_owner, "field 'tv_studio_owner'", AppCompatTextView.class);
    // Tapping the contact label runs onPhoneClick; the field and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onPhoneClick'");
    target.tv_contact = Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", AppCompatTextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick();
      }
    });
    target.tv_hours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tv_hours'", AppCompatTextView.class);
    target.tv_studio_rent = Utils.findRequiredViewAsType(source, R.id.tv_studio_rent, "field 'tv_studio_rent'", AppCompatTextView.class);
    // Tapping the location label runs onLocationClick.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onLocationClick'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", AppCompatTextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    // The second view that leads to onBusinessRateClick; it is kept in its own field so each
    // listener can be removed separately.
    view = Utils.findRequiredView(source, R.id.tv_business_rate, "field 'tv_business_rate' and method 'onBusinessRateClick'");
    target.tv_business_rate = Utils.castView(view, R.id.tv_business_rate, "field 'tv_business_rate'", AppCompatTextView.class);
    tvBusinessRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessRateClick();
      }
    });
    target.tv_about_studio = Utils.findRequiredViewAsType(source, R.id.tv_about_studio, "field 'tv_about_studio'", AppCompatTextView.class);
    // The lists and cards are only stored here; their contents and visibility are set by the
    // activity.
    target.rv_studio_link = Utils.findRequiredViewAsType(source, R.id.rv_studio_link, "field 'rv_studio_link'", RecyclerView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", AppCompatTextView.class);
    target.cv_studio_review = Utils.findRequiredViewAsType(source, R.id.cv_studio_review, "field 'cv_studio_review'", CardView.class);
    target.rv_studio_rules = Utils.findRequiredViewAsType(source, R.id.rv_studio_rules, "field 'rv_studio_rules'", RecyclerView.class);
    target.cv_studio_rules = Utils.findRequiredViewAsType(source, R.id.cv_studio_rules, "field 'cv_studio_rules'", CardView.class);
    target.cv_about_studio = Utils.findRequiredViewAsType(source, R.id.cv_about_studio, "field 'cv_about_studio'", CardView.class);
    target.cv_comment = Utils.findRequiredViewAsType(source, R.id.cv_comment, "field 'cv_comment'", CardView.class);
    // The view-all label is the last clickable view and goes to onViewAllClick.
    view = Utils.findRequiredView(source, R.id.tv_view_all, "field 'tv_view_all' and method 'onViewAllClick'");
    target.tv_view_all = Utils.castView(view, R.id.tv_view_all, "field 'tv_view_all'", AppCompatTextView.class);
    tvViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllClick();
      }
    });
    target.rv_review = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'rv_review'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioDetailsActivity target = this.target;
    // A null target marks a binding already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no view after unbind.
    target.home_toolbar = null;
    target.iv_navigation = null;
    target.home_toolbar_title = null;
    target.vp_studio_pics = null;
    target.tv_studio_page = null;
    target.rb_average = null;
    target.tv_ratings = null;
    target.tv_reviews = null;
    target.bt_edit_studio = null;
    target.tv_add_rating = null;
    target.tv_studio_name = null;
    target.tv_studio_owner = null;
    target.tv_contact = null;
    target.tv_hours = null;
    target.tv_studio_rent = null;
    target.tv_location = null;
    target.tv_business_rate = null;
    target.tv_about_studio = null;
    target.rv_studio_link = null;
    target.tv_comment = null;
    target.cv_studio_review = null;
    target.rv_studio_rules = null;
    target.cv_studio_rules = null;
    target.cv_about_studio = null;
    target.cv_comment = null;
    target.tv_view_all = null;
    target.rv_review = null;

    // The listeners are removed through the kept views, since the activity's fields were nulled
    // just above; each kept reference is then dropped.
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
    btEditStudioView.setOnClickListener(null);
    btEditStudioView = null;
    tvAddRatingView.setOnClickListener(null);
    tvAddRatingView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvBusinessRateView.setOnClickListener(null);
    tvBusinessRateView = null;
    tvViewAllView.setOnClickListener(null);
    tvViewAllView = null;
  }
}
