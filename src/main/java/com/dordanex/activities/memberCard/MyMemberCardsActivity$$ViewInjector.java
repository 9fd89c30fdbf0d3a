/*
 * Binds MyMemberCardsActivity's two view fields by looking up the card list and the toolbar by id
 * and casting each to its field's type; reset clears both fields again.
 */
package com.dordanex.activities.memberCard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class MyMemberCardsActivity$$ViewInjector<T extends com.dordanex.activities.memberCard.MyMemberCardsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.vMemberCardsList = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.member_card_recycler, "field \'vMemberCardsList\'"), R.id.member_card_recycler, "field \'vMemberCardsList\'");
        target.vAppBar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.app_bar, "field \'vAppBar\'"), R.id.app_bar, "field \'vAppBar\'");
    }

    @Override
    public void reset(T target) {
        // Only the field references are dropped here; the views themselves are left as they are.
        target.vMemberCardsList = null;
        target.vAppBar = null;
    }
}
