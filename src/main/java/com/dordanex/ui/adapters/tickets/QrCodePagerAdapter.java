/*
 * Pages one QrCodeFragment per Coded ticket, and builds each fragment with its ticket, its 1-based
 * position and the total ticket count.
 */
package com.dordanex.ui.adapters.tickets;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dordanex.fragments.ticketing.QrCodeFragment;
import com.dordanex.model.Coded;

import java.util.ArrayList;

public class QrCodePagerAdapter extends FragmentStatePagerAdapter {

    protected Context context;
    protected ArrayList<Coded> tickets;

    public QrCodePagerAdapter(FragmentManager fragmentManager, Context context, ArrayList<Coded> tickets) {
        super(fragmentManager);

        this.context = context;
        this.tickets = tickets;
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Fragment getItem(int position) {
        Coded ticket = tickets.get(position);
        QrCodeFragment frag = new QrCodeFragment();
        // Position is shifted to count from 1, so the first of three tickets gets 1 and 3.
        frag.setTicketDetails(ticket, position + 1, tickets.size());

        return frag;
    }

}
