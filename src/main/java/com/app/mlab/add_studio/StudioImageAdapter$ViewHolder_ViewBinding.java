/*
 * Binds a StudioImageAdapter row's image view and delete icon to its ViewHolder fields and sends
 * taps on the delete icon to the holder's onClickDelete. unbind clears both fields and the
 * listener, and may run only once.
 */
package com.app.mlab.add_studio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class StudioImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudioImageAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the delete icon's listener after the holder's field is nulled.
   */
  private View view2131296473;

  @UiThread
  public StudioImageAdapter$ViewHolder_ViewBinding(final StudioImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.iv_studio_image = Utils.findRequiredViewAsType(source, R.id.iv_studio_image, "field 'iv_studio_image'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickDelete'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", AppCompatImageView.class);
    view2131296473 = view;
    // Debounced, so quick repeated taps reach onClickDelete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioImageAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_studio_image = null;
    target.iv_delete = null;

    // Removing the listener drops its captured reference to the holder.
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
