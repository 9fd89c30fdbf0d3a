/*
 * Connects the views of the festival ticket layout to the fields of a FestivalActivity, and wires
 * taps on its buttons and selector areas to that activity's methods. inject looks up each view by
 * id in source through the finder, checks its type with castView, and stores it in the target's
 * protected fields. This class can write those fields because it is in the same package. inject
 * must run after the layout exists and before the activity uses any of these fields. reset later
 * clears the view fields but leaves the click listeners on the views.
 */
package com.dordanex.activities.festival;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class FestivalActivity$$ViewInjector<T extends FestivalActivity> implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // One local is reused for each view that needs both a field and a listener, or only a
        // listener.
        View view;
        // findRequiredView fails with an error naming this field and method when the id is absent
        // from the layout, so a missing view shows up here rather than as a later null.
        view = (View) finder.findRequiredView(source, R.id.button_increase_tickets,
                "field 'vButtonIncreaseTicketsQuantity' and method 'increaseTicketsQuantity'");
        // castView checks that the found view is a FloatingActionButton and uses the same
        // description in its error if it is not.
        target.vButtonIncreaseTicketsQuantity = (FloatingActionButton) finder.castView(view, R.id.button_increase_tickets,
                "field 'vButtonIncreaseTicketsQuantity'");
        // The debouncing listener drops a repeated tap that arrives before the previous one has
        // been handled, so a quick double tap changes the quantity only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.increaseTicketsQuantity();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.button_decrease_tickets,
                "field 'vButtonDecreaseTicketsQuantity' and method 'decreaseTicketsQuantity'");
        target.vButtonDecreaseTicketsQuantity = (FloatingActionButton) finder.castView(view, R.id.button_decrease_tickets,
                "field 'vButtonDecreaseTicketsQuantity'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.decreaseTicketsQuantity();
            }
        });

        // Text-only views are looked up and cast in one expression because no listener is attached
        // to them.
        target.vButtonPurchaseText = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bottom_purchase_button_text, "field 'vButtonPurchaseText'"),
                R.id.bottom_purchase_button_text, "field 'vButtonPurchaseText'");

        target.vTicketsQuantity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tickets_quantity,
                "field 'vTicketsQuantity'"), R.id.tickets_quantity, "field 'vTicketsQuantity'");

        target.vTicketTypeTitle = (TextView) finder
                .castView((View) finder.findRequiredView(source, R.id.ticket_type_title, "field 'vTicketTypeTitle'"),
                        R.id.ticket_type_title, "field 'vTicketTypeTitle'");
        target.vTicketTypeDescription = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.ticket_type_description, "field 'vTicketTypeDescription'"), R.id.ticket_type_description, "field 'vTicketTypeDescription'");

        target.vTicketTypeInstructionsHeader =  (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.ticket_type_instructions_header, "field 'vTicketTypeInstructionsHeader'"), R.id.ticket_type_instructions_header, "field 'vTicketTypeInstructionsHeader'");
        target.vTicketTypeInstructions = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.ticket_type_instructions, "field 'vTicketTypeInstructions'"), R.id.ticket_type_instructions, "field 'vTicketTypeInstructions'");

        target.vTicketTypeConditionsHeader = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.ticket_type_conditions_header, "field 'vTicketTypeConditionsHeader'"), R.id.ticket_type_conditions_header, "field 'vTicketTypeConditionsHeader'");
        target.vTicketTypeConditions = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.ticket_type_conditions, "field 'vTicketTypeConditions'"), R.id.ticket_type_conditions, "field 'vTicketTypeConditions'");

        // The separator and the purchase footer are kept as plain views, so no cast is needed.
        target.vTicketTypeInfoSeparator = (View) finder.findRequiredView(source, R.id.ticket_type_info_separator,
                "field 'vTicketTypeInfoSeparator'");

        target.vQuantitySelectorMessage = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.quantity_selector_message, "field 'vQuantitySelectorMessage'"), R.id.quantity_selector_message, "field 'vQuantitySelectorMessage'");
        // This footer is the panel that the activity shows and hides as its ticket number
        // selector.
        target.vTicketNumberSelector = (View) finder.findRequiredView(source, R.id.ticketing_purchase_footer,
                "field 'vTicketNumberSelector'");

        // The overlay needs only a listener, so the description names just the method; tapping it
        // hides the selector panel.
        view = (View) finder.findRequiredView(source, R.id.quantity_selector_background_overlay, "method 'hideTicketNumberSelector'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.hideTicketNumberSelector();
            }
        });

        // The wrapper's handler does nothing, but the click listener makes the wrapper clickable,
        // so taps inside it are consumed there and do not reach the views behind it.
        view = (View) finder.findRequiredView(source, R.id.quantity_selector_wrapper, "method 'blockTouchEventsFromQuantitySelectorWrapper'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.blockTouchEventsFromQuantitySelectorWrapper();
            }
        });

        // The outer purchase button view gets the listener, while its text child was bound
        // separately above.
        view = (View) finder.findRequiredView(source, R.id.bottom_purchase_button, "method 'purchaseTickets'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.purchaseTickets();
            }
        });
    }

    @Override
    public void reset(T target)
    {
        // Only the fields are cleared; the views keep their listeners, and those listeners still
        // hold the target.
        target.vButtonIncreaseTicketsQuantity = null;
        target.vButtonDecreaseTicketsQuantity = null;
        target.vButtonPurchaseText = null;
        target.vTicketsQuantity = null;
        target.vTicketTypeTitle = null;
        target.vTicketTypeDescription = null;
        target.vTicketTypeInstructionsHeader = null;
        target.vTicketTypeInstructions = null;
        target.vTicketTypeConditionsHeader = null;
        target.vTicketTypeConditions = null;
        target.vTicketTypeInfoSeparator = null;
        target.vQuantitySelectorMessage = null;
        target.vTicketNumberSelector = null;
    }
}
