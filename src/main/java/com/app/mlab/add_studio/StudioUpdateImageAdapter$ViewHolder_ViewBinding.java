/*
 * Connects a StudioUpdateImageAdapter.ViewHolder to its row layout for ButterKnife. The
 * constructor looks up both image views, assigns them to the holder's fields and routes taps on
 * the delete icon to onClickDelete. unbind reverses all of it and may run only once.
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

public class StudioUpdateImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudioUpdateImageAdapter.ViewHolder target;

  /**
   * Keeps the delete view so that unbind can detach its click listener after the holder's field is
   * cleared.
   */
  private View view7f0900d9;

  @UiThread
  public StudioUpdateImageAdapter$ViewHolder_ViewBinding(
      final StudioUpdateImageAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.iv_studio_image = Utils.findRequiredViewAsType(source, R.id.iv_studio_image, "field 'iv_studio_image'", AppCompatImageView.class);
    // Fetched once as a plain View because it serves both the iv_delete field and the click
    // listener. findRequiredView throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClickDelete'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", AppCompatImageView.class);
    view7f0900d9 = view;
    // DebouncingOnClickListener helps keep a fast double tap from reporting the same delete twice.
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
    StudioUpdateImageAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind fails fast instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_studio_image = null;
    target.iv_delete = null;

    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
