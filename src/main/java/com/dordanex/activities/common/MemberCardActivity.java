/*
 * Base for screens that show a member card. loadSession copies the deep-linked card id and code
 * from the application's shared deep-link state, and fetchMemberCard asks a MemberCardLoader for
 * the card by that id. The loader's success callback stores the card and hands off to the
 * subclass's showMemberCard, while its failure callback only logs an exception.
 */
package com.dordanex.activities.common;

import com.dordanex.DordanexApplication;
import com.dordanex.model.memberCard.PublicMemberCard;
import com.dordanex.attendance.MemberCardLoader;
import com.dordanex.deeplink.MemberCardDeepLinkState;
import com.reporting.errors.ErrorReporter;

/**
 * Member card activity base
 */
public abstract class MemberCardActivity extends NetworkAwareActivity implements MemberCardLoader.MemberCardLoadListener {

    protected String memberCardNumber;
    protected int memberCardId;
    protected PublicMemberCard memberCard;

    /**
     * Load member card session
     */
    protected void loadSession() {
        MemberCardDeepLinkState deepLinkState = DordanexApplication.getMemberCardHelper();

        // When no card was deep-linked, the id and code keep their previous values, which are 0
        // and null if they were never set.
        if (deepLinkState.isMemberCardDeepLinked()) {
            memberCardId = deepLinkState.getMemberCardId();
            memberCardNumber = deepLinkState.getMemberCardCode();
        }
    }

    /**
     * Clear stored member card data
     */
    protected void clearSession() {
        DordanexApplication.getMemberCardHelper().clearMemberCard();
    }

    protected void fetchMemberCard() {
        new MemberCardLoader().loadMemberCard(memberCardId, this);
    }

    @Override
    public void onMemberCardLoaded(PublicMemberCard memberCard) {
        this.memberCard = memberCard;

        showMemberCard();
    }

    @Override
    public void onMemberCardFailed() {
        Exception ex = new Exception("Error loading member card info.");
        ErrorReporter.logException(ex);
    }

    protected abstract void showMemberCard();

}
