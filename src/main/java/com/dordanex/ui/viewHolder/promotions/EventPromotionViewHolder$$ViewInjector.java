/*
 * Binds the ticket row's name, description, sold-out label and two button views onto an
 * EventPromotionViewHolder's fields, after the base injector has bound its own fields. reset nulls
 * the same five fields. Unlike the promoter injector, it wires no click listeners, because
 * EventPromotionViewHolder sets its button listeners itself when it is bound.
 */
package com.dordanex.ui.viewHolder.promotions;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class EventPromotionViewHolder$$ViewInjector<T extends EventPromotionViewHolder>
        extends CustomViewHolder$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T holder, Object source) {
        super.inject(finder, holder, source);

        View view;
        // Each view is looked up by id and cast to the field's declared type, and a missing id
        // fails with the quoted field name.
        view = finder.findRequiredView(source, R.id.ticket_name, "field 'vTicketTypeName'");
        holder.vTicketTypeName = finder.castView(view, R.id.ticket_name, "field 'vTicketTypeName'");
        view = finder.findRequiredView(source, R.id.ticket_description, "field 'vTicketTypeDescription'");
        holder.vTicketTypeDescription = finder.castView(view, R.id.ticket_description, "field 'vTicketTypeDescription'");
        view = finder.findRequiredView(source, R.id.ticket_sold_out, "field 'vTicketSoldOut'");
        holder.vTicketSoldOut = finder.castView(view, R.id.ticket_sold_out, "field 'vTicketSoldOut'");
        view = finder.findRequiredView(source, R.id.ticket_button, "field 'vPurchaseButton'");
        holder.vPurchaseButton = finder.castView(view, R.id.ticket_button, "field 'vPurchaseButton'");
        view = finder.findRequiredView(source, R.id.view_ticket_button, "field 'vViewButton'");
        holder.vViewButton = finder.castView(view, R.id.view_ticket_button, "field 'vViewButton'");
    }

    @Override
    public void reset(T holder) {
        super.reset(holder);

        // Only the fields bound in inject are cleared here, and super.reset handles the base
        // fields.
        holder.vTicketTypeName = null;
        holder.vTicketTypeDescription = null;
        holder.vTicketSoldOut = null;
        holder.vPurchaseButton = null;
        holder.vViewButton = null;
    }
}
