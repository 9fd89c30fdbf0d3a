/*
 * Shows festival cards in a RecyclerView, one FestivalViewHolder per BasicFestival from the
 * constructor's list, inflated from festivals_list_item. Binding fills city, dates, name, logo,
 * header image and attending users, then sets the follow state from the current user.
 */
package com.dordanex.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.ui.viewHolder.FestivalViewHolder;
import com.dordanex.util.DateUtils;

import java.util.ArrayList;
import com.reporting.errors.ErrorReporter;

public class FestivalsAdapter extends RecyclerView.Adapter {

    protected Context context;
    /**
     * Replaced by the constructor's list by reference, so later changes show only after the
     * adapter is notified.
     */
    protected ArrayList<BasicFestival> festivals = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because createItemViewHolder is the only source of holders for this
        // adapter.
        FestivalViewHolder festivalVh = (FestivalViewHolder) vh;
        bindItem(festivalVh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FestivalsAdapter(Context context, ArrayList<BasicFestival> festivals) {
        this.context = context;
        this.festivals = festivals;
    }

    @Override
    public int getItemCount() {
        return this.festivals.size();
    }

    public FestivalViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new FestivalViewHolder(inflateItem(parent, R.layout.festivals_list_item), context);
    }

    /**
     * Inflating against parent with attachToRoot false gives the row the parent's layout params
     * while leaving attachment to the RecyclerView.
     */
    protected View inflateItem(ViewGroup parent, int resourceId) {
        return LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
    }

    public void bindItem(FestivalViewHolder vh, int position) {
        // Looks up the festival by position and leaves all view filling to bindFestival.
        BasicFestival festival = this.festivals.get(position);
        bindFestival(vh, festival);
    }

    protected void bindFestival(FestivalViewHolder vh, BasicFestival festival) {
        vh.setFestival(festival);
        vh.setCity(festival.getCity());
        // Both dates pass through DateUtils.previousDayIfEarly before display, the same adjustment
        // FestivalAgendaAdapter applies to a show's start date.
        vh.setDates(DateUtils.previousDayIfEarly(festival.getStartDate()), DateUtils.previousDayIfEarly(festival.getEndDate()));
        vh.setName(festival.getName());
        vh.loadLogo(festival.getLogoImageUrl());
        vh.loadHeader(festival.getHeaderImageUrl());
        // Passes the will-attend count and the attending users list together to the holder.
        vh.setAttendingUsers(festival.getWillAttendCount(), festival.getAttendingUsers());

        // This runs last, so a NullPointerException here leaves the rest of the row already bound.
        // The exception is handed to ErrorReporter.logException.
        try {
            vh.setFollowActive(DordanexApplication.getCurrentUser().isFollowingFestival(festival.getIdFestival()));
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
        }
    }

}
