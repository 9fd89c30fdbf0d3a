/*
 * Lists PaymentMethod entries as RecyclerView rows inflated from one layout. The listener given at
 * construction is handed straight to each PaymentMethodViewHolder, so selections go to the caller
 * without passing through this class.
 */
package com.dordanex.ui.adapters.tickets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.model.ticketing.PaymentMethod;
import com.dordanex.ui.viewHolder.ticketing.PaymentMethodViewHolder;

import java.util.ArrayList;

public class PaymentMethodAdapter extends RecyclerView.Adapter {

    protected ArrayList<PaymentMethod> methods = new ArrayList<>();
    protected Context context;
    protected int layoutId;
    protected PaymentMethodViewHolder.PaymentMethodSelectionListener listener;

    public PaymentMethodAdapter(Context context, ArrayList<PaymentMethod> methods,
                                PaymentMethodViewHolder.PaymentMethodSelectionListener listener) {
        this.context = context;
        // Kept by reference, so the caller's list is what getItemCount and bindPaymentMethod read.
        this.methods = methods;
        // Every row uses this layout; the viewType given to onCreateViewHolder is not consulted.
        this.layoutId = R.layout.payment_method_list_item;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return methods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PaymentMethodViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PaymentMethodViewHolder vh = new PaymentMethodViewHolder(
                inflateItemView(parent, layoutId), context);
        return vh;
    }

    /**
     * Here viewType is a layout resource id, and the view is inflated without being attached to
     * the parent.
     */
    protected View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPaymentMethod((PaymentMethodViewHolder)holder, position);
    }

    public void bindPaymentMethod(PaymentMethodViewHolder holder, int position) {
        // Every row shares the same listener instance.
        holder.bind(methods.get(position), listener);
    }

}
