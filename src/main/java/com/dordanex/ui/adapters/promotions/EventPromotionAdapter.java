/*
 * Lists promotions in a RecyclerView with one EventPromotionViewHolder per promotion, all inflated
 * from one row layout. Each holder is bound with its promotion and with this adapter as its
 * PurchaseListener, so a free-ticket click comes back to onFreeTicketClick and is passed on to the
 * owning EventDetailActivity.
 */
package com.dordanex.ui.adapters.promotions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.promotions.Promotion;
import com.dordanex.ui.viewHolder.promotions.EventPromotionViewHolder;

import java.util.ArrayList;

public class EventPromotionAdapter extends RecyclerView.Adapter implements
        EventPromotionViewHolder.PurchaseListener {

    protected ArrayList<Promotion> promotions = new ArrayList<>();
    protected Context context;
    protected int layoutId;
    protected EventDetailActivity activity;

    public EventPromotionAdapter(Context context, ArrayList<Promotion> promotions,
                                 EventDetailActivity activity) {
        this.context = context;
        // The list is kept by reference, so getItemCount and binding read the caller's current
        // contents.
        this.promotions = promotions;
        // Fixed for every row; the viewType given to onCreateViewHolder is not used.
        this.layoutId = R.layout.event_ticket_list_item;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public EventPromotionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        EventPromotionViewHolder vh = new EventPromotionViewHolder(
                inflateItemView(parent, layoutId), context);
        return vh;
    }

    /**
     * Here viewType carries a layout resource id, and false leaves attaching the view to the
     * RecyclerView.
     */
    protected View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPromotion((EventPromotionViewHolder)holder, position);
    }

    public void bindPromotion(EventPromotionViewHolder holder, int position) {
        holder.bind(promotions.get(position), this);
    }

    @Override
    public void onFreeTicketClick(Promotion promotion) {
        // Without an activity, clicks are dropped.
        if (activity != null) {
            activity.showPromotion(promotion);
        }
    }
}
