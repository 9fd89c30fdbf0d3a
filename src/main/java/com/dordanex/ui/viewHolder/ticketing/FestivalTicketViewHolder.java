package com.dordanex.ui.viewHolder.ticketing;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.util.TextFormatter;
import com.dordanex.model.ticketing.FestivalTicketType;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

/**
 * View Holder for festival tickets.
 */
public class FestivalTicketViewHolder extends CustomViewHolder {

    /**
     * This is a separate interface from the event ticket listener because it receives a
     * FestivalTicketType.
     */
    public interface FestivalTicketSelectionListener {
        void onFestivalTicketSelected(FestivalTicketType ticketType);
    }

    @InjectView(R.id.ticket_name) protected TextView vTicketTypeName;
    @InjectView(R.id.ticket_description) protected TextView vTicketTypeDescription;
    @InjectView(R.id.ticket_sold_out) protected TextView vTicketSoldOut;
    @InjectView(R.id.ticket_button) protected Button vPurchaseButton;
    @InjectView(R.id.view_ticket_button) protected Button vViewButton;

    // Required data
    protected FestivalTicketSelectionListener listener;
    protected FestivalTicketType ticketType;

    public FestivalTicketViewHolder(View view, Context context) {
        super(view, context);
        ButterKnife.inject(this, view);
    }

    /**
     * There is no per-user check here: the purchase state depends only on whether the ticket is
     * sellable. ticketType must not be null.
     */
    public void bind(FestivalTicketType ticketType, FestivalTicketSelectionListener listener) {

        // Store ticket type template and listener
        this.ticketType = ticketType;
        this.listener = listener;

        // Show ticket type name and description
        setName(ticketType.getName());
        setDescription(ticketType.getShortDescription());

        // Show purchase state to user
        setPurchaseState(ticketType.isTicketSellable(), ticketType.getRawTicketFinalPrice());
    }

    protected void setName(String name) {
        vTicketTypeName.setText(name);
    }

    protected void setDescription(String description) {
        vTicketTypeDescription.setText(description);
    }

    /**
     * The purchase button is always shown and the view button always hidden, so a recycled row
     * never keeps the other state.
     */
    protected void setPurchaseState(boolean isTicketSellable, String ticketPrice) {

        // Show purchase button
        vPurchaseButton.setVisibility(View.VISIBLE);

        // Hide view button
        vViewButton.setVisibility(View.GONE);

        // Show/Hide 'sold out message'
        vTicketSoldOut.setVisibility(isTicketSellable ? View.GONE : View.VISIBLE);

        // Disabling button if ticket is sold out
        vPurchaseButton.setActivated(!isTicketSellable);
        vPurchaseButton.setClickable(isTicketSellable);

        // Update ticket price on the button
        TextFormatter textFormatter = new TextFormatter();
        // The price comes in as the raw string from getRawTicketFinalPrice, and TextFormatter
        // produces the text shown.
        vPurchaseButton.setText(textFormatter.formatPrice(context, ticketPrice));

        // Update tint color of button background
        int colorResId = isTicketSellable ? R.color.palette_secondary_500 : R.color.text_light;
        // A sold-out ticket gets the text_light tint and a sellable one gets
        // palette_secondary_500.
        vPurchaseButton.setBackgroundTintList(
                ContextCompat.getColorStateList(context, colorResId));

        // Bind click listener only if ticket is sellable
        if (isTicketSellable) {
            // Only sellable tickets get a listener. A click before bind, or with a null listener,
            // is ignored.
            vPurchaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Check a valid ticket type is selected
                    if (listener != null && ticketType != null) {
                        listener.onFestivalTicketSelected(ticketType);
                    }
                }
            });
        }
    }
}
