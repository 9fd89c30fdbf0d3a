/*
 * Shows a single fixed 'official tickets' row for a festival whose tickets are sold through an
 * outside page. bind sets the title from a string resource and configures the purchase button; a
 * click logs an analytics event and opens the given URL in WebViewActivity. No model or listener
 * is stored in fields: the event id, name and URL live only in the click handler's captured
 * finals, so each bind replaces the handler with one for the new values.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.analytics.EventTracker;
import com.dordanex.activities.WebViewActivity;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

/**
 * View Holder for external festival tickets.
 */
public class FestivalExternalTicketViewHolder extends CustomViewHolder {

    @InjectView(R.id.ticket_name) protected TextView vTicketTypeName;
    @InjectView(R.id.ticket_button) protected Button vPurchaseButton;
    @InjectView(R.id.view_ticket_button) protected Button vViewButton;
    @InjectView(R.id.ticket_sold_out) protected TextView vTicketSoldOut;

    public FestivalExternalTicketViewHolder(View view, Context context) {
        super(view, context);
        ButterKnife.inject(this, view);
    }

    public void bind(int idEvent, String eventName, String destinyUrl) {

        // Show 'Official tickets' always
        showOfficialTicketsName();

        // Show purchase button
        setupPurchaseButton(idEvent, eventName, destinyUrl);
    }

    protected void showOfficialTicketsName() {
        vTicketTypeName.setText(R.string.official_tickets);
    }

    /**
     * Sets every piece of row state on each call: purchase button shown, view button and sold-out
     * label gone. Views left in another state are reset this way.
     */
    protected void setupPurchaseButton(final int idEvent, final String eventName,
                                       final String url) {

        // Show purchase button
        vPurchaseButton.setVisibility(View.VISIBLE);

        // Hide view button
        vViewButton.setVisibility(View.GONE);

        // Hide sold out message
        vTicketSoldOut.setVisibility(View.GONE);

        // Update button text
        vPurchaseButton.setText(R.string.get_festival_official_tickets);

        // Attach click listener
        vPurchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Log analytic EVENT
                EventTracker.trackGetFestivalTickets(idEvent, eventName);

                // Show official tickets url in web view
                Intent intent = new Intent(context, WebViewActivity.class);
                // The extras use plain string keys, so the receiving activity must read exactly
                // these names.
                intent.putExtra("destiny_url", url);
                intent.putExtra("event_name", eventName);
                context.startActivity(intent);
            }
        });
    }
}
