/*
 * Binds one link row's holder. It finds the link label in the row, stores it in the holder and
 * routes its taps to onLinkClick through a debounced listener. unbind clears the field and the
 * listener, and throws if run twice.
 */
package com.app.mlab.studio_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class StudioDetailsLinkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudioDetailsLinkAdapter.ViewHolder target;

  private View viewTvLink;

  @UiThread
  public StudioDetailsLinkAdapter$ViewHolder_ViewBinding(final StudioDetailsLinkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The label is both the stored field and the tap source; a missing id, or a view that is not
    // an AppCompatTextView, throws with the field's name.
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tv_link' and method 'onLinkClick'");
    target.tv_link = Utils.castView(view, R.id.tv_link, "field 'tv_link'", AppCompatTextView.class);
    viewTvLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioDetailsLinkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target means unbind already ran.
    this.target = null;

    target.tv_link = null;

    // Removed through the kept view because the holder's field is already null.
    viewTvLink.setOnClickListener(null);
    viewTvLink = null;
  }
}
