/*
 * Lists the member cards supplied through setCards, one MemberCardViewHolder per card. Each card
 * is bound with the current user's complete name, or an empty string when there is no current
 * user. The adapter starts with an empty list and shows nothing until setCards is called. setCards
 * only swaps the reference and does not notify the RecyclerView, so callers have to trigger a
 * refresh themselves.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.model.User;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.ui.viewHolder.MemberCardViewHolder;

import java.util.ArrayList;

public class MemberCardAdapter extends RecyclerView.Adapter {

    protected Context context;
    protected ArrayList<MemberCard> cards;

    public MemberCardAdapter(Context context) {
        this.context = context;
        cards = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parents, int type) {
        return createCardViewHolder(parents, type);
    }

    public MemberCardViewHolder createCardViewHolder(ViewGroup parents, int type) {
        // Here the inflater is built from the adapter's own context instead of the parent's
        // context.
        final LayoutInflater inflater = LayoutInflater.from(context);
        View cardView = inflater.inflate(R.layout.member_card_list_item, parents, false);
        return new MemberCardViewHolder(cardView, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindCard((MemberCardViewHolder)holder, position);
    }

    public void bindCard(MemberCardViewHolder holder, int position){
        MemberCard card = cards.get(position);
        User user = DordanexApplication.getCurrentUser();
        // The user is fetched on each bind, so a name change shows up the next time a row is
        // rebound.
        holder.bind(card, user != null ? user.getCompleteName() : "");
    }

    public void setCards(ArrayList<MemberCard> cards) {
        this.cards = cards;
    }

}
