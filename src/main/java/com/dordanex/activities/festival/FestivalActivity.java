/*
 * Base screen for a festival that shows a panel for choosing how many tickets of one ticket type
 * to buy. A subclass sets festival and calls showTicketType, which fills the panel with the type's
 * texts, resets the quantity to 1 and makes the panel visible. The plus and minus buttons change
 * quantity and call updateQuantityViews. That method recomputes the price text, the remaining
 * purchase limit, the limit message and which buttons are enabled. The purchase button opens
 * PurchaseFestivalTicketActivity with the festival id, the wrapped ticket type and the quantity,
 * while back presses and overlay taps close the panel first.
 */
package com.dordanex.activities.festival;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.activities.ticketing.PurchaseFestivalTicketActivity;
import com.dordanex.model.festivals.Festival;
import com.dordanex.model.ticketing.FestivalTicketType;

import org.parceler.Parcels;

public abstract class FestivalActivity extends NetworkAwareActivity
{

    /**
     * Set by subclasses; purchaseTickets reads its id, so it must be set before a purchase starts.
     */
    protected Festival festival;

    /**
     * Null until showTicketType runs; while it is null, no price is shown, the limit counts as 1
     * and purchasing does nothing.
     */
    protected FestivalTicketType ticketType;

    @InjectView(R.id.button_increase_tickets)
    protected FloatingActionButton vButtonIncreaseTicketsQuantity;

    @InjectView(R.id.button_decrease_tickets)
    protected FloatingActionButton vButtonDecreaseTicketsQuantity;

    @InjectView(R.id.bottom_purchase_button_text)
    protected TextView vButtonPurchaseText;

    @InjectView(R.id.tickets_quantity)
    protected TextView vTicketsQuantity;

    @InjectView(R.id.ticket_type_title)
    protected TextView vTicketTypeTitle;

    @InjectView(R.id.ticket_type_description)
    protected TextView vTicketTypeDescription;

    @InjectView(R.id.ticket_type_instructions_header)
    protected TextView vTicketTypeInstructionsHeader;
    @InjectView(R.id.ticket_type_instructions)
    protected TextView vTicketTypeInstructions;

    @InjectView(R.id.ticket_type_conditions_header)
    protected TextView vTicketTypeConditionsHeader;
    @InjectView(R.id.ticket_type_conditions)
    protected TextView vTicketTypeConditions;

    @InjectView(R.id.ticket_type_info_separator)
    protected View vTicketTypeInfoSeparator;

    @InjectView(R.id.quantity_selector_message)
    protected TextView vQuantitySelectorMessage;

    @InjectView(R.id.ticketing_purchase_footer)
    protected View vTicketNumberSelector;

    /**
     * The increase and decrease handlers do not clamp this value; it stays between 1 and the
     * remaining limit only because updateQuantityViews disables the button at each bound.
     */
    protected int quantity = 1;

    @Override
    protected void onResume()
    {
        super.onResume();
        // The selector panel starts hidden each time the screen returns to the foreground, even if
        // it was open before.
        vTicketNumberSelector.setVisibility(View.GONE);
    }

    public Festival getFestival()
    {
        return festival;
    }

    /**
     * Empty here; it is a public hook that subclasses may override.
     */
    public void onSelectionReset()
    {
    }

    @Override
    public void onBackPressed()
    {
        // While the panel is open, back only closes it; a second back press then leaves the
        // screen.
        if (vTicketNumberSelector.getVisibility() == View.VISIBLE)
        {
            hideTicketNumberSelector();
        }
        else
        {
            super.onBackPressed();
        }
    }

    public void showTicketType(FestivalTicketType ticketType)
    {
        this.ticketType = ticketType;
        // The quantity is reset before updateQuantityViews so that the limits and price are
        // computed for one ticket of the new type.
        this.quantity = 1;
        updateQuantityViews();
        vTicketTypeTitle.setText(ticketType.getName());
        vTicketTypeDescription.setText(ticketType.getShortDescription());
        vTicketTypeInstructions.setText(ticketType.getInstructions());
        vTicketTypeConditions.setText(ticketType.getConditions());
        // Both texts must be non-null strings, since isEmpty is called on them; an empty text
        // hides its header and its body.
        updateInfoVisibility(!ticketType.getInstructions().isEmpty(), !ticketType.getConditions().isEmpty());
        vTicketNumberSelector.setVisibility(View.VISIBLE);
    }

    public void updateInfoVisibility(boolean hasInstructions, boolean hasConditions)
    {
        int vInstructionsVisibility = hasInstructions ? View.VISIBLE : View.GONE;
        int vConditionsVisibility = hasConditions ? View.VISIBLE : View.GONE;
        // The separator shows when at least one section shows; for example, empty instructions
        // with conditions present hides the instructions and shows the conditions and the
        // separator.
        int vSeparatorVisibility = hasInstructions || hasConditions ? View.VISIBLE : View.GONE;

        vTicketTypeInstructionsHeader.setVisibility(vInstructionsVisibility);
        vTicketTypeInstructions.setVisibility(vInstructionsVisibility);

        vTicketTypeConditionsHeader.setVisibility(vConditionsVisibility);
        vTicketTypeConditions.setVisibility(vConditionsVisibility);

        vTicketTypeInfoSeparator.setVisibility(vSeparatorVisibility);
    }

    protected void updateQuantityViews()
    {
        vTicketsQuantity.setText(getResources().getQuantityString(R.plurals.tickets_quantity, quantity, quantity));

        // Number of tickets of this type the user may still buy
        int purchaseLimit = 1;
        if (ticketType != null)
        {
            // The total price is quantity times the final price; for example, 3 tickets at 25
            // gives 75 in the formatted text.
            vButtonPurchaseText.setText(getString(R.string.ticketing_purchase_text, quantity * ticketType.getTicketFinalPrice()));
            int userTicketCount = DordanexApplication.getCurrentUser().countFestivalTicketsByIdTicketType(ticketType.getIdTicketType());
            // Tickets of this type that the user already holds count against the limit: a limit of
            // 4 with 1 owned leaves 3.
            purchaseLimit = ticketType.getPurchaseLimit() - userTicketCount;
        }

        updatePurchaseLimitMessage(purchaseLimit);

        // With 3 left as above, quantity 1 disables decrease, and quantity 3 disables increase and
        // shows the limit message for 3.
        setButtonEnabled(vButtonDecreaseTicketsQuantity, (1 < quantity));
        setButtonEnabled(vButtonIncreaseTicketsQuantity, (purchaseLimit > quantity));
    }

    protected void updatePurchaseLimitMessage(int purchaseLimit)
    {
        // The message appears only once the quantity reaches the remaining limit; with no ticket
        // type the limit is 1, so the message shows at once.
        if (purchaseLimit <= quantity)
        {
            vQuantitySelectorMessage
                    .setText(getResources().getQuantityString(R.plurals.purchase_limit_message, purchaseLimit, purchaseLimit));
        }
        else
        {
            vQuantitySelectorMessage.setText("");
        }
    }

    protected void setButtonEnabled(FloatingActionButton button, boolean isEnabled)
    {
        // Disabled buttons take the header background tint instead of the palette colour, and are
        // made both non-clickable and disabled.
        int color = isEnabled ? R.color.palette_secondary_500 : R.color.header_background;
        button.setBackgroundTintList(ContextCompat.getColorStateList(this, color));
        button.setClickable(isEnabled);
        button.setEnabled(isEnabled);
    }

    @OnClick(R.id.quantity_selector_background_overlay)
    protected void hideTicketNumberSelector()
    {
        vTicketNumberSelector.setVisibility(View.GONE);
    }

    @OnClick(R.id.quantity_selector_wrapper)
    protected void blockTouchEventsFromQuantitySelectorWrapper()
    {
        // Do nothing
    }

    @OnClick(R.id.button_increase_tickets)
    protected void increaseTicketsQuantity()
    {
        quantity += 1;
        updateQuantityViews();
    }

    @OnClick(R.id.button_decrease_tickets)
    protected void decreaseTicketsQuantity()
    {
        quantity -= 1;
        updateQuantityViews();
    }

    @OnClick(R.id.bottom_purchase_button)
    protected void purchaseTickets()
    {
        if (ticketType != null)
        {
            // Nothing happens before a ticket type is chosen; the result of the started screen
            // comes back with this request code.
            Intent intent = new Intent(this, PurchaseFestivalTicketActivity.class);
            intent.putExtra("com.dordanex.id_festival", getFestival().getIdFestival());
            intent.putExtra("com.dordanex.id_festival_ticket_type", Parcels.wrap(ticketType));
            intent.putExtra("com.dordanex.quantity", quantity);
            startActivityForResult(intent, 40001);
        }
    }
}
