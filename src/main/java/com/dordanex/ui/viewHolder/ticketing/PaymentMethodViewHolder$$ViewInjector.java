/*
 * Binds the five views of a PaymentMethodViewHolder row by resource id, and reset nulls them
 * again.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

/**
 * Implements ButterKnife.Injector directly instead of extending another injector, matching a
 * holder that extends RecyclerView.ViewHolder, so there is no parent binding to run first.
 */
public class PaymentMethodViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.ticketing.PaymentMethodViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with the quoted field name if the id is missing, and each cast fails if the
   * view type differs from the field's.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hash, "field 'tvHash'");
    target.tvHash = finder.castView(view, R.id.tv_hash, "field 'tvHash'");
    view = finder.findRequiredView(source, R.id.tv_expiry_month, "field 'tvExpiryMonth'");
    target.tvExpiryMonth = finder.castView(view, R.id.tv_expiry_month, "field 'tvExpiryMonth'");
    view = finder.findRequiredView(source, R.id.tv_expiry_year, "field 'tvExpiryYear'");
    target.tvExpiryYear = finder.castView(view, R.id.tv_expiry_year, "field 'tvExpiryYear'");
    view = finder.findRequiredView(source, R.id.tv_expiry_separator, "field 'tvSeparator'");
    target.tvSeparator = finder.castView(view, R.id.tv_expiry_separator, "field 'tvSeparator'");
    view = finder.findRequiredView(source, R.id.image_selection, "field 'vImageSelection'");
    target.vImageSelection = finder.castView(view, R.id.image_selection, "field 'vImageSelection'");
  }

  /**
   * Nulls the same five fields; there is no parent reset to call.
   */
  @Override public void reset(T target) {
    target.tvHash = null;
    target.tvExpiryMonth = null;
    target.tvExpiryYear = null;
    target.tvSeparator = null;
    target.vImageSelection = null;
  }
}
