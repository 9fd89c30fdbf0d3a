/*
 * Shows a member card's advantages as a RecyclerView list, one row per Advantage, with the list's
 * size as the item count. Row creation and binding pass through the overridable hooks
 * createAdvantageViewHolder, bindAdvantage and bindAdvantageItem. A subclass can therefore change
 * a row's layout or how an Advantage is bound to it.
 */
package com.dordanex.ui.adapters.memberCard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.model.memberCard.Advantage;
import com.dordanex.ui.viewHolder.member_card.AdvantageItemViewHolder;

import java.util.ArrayList;

public class AdvantageAdapter extends RecyclerView.Adapter {

    protected Context context;
    protected ArrayList<Advantage> advantages = new ArrayList<>();

    public AdvantageAdapter(Context context, ArrayList<Advantage> advantages) {
        super();
        this.context = context;
        this.advantages = advantages;
    }


    @Override
    public int getItemCount() {
        return advantages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAdvantageViewHolder(parent, viewType);
    }

    /**
     * Every view type gets the advantage_list_item row.
     */
    public AdvantageItemViewHolder createAdvantageViewHolder(ViewGroup parent, int viewType) {
        return new AdvantageItemViewHolder(inflateItem(parent, R.layout.advantage_list_item), context);
    }

    protected View inflateItem(ViewGroup parent, int layoutResource) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createAdvantageViewHolder is declared to return
        // AdvantageItemViewHolder for every view type.
        bindAdvantage((AdvantageItemViewHolder) holder, position);
    }

    public void bindAdvantage(AdvantageItemViewHolder holder, int position)
    {
        bindAdvantageItem(holder, advantages.get(position));
    }

    protected void bindAdvantageItem(AdvantageItemViewHolder holder, Advantage advantage)
    {
        holder.bind(advantage);
    }
}
