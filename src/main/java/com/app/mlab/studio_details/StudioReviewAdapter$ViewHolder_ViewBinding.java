/*
 * Binds the views of one review row to the fields of a StudioReviewAdapter.ViewHolder and routes
 * clicks on the reply, edit and delete views to that holder's handlers. The constructor must run
 * against the inflated row before the holder uses any field. unbind() reverses that work: it
 * clears the fields and detaches the three click listeners. Each listener is a
 * DebouncingOnClickListener, which drops rapid repeat clicks before calling doClick.
 */
package com.app.mlab.studio_details;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.mlab.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class StudioReviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind() sets this to null and uses that to tell whether
   * bindings were already cleared.
   */
  private StudioReviewAdapter.ViewHolder target;

  /**
   * Keeps the reply view (tv_reply) so unbind() can remove its click listener later.
   */
  private View view7f0901cf;

  /**
   * Keeps the edit view, which has no field on the holder and is held here only so its listener
   * can be removed.
   */
  private View view7f0901be;

  /**
   * Keeps the delete view, held for the same reason as the edit view.
   */
  private View view7f0901bd;

  @UiThread
  public StudioReviewAdapter$ViewHolder_ViewBinding(final StudioReviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", AppCompatTextView.class);
    target.tv_rating_date = Utils.findRequiredViewAsType(source, R.id.tv_rating_date, "field 'tv_rating_date'", AppCompatTextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", AppCompatTextView.class);
    // The reply view is both a field and a click target, so it is looked up once as a plain View
    // and then cast, and that one instance is used for both; the description string only feeds the
    // error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tv_reply' and method 'onClickReply'");
    target.tv_reply = Utils.castView(view, R.id.tv_reply, "field 'tv_reply'", AppCompatTextView.class);
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReply();
      }
    });
    target.iv_customer_profile = Utils.findRequiredViewAsType(source, R.id.iv_customer_profile, "field 'iv_customer_profile'", AppCompatImageView.class);
    target.rb_studio = Utils.findRequiredViewAsType(source, R.id.library_normal_ratingbar, "field 'rb_studio'", MaterialRatingBar.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'll_operation'", LinearLayout.class);
    target.rv_reply = Utils.findRequiredViewAsType(source, R.id.rv_reply, "field 'rv_reply'", RecyclerView.class);
    // Edit and delete are only click targets, so they are looked up without casting and never
    // stored on the holder.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onEditClick'");
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onDeleteClick'");
    view7f0901bd = view;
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
    StudioReviewAdapter.ViewHolder target = this.target;
    // A second unbind() call fails here, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_customer_name = null;
    target.tv_rating_date = null;
    target.tv_comment = null;
    target.tv_reply = null;
    target.iv_customer_profile = null;
    target.rb_studio = null;
    target.ll_operation = null;
    target.rv_reply = null;

    // Listeners are removed so the views stop referencing the holder through the anonymous
    // listener classes.
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
