/*
 * Binds a StudioLinksAdapter row's website field and action icon to its ViewHolder, sending taps
 * on the icon to onActionButtonClick. unbind clears the fields and the listener and may be called
 * only once.
 */
package com.app.mlab.add_studio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class StudioLinksAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudioLinksAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the icon's listener after the holder's field is nulled.
   */
  private View view2131296468;

  @UiThread
  public StudioLinksAdapter$ViewHolder_ViewBinding(final StudioLinksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.et_website = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'et_website'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_link, "field 'iv_add_link' and method 'onActionButtonClick'");
    target.iv_add_link = Utils.castView(view, R.id.iv_add_link, "field 'iv_add_link'", AppCompatImageView.class);
    view2131296468 = view;
    // Debounced: taps in quick succession trigger one add or remove, not several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioLinksAdapter.ViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_website = null;
    target.iv_add_link = null;

    // Drops the listener and, with it, the listener's reference to the holder.
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
  }
}
