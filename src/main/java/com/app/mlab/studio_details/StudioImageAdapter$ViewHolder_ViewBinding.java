/*
 * Binds the image view of one picture page to its holder, and clears it in unbind, which may run
 * only once.
 */
package com.app.mlab.studio_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class StudioImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudioImageAdapter.ViewHolder target;

  @UiThread
  public StudioImageAdapter$ViewHolder_ViewBinding(StudioImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field's name if the page layout lacks this id or the view is not an
    // AppCompatImageView; there are no listeners, so unbind only nulls this field.
    target.iv_studio_pic = Utils.findRequiredViewAsType(source, R.id.iv_studio_pic, "field 'iv_studio_pic'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_studio_pic = null;
  }
}
