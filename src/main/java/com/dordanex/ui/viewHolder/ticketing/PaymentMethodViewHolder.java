/*
 * Shows one saved payment method, its hash and expiry month and year, as a selectable radio row.
 * The row's click handler is attached once in the constructor and reads the listener and
 * paymentMethod fields when clicked, so it reports whatever bind stored last. The holder keeps no
 * selection state: it hands itself to the listener, and the caller uses setSelected to switch the
 * radio image.
 */
package com.dordanex.ui.viewHolder.ticketing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.model.ticketing.PaymentMethod;

public class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

    public interface PaymentMethodSelectionListener {
        void onPaymentMethodSelected(PaymentMethod paymentMethod, PaymentMethodViewHolder viewHolder);
    }

    @InjectView(R.id.tv_hash) protected TextView tvHash;
    @InjectView(R.id.tv_expiry_month) protected TextView tvExpiryMonth;
    @InjectView(R.id.tv_expiry_year) protected TextView tvExpiryYear;
    @InjectView(R.id.tv_expiry_separator) protected TextView tvSeparator;
    @InjectView(R.id.image_selection) protected ImageView vImageSelection;

    protected Context context;
    protected PaymentMethodSelectionListener listener;
    protected PaymentMethod paymentMethod;

    public PaymentMethodViewHolder(View itemView, Context context) {
        super(itemView);

        // Store context
        this.context = context;

        // Inject views into ViewHolder
        ButterKnife.inject(this, itemView);

        // Setup click listener
        setupClickListener();
    }

    /**
     * Only text is updated here. The radio image keeps whatever setSelected last set, so the
     * caller applies selection separately after each bind.
     */
    public void bind(PaymentMethod paymentMethod, PaymentMethodSelectionListener listener) {

        // Store required parameters
        this.listener = listener;
        this.paymentMethod = paymentMethod;

        // Bind payment method data to UI
        tvHash.setText(this.paymentMethod.getHash());
        // String.valueOf adds no padding, so a numeric month 3 shows as 3, not 03.
        tvExpiryMonth.setText(String.valueOf(this.paymentMethod.getExpiryMonth()));
        tvExpiryYear.setText(String.valueOf(this.paymentMethod.getExpiryYear()));
    }

    public void setSelected(boolean selected) {

        // Change 'selection image' according to selection state
        int drawableResId = selected ? R.drawable.ic_radio_full : R.drawable.ic_radio_empty;
        vImageSelection.setImageResource(drawableResId);
    }

    /**
     * The handler calls listener without a null check, so clicks work only once bind has supplied
     * one.
     */
    protected void setupClickListener() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Notify selection of a new payment method
                listener.onPaymentMethodSelected(paymentMethod, PaymentMethodViewHolder.this);
            }
        });
    }
}
