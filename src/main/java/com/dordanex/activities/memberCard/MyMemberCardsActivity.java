/*
 * Shows the signed-in user's member cards in a vertical list below a toolbar with an up button.
 * onCreate sets the layout, binds the views, sets up the toolbar, then fills the list once from
 * the current user. Nothing reloads or refreshes the list later.
 */
package com.dordanex.activities.memberCard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.ui.adapters.MemberCardAdapter;

public class MyMemberCardsActivity extends NetworkAwareActivity {

    @InjectView(R.id.member_card_recycler)
    protected RecyclerView vMemberCardsList;

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;

    protected MemberCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member_cards);
        // Must come after setContentView, because binding looks the views up in the layout that
        // was just set.
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        // getSupportActionBar is non-null only because the toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupMemberCards();
    }

    /**
     * Needs vMemberCardsList to be bound, so call it only after ButterKnife.inject.
     */
    protected void setupMemberCards() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        vMemberCardsList.setLayoutManager(layoutManager);
        adapter = new MemberCardAdapter(this);
        // Cards come from the user held by DordanexApplication. No request is made here, so the
        // list shows only what that user object already holds.
        adapter.setCards(DordanexApplication.getCurrentUser().getMemberCards());
        vMemberCardsList.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and behaves like the back button;
        // any other item goes to the superclass.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
