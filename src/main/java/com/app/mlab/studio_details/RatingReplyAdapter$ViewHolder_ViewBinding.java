/*
 * Binds one reply row's holder. It stores the avatar, name, date, text and the edit/delete
 * container in the holder's fields, and hooks the edit and delete labels to onEditClick and
 * onDeleteClick. The holder has no fields for those two labels, so this binding keeps them itself
 * to detach their listeners in unbind. unbind may run only once.
 */
package com.app.mlab.studio_details;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

public class RatingReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RatingReplyAdapter.ViewHolder target;

  private View viewTvReplyEdit;

  private View viewTvReplyDelete;

  /**
   * Takes the row's item view as the root, so ids are looked up only within that row and not
   * across the whole list.
   */
  @UiThread
  public RatingReplyAdapter$ViewHolder_ViewBinding(final RatingReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws with the field's name, so the row layout must contain
    // every id used here.
    target.iv_reply_profile = Utils.findRequiredViewAsType(source, R.id.iv_reply_profile, "field 'iv_reply_profile'", AppCompatImageView.class);
    target.tv_reply_name = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tv_reply_name'", AppCompatTextView.class);
    target.tv_reply_date = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tv_reply_date'", AppCompatTextView.class);
    target.tv_reply_text = Utils.findRequiredViewAsType(source, R.id.tv_reply_text, "field 'tv_reply_text'", AppCompatTextView.class);
    target.ll_reply_operation = Utils.findRequiredViewAsType(source, R.id.ll_reply_operation, "field 'll_reply_operation'", LinearLayout.class);
    // The edit label is needed only for its click, hence the plain lookup with no cast and no
    // holder field.
    view = Utils.findRequiredView(source, R.id.tv_reply_edit, "method 'onEditClick'");
    viewTvReplyEdit = view;
    // Debounced, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply_delete, "method 'onDeleteClick'");
    viewTvReplyDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingReplyAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_reply_profile = null;
    target.tv_reply_name = null;
    target.tv_reply_date = null;
    target.tv_reply_text = null;
    target.ll_reply_operation = null;

    // The kept label views are the only references to them here, so the listeners are removed
    // through them.
    viewTvReplyEdit.setOnClickListener(null);
    viewTvReplyEdit = null;
    viewTvReplyDelete.setOnClickListener(null);
    viewTvReplyDelete = null;
  }
}
