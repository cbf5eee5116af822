/*
 * Connects a FeedbackActivity to its layout through ButterKnife. The constructor looks up each
 * view by id and stores it in the activity's fields. It also wires the back icon to
 * navigationClick and the submit button to OnClickSubmit. unbind reverses this by clearing every
 * field and both listeners, and throws if it runs a second time. The two clickable views are also
 * kept here, so their listeners can still be removed after the activity's fields are nulled.
 */
package com.app.mlab.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks this binding as spent.
   */
  private FeedbackActivity target;

  private View ivNavigationView;

  private View btSubmitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so a layout change fails when the screen opens rather than later as a
    // null.
    target.home_toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'home_toolbar'", Toolbar.class);
    target.home_toolbar_title = Utils.findRequiredViewAsType(source, R.id.home_toolbar_title, "field 'home_toolbar_title'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'iv_navigation' and method 'navigationClick'");
    target.iv_navigation = Utils.castView(view, R.id.iv_navigation, "field 'iv_navigation'", AppCompatImageView.class);
    ivNavigationView = view;
    // The debouncing listener makes a quick double tap run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigationClick();
      }
    });
    target.et_firstname = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'et_firstname'", AppCompatEditText.class);
    target.et_lastname = Utils.findRequiredViewAsType(source, R.id.et_lastname, "field 'et_lastname'", AppCompatEditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", AppCompatEditText.class);
    target.et_comments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'et_comments'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'OnClickSubmit'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", AppCompatButton.class);
    btSubmitView = view;
    // The same debounce keeps OnClickSubmit from running twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_toolbar = null;
    target.home_toolbar_title = null;
    target.iv_navigation = null;
    target.et_firstname = null;
    target.et_lastname = null;
    target.et_email = null;
    target.et_comments = null;
    target.bt_submit = null;

    // The listeners are removed through the kept views because the activity's fields were just set
    // to null.
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
