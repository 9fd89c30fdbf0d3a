/*
 * Shows one promotion as a ticket row with its name, its description and either a view button or a
 * purchase button. bind stores the promotion and the listener, then picks the mode. If the current
 * user already has the promotion, showViewButton makes the view button open
 * AcquiredPromotionDetailActivity with the event and promotion ids. Otherwise setPurchaseState
 * shows the purchase button, enabled only when the promotion is usable, and a tap hands the
 * promotion to the PurchaseListener. Both click handlers read the stored fields, so they act on
 * whatever was bound last.
 */
package com.dordanex.ui.viewHolder.promotions;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.ticketing.AcquiredPromotionDetailActivity;
import com.dordanex.model.promotions.Promotion;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;
import com.dordanex.util.TextFormatter;

public class EventPromotionViewHolder extends CustomViewHolder {

    @InjectView(R.id.ticket_button) protected Button      vPurchaseButton;
    @InjectView(R.id.view_ticket_button) protected Button vViewButton;
    @InjectView(R.id.ticket_sold_out) protected TextView vTicketSoldOut;
    @InjectView(R.id.ticket_name) protected TextView      vTicketTypeName;
    @InjectView(R.id.ticket_description) protected TextView      vTicketTypeDescription;

    protected PurchaseListener purchaseListener;
    protected Promotion        promotion;

    public EventPromotionViewHolder(View view, Context context) {
        super(view, context);
        ButterKnife.inject(this, view);
    }

    public void bind(Promotion promotion, PurchaseListener purchaseListener) {
        this.promotion = promotion;
        this.purchaseListener = purchaseListener;

        setName(promotion.getName());
        setDescription(promotion.getDescription());

        // A promotion the user already owns never reaches purchase state, whether it is usable or
        // not.
        if (DordanexApplication.getCurrentUser().hasPromotion(promotion.getIdPromotion())) {
            showViewButton();
        } else {
            setPurchaseState(promotion.isPromotionUsable());
        }
    }

    protected void setName(String name) {
        vTicketTypeName.setText(name);
    }

    protected void setDescription(String description) {
        vTicketTypeDescription.setText(description);
    }

    protected void showViewButton() {
        vViewButton.setVisibility(View.VISIBLE);
        vPurchaseButton.setVisibility(View.GONE);

        vViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless bind has stored both a listener and a promotion.
                if (purchaseListener != null && promotion != null) {
                    Intent detail = new Intent(context, AcquiredPromotionDetailActivity.class);
                    detail.putExtra("com.dordanex.id_event", promotion.getIdEvent());
                    detail.putExtra("com.dordanex.id_promotion", promotion.getIdPromotion());
                    context.startActivity(detail);
                }
            }
        });
    }

    protected void setPurchaseState(boolean purchaseOk) {
        // Both buttons' visibility is set on every call because a recycled row may still be
        // showing the other mode.
        vPurchaseButton.setVisibility(View.VISIBLE);
        vViewButton.setVisibility(View.GONE);

        // The sold-out label is visible exactly when purchasing is not allowed.
        vTicketSoldOut.setVisibility(purchaseOk ? View.GONE : View.VISIBLE);


        // For example, with purchaseOk false the button is activated, not clickable, tinted
        // text_light and gets no new listener. With purchaseOk true it is not activated,
        // clickable, tinted palette_secondary_500 and gets the listener below.
        vPurchaseButton.setActivated(!purchaseOk);
        vPurchaseButton.setClickable(purchaseOk);

        TextFormatter priceFormatter = new TextFormatter();
        // The label is always the ticket_free string, for usable and unusable promotions alike.
        String buttonText = context.getString(R.string.ticket_free);
        vPurchaseButton.setText(buttonText);

        int buttonColorId = purchaseOk ? R.color.palette_secondary_500 : R.color.text_light;
        vPurchaseButton.setBackgroundTintList(ContextCompat.getColorStateList(context, buttonColorId));

        // No listener is set when purchasing is not allowed, and the button relies on
        // setClickable(false) above to ignore taps.
        if (purchaseOk) {
            vPurchaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (purchaseListener != null && promotion != null) {
                        purchaseListener.onFreeTicketClick(promotion);
                    }
                }
            });
        }
    }

    /**
     * Receives the promotion when the user taps the purchase button of a usable promotion they do
     * not yet own.
     */
    public interface PurchaseListener {
        void onFreeTicketClick(Promotion promotion);
    }
}
