package com.dordanex.ui.viewHolder.ticketing;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.ticketing.PurchasedTicketDetailActivity;
import com.dordanex.util.TextFormatter;
import com.dordanex.model.User;
import com.dordanex.model.ticketing.TicketType;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

/**
 * View Holder for non-festival event tickets.
 */
public class EventTicketViewHolder extends CustomViewHolder {

    /**
     * Callback used only by the purchase button. The view button opens the ticket detail screen
     * itself and never calls it.
     */
    public interface TicketSelectionListener {
        void onTicketSelected(TicketType ticketType);
    }

    @InjectView(R.id.ticket_name) protected TextView vTicketTypeName;
    @InjectView(R.id.ticket_description) protected TextView vTicketTypeDescription;
    @InjectView(R.id.ticket_sold_out) protected TextView vTicketSoldOut;
    @InjectView(R.id.ticket_only_available_member_card) protected TextView vTicketForMemberCard;
    @InjectView(R.id.ticket_button) protected Button vPurchaseButton;
    @InjectView(R.id.view_ticket_button) protected Button vViewButton;

    // Required data
    protected TicketSelectionListener listener;
    protected TicketType ticketType;

    /**
     * The row layout must contain every injected id, because ButterKnife.inject fails here if one
     * is missing.
     */
    public EventTicketViewHolder(View view, Context context) {
        super(view, context);
        ButterKnife.inject(this, view);
    }

    /**
     * Runs on every rebind of a recycled row, so ticketType and listener replace the previous
     * ones. ticketType must not be null.
     */
    public void bind(TicketType ticketType, TicketSelectionListener listener) {

        // Store ticket type template and listener
        this.ticketType = ticketType;
        this.listener = listener;

        // Show ticket type name and description
        setName(ticketType.getName());
        setDescription(ticketType.getShortDescription());

        // Show action button according to user status for this ticket type
        User user = DordanexApplication.getCurrentUser();
        // The user's tickets are checked only for guest-list types, because && stops early
        // otherwise. Only a guest-list type the user already holds shows the view button; every
        // other case shows the purchase state.
        if (ticketType.isGuestList() && user.checkHasTicketsByTicketType(ticketType.getIdTicketType())) {

            // User already has a ticket of this ticket type
            showViewButton();

        } else {

            // Show purchase state to user
            setPurchaseState(
                    ticketType.isTicketSellable(), ticketType.isAvailableForUser(user),
                    ticketType.getRawTicketFinalPrice());
        }
    }

    protected void setName(String name) {
        vTicketTypeName.setText(name);
    }

    protected void setDescription(String description) {
        vTicketTypeDescription.setText(description);
    }

    protected void showViewButton() {

        // Show & bind view button
        vViewButton.setVisibility(View.VISIBLE);

        // Hide purchase button
        vPurchaseButton.setVisibility(View.GONE);
        // Clicks do nothing until bind has stored both a listener and a ticket type, although only
        // the ticket type is read.
        vViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Check a valid ticket type is selected
                if (listener != null && ticketType != null) {

                    Intent intent = new Intent(context, PurchasedTicketDetailActivity.class);
                    // The detail activity reads these extras by their exact key strings, so
                    // renaming a key here means renaming it where it is read.
                    intent.putExtra(
                            "com.dordanex.id_event", ticketType.getIdEvent());
                    intent.putExtra(
                            "com.dordanex.id_ticket_type", ticketType.getIdTicketType());
                    context.startActivity(intent);
                }
            }
        });
    }

    protected void setPurchaseState(boolean isTicketSellable, boolean isTicketAvailable,
                                    String ticketPrice) {

        // Show purchase button
        vPurchaseButton.setVisibility(View.VISIBLE);

        // Hide view button
        vViewButton.setVisibility(View.GONE);

        // Show/Hide 'sold out message'
        vTicketSoldOut.setVisibility(isTicketSellable ? View.GONE : View.VISIBLE);

        // Show/Hide 'only with Member Card' message
        vTicketForMemberCard.setVisibility(isTicketAvailable ? View.GONE : View.VISIBLE);

        // Disabling button if ticket is sold out or user is not allowed to buy it
        vPurchaseButton.setActivated(!isTicketSellable || !isTicketAvailable);
        vPurchaseButton.setClickable(isTicketSellable && isTicketAvailable);

        // Update ticket price on the button
        TextFormatter textFormatter = new TextFormatter();
        vPurchaseButton.setText(textFormatter.formatPrice(context, ticketPrice));

        // Update tint color of button background
        int colorResId = isTicketSellable && isTicketAvailable ?
                R.color.palette_secondary_500 : R.color.text_light;
        // View.setBackgroundTintList exists only from Lollipop on. Older devices keep the default
        // button background.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            vPurchaseButton.setBackgroundTintList(
                    ContextCompat.getColorStateList(context, colorResId));
        }

        // Bind click listener only if ticket is sellable
        if (isTicketSellable && isTicketAvailable) {
            // Only a ticket that is both sellable and available to this user gets a listener
            // attached here.
            vPurchaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Check a valid ticket type is selected
                    if (listener != null && ticketType != null) {
                        // The selection goes to the listener, and this holder starts no purchase
                        // itself.
                        listener.onTicketSelected(ticketType);
                    }
                }
            });
        }
    }
}
