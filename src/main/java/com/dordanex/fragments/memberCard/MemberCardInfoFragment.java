/*
 * Shows a member card's advantages as a vertical list. setMemberCard has to be called before
 * onCreateView, because the list is built straight from memberCard.getAdvantages(), and a null
 * card throws NullPointerException there.
 */
package com.dordanex.fragments.memberCard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.ui.adapters.memberCard.AdvantageAdapter;
import com.dordanex.view.CustomRecyclerView;

public class MemberCardInfoFragment extends TrackedFragment {

    @InjectView(R.id.advantages_list)
    protected CustomRecyclerView vRecyclerView;

    protected MemberCard memberCard;

    protected RecyclerView.LayoutManager layoutManager;

    public void setMemberCard(MemberCard memberCard) {
        this.memberCard = memberCard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_member_card_info, container, false);
        ButterKnife.inject(this, v);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.vRecyclerView.setLayoutManager(this.layoutManager);
        // The adapter is created once per view from the card held at this moment, so a later
        // setMemberCard does not change a list that already exists.
        this.vRecyclerView.setAdapter(new AdvantageAdapter(getContext(), memberCard.getAdvantages()));
        return v;
    }
}
