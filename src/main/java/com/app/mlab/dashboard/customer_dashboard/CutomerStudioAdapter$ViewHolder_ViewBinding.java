/*
 * Binds one studio row's four text views and its image view into a holder, and releases them on
 * unbind. All lookups are scoped to the row's own view, so ids resolve inside that item only. The
 * target is nulled first, so a second unbind throws.
 */
package com.app.mlab.dashboard.customer_dashboard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class CutomerStudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CutomerStudioAdapter.ViewHolder target;

  @UiThread
  public CutomerStudioAdapter$ViewHolder_ViewBinding(CutomerStudioAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_studio_name = Utils.findRequiredViewAsType(source, R.id.tv_studio_name, "field 'tv_studio_name'", AppCompatTextView.class);
    target.tv_studio_address = Utils.findRequiredViewAsType(source, R.id.tv_studio_address, "field 'tv_studio_address'", AppCompatTextView.class);
    target.tv_Studio_rent = Utils.findRequiredViewAsType(source, R.id.tv_Studio_rent, "field 'tv_Studio_rent'", AppCompatTextView.class);
    // The layout id tv_business_rate fills the field tv_rate; renaming either one must keep this
    // pairing, because this lookup is the only place the two are linked.
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_business_rate, "field 'tv_rate'", AppCompatTextView.class);
    target.iv_Studio_image = Utils.findRequiredViewAsType(source, R.id.iv_Studio_image, "field 'iv_Studio_image'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutomerStudioAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_studio_name = null;
    target.tv_studio_address = null;
    target.tv_Studio_rent = null;
    target.tv_rate = null;
    target.iv_Studio_image = null;
  }
}
