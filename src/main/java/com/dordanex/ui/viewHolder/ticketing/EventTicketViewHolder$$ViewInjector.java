/*
 * Binds the views of an EventTicketViewHolder row by resource id, after the parent injector has
 * handled the fields inherited from CustomViewHolder. ButterKnife.inject in the holder's
 * constructor drives inject, which fills the protected fields the holder later reads in bind;
 * reset undoes the same assignments.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class EventTicketViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.ticketing.EventTicketViewHolder> extends CustomViewHolder$$ViewInjector<T> {
  /**
   * Each field takes two calls: findRequiredView fails with the quoted field name if source lacks
   * the id, then castView casts the view to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first, so inherited views are bound before this class's own.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ticket_name, "field 'vTicketTypeName'");
    target.vTicketTypeName = finder.castView(view, R.id.ticket_name, "field 'vTicketTypeName'");
    view = finder.findRequiredView(source, R.id.ticket_description, "field 'vTicketTypeDescription'");
    target.vTicketTypeDescription = finder.castView(view, R.id.ticket_description, "field 'vTicketTypeDescription'");
    view = finder.findRequiredView(source, R.id.ticket_sold_out, "field 'vTicketSoldOut'");
    target.vTicketSoldOut = finder.castView(view, R.id.ticket_sold_out, "field 'vTicketSoldOut'");
    view = finder.findRequiredView(source, R.id.ticket_only_available_member_card, "field 'vTicketForMemberCard'");
    target.vTicketForMemberCard = finder.castView(view, R.id.ticket_only_available_member_card, "field 'vTicketForMemberCard'");
    view = finder.findRequiredView(source, R.id.ticket_button, "field 'vPurchaseButton'");
    target.vPurchaseButton = finder.castView(view, R.id.ticket_button, "field 'vPurchaseButton'");
    view = finder.findRequiredView(source, R.id.view_ticket_button, "field 'vViewButton'");
    target.vViewButton = finder.castView(view, R.id.view_ticket_button, "field 'vViewButton'");
  }

  /**
   * Clears exactly the six fields inject set, once the parent has cleared its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.vTicketTypeName = null;
    target.vTicketTypeDescription = null;
    target.vTicketSoldOut = null;
    target.vTicketForMemberCard = null;
    target.vPurchaseButton = null;
    target.vViewButton = null;
  }
}
