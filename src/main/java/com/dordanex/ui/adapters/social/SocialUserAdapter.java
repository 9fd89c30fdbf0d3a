/*
 * Shows SocialUser records as RecyclerView rows inflated from one layout, with no per-row view
 * types. Binding copies a user's picture URL, full name, id and public-profile flag into the row
 * holder, and the flag decides whether the row is highlighted.
 */
package com.dordanex.ui.adapters.social;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.viewHolder.social.SocialUserRowViewHolder;

import java.util.ArrayList;

public class SocialUserAdapter extends RecyclerView.Adapter {

    protected ArrayList<SocialUser> users = new ArrayList<>();
    protected Context context;

    public SocialUserAdapter(Context context, ArrayList<SocialUser> users) {
        this.context = context;
        // Kept by reference, so the caller's list is what getItemCount and bindUser read.
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SocialUserRowViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The layout is fixed here, so viewType is not used.
        SocialUserRowViewHolder vh = new SocialUserRowViewHolder(
                context,  inflateItemView(parent, R.layout.item_social_user));
        return vh;
    }

    protected View inflateItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUser((SocialUserRowViewHolder)holder, position);
    }

    public void bindUser(SocialUserRowViewHolder holder, int position) {
        SocialUser user = users.get(position);

        holder.bindPicture(user.getPictureUrl());
        holder.setDisplayName(user.getCompleteName());
        holder.setUserId(user.getId());
        // A public profile shows its row highlighted.
        holder.setHighlighted(user.getIsPublicProfile());
    }

    @Override
    public long getItemId(int position) {
        // A row's id follows its position rather than the user, so it changes when rows move.
        return position;
    }

}
