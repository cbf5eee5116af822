/*
 * Binds the single rule text view of a StudioRulesAdapter.ViewHolder from the inflated row and
 * clears it again in unbind(). A required id that is missing from the layout makes the lookup
 * fail.
 */
package com.app.mlab.studio_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class StudioRulesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudioRulesAdapter.ViewHolder target;

  @UiThread
  public StudioRulesAdapter$ViewHolder_ViewBinding(StudioRulesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_rent_deposit = Utils.findRequiredViewAsType(source, R.id.tv_rent_deposit, "field 'tv_rent_deposit'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioRulesAdapter.ViewHolder target = this.target;
    // Calling unbind() a second time throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rent_deposit = null;
  }
}
