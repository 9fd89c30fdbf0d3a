/*
 * Binds the five views a FestivalTicketViewHolder uses by resource id, on top of the
 * CustomViewHolder fields the parent injector binds. It looks up the same ids as the event-ticket
 * injector except ticket_only_available_member_card, so a layout for this row needs no member-card
 * view.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class FestivalTicketViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.ticketing.FestivalTicketViewHolder> extends CustomViewHolder$$ViewInjector<T> {
  /**
   * findRequiredView fails, naming the quoted field, if the id is absent, and castView fails if
   * the view is not the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ticket_name, "field 'vTicketTypeName'");
    target.vTicketTypeName = finder.castView(view, R.id.ticket_name, "field 'vTicketTypeName'");
    view = finder.findRequiredView(source, R.id.ticket_description, "field 'vTicketTypeDescription'");
    target.vTicketTypeDescription = finder.castView(view, R.id.ticket_description, "field 'vTicketTypeDescription'");
    view = finder.findRequiredView(source, R.id.ticket_sold_out, "field 'vTicketSoldOut'");
    target.vTicketSoldOut = finder.castView(view, R.id.ticket_sold_out, "field 'vTicketSoldOut'");
    view = finder.findRequiredView(source, R.id.ticket_button, "field 'vPurchaseButton'");
    target.vPurchaseButton = finder.castView(view, R.id.ticket_button, "field 'vPurchaseButton'");
    view = finder.findRequiredView(source, R.id.view_ticket_button, "field 'vViewButton'");
    target.vViewButton = finder.castView(view, R.id.view_ticket_button, "field 'vViewButton'");
  }

  /**
   * Clears the same five fields inject set, after the parent clears its own, so the holder no
   * longer references the old views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.vTicketTypeName = null;
    target.vTicketTypeDescription = null;
    target.vTicketSoldOut = null;
    target.vPurchaseButton = null;
    target.vViewButton = null;
  }
}
