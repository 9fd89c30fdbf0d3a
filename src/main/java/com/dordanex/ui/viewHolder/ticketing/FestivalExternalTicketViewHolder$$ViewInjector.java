/*
 * Binds the four views a FestivalExternalTicketViewHolder uses by resource id, after the parent
 * injector binds the inherited CustomViewHolder fields; reset nulls the same four.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class FestivalExternalTicketViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.ticketing.FestivalExternalTicketViewHolder> extends CustomViewHolder$$ViewInjector<T> {
  /**
   * A missing id makes findRequiredView fail, and a wrong view type makes castView fail, each
   * naming the quoted field. The layout therefore needs a ticket_sold_out view even though this
   * row only ever hides it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ticket_name, "field 'vTicketTypeName'");
    target.vTicketTypeName = finder.castView(view, R.id.ticket_name, "field 'vTicketTypeName'");
    view = finder.findRequiredView(source, R.id.ticket_button, "field 'vPurchaseButton'");
    target.vPurchaseButton = finder.castView(view, R.id.ticket_button, "field 'vPurchaseButton'");
    view = finder.findRequiredView(source, R.id.view_ticket_button, "field 'vViewButton'");
    target.vViewButton = finder.castView(view, R.id.view_ticket_button, "field 'vViewButton'");
    view = finder.findRequiredView(source, R.id.ticket_sold_out, "field 'vTicketSoldOut'");
    target.vTicketSoldOut = finder.castView(view, R.id.ticket_sold_out, "field 'vTicketSoldOut'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vTicketTypeName = null;
    target.vPurchaseButton = null;
    target.vViewButton = null;
    target.vTicketSoldOut = null;
  }
}
