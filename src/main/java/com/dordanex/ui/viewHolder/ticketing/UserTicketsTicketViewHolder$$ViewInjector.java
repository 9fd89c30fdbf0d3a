/*
 * Fills the three view fields of a UserTicketsTicketViewHolder from a source by resource id,
 * casting each one to TextView or Button. reset nulls them again.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class UserTicketsTicketViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.ticketing.UserTicketsTicketViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Uses findRequiredView, so the item layout must contain ticket_title, ticket_description and
   * view_ticket_button, or injection fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.vTicketTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.ticket_title, "field 'vTicketTitle'"), R.id.ticket_title, "field 'vTicketTitle'");
    target.vTicketDescription = (TextView) finder.castView(finder.findRequiredView(source, R.id.ticket_description, "field 'vTicketDescription'"), R.id.ticket_description, "field 'vTicketDescription'");
    target.vViewButton = (Button) finder.castView(finder.findRequiredView(source, R.id.view_ticket_button, "field 'vViewButton'"), R.id.view_ticket_button, "field 'vViewButton'");
  }

  /**
   * After this call, the holder's view fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.vTicketTitle = null;
    target.vTicketDescription = null;
    target.vViewButton = null;
  }
}
