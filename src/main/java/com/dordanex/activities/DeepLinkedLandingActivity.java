/*
 * Landing screen reached through deep links. On start it shows progress, opens a Branch session
 * with itself as listener, and copies the detail flags from the intent. A view link whose path is
 * a type and a numeric id records a venue or event id, or passes a festival id to the notification
 * helper. If the session accepts the link and it points to a member card the current user lacks,
 * the member card landing screen replaces this one; every other outcome resumes the session.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.net.Uri;

import com.dordanex.DordanexApplication;
import com.dordanex.analytics.EventTracker;
import com.dordanex.activities.memberCard.MemberCardLandingActivity;
import com.dordanex.deeplink.BranchSessionManager;
import com.dordanex.deeplink.MemberCardDeepLinkState;
import com.dordanex.facebook.FacebookLoginHelper;
import com.dordanex.model.User;

/**
 * Landing activity that processes deep links to venues, events and festivals
 */
public class DeepLinkedLandingActivity extends LandingActivity implements BranchSessionManager.BranchSessionListener {

    @Override
    protected void onStart() {
        super.onStart();

        showProgress();

        // Initialize Branch session
        DordanexApplication.getFollowManager().startSession(this, this);

        Intent intent = getIntent();
        Uri data = intent.getData();

        showEventDetail = intent.getBooleanExtra("show-event-detail", false);
        showShowDetail = intent.getBooleanExtra("show_show_detail", false);
        showFestivalDetail = intent.getBooleanExtra("show_festival_detail", false);


        if (Intent.ACTION_VIEW == intent.getAction() && data != null) {
            // A path such as "/venue/42" splits into "", "venue" and "42", hence the type at index
            // 1, the id at index 2 and the minimum length of 3.
            String[] urlParts = data.getPath().split("/");
            // Branch universal links are left to the Branch session and are not parsed here.
            if (!BranchSessionManager.isBranchUniversalLink(this, data.getHost()) && 3 <= urlParts.length) {
                String type = urlParts[1];
                int id;
                try {
                    id = Integer.valueOf(urlParts[2]);
                } catch (NumberFormatException e) {
                    // A non-numeric id leaves the link unhandled, like an unknown type.
                    return;
                }

                if ("venue".equals(type)) {
                    venueDeeplink = id;
                } else if ("event".equals(type)) {
                    eventDeeplink = id;
                } else if ("festival".equals(type)) {
                    DordanexApplication.getNotificationHelper().setFestivalId(id);
                }
            }
        }
    }

    @Override
    protected void initSession() {
        // A resumable session is continued directly; otherwise the app start is tracked and a new
        // Facebook login helper becomes the session controller.
        if (sessionResumable) {
            resumeSession();
        } else {
            EventTracker.trackAppStart(this, DordanexApplication.isFirstRun(this));
            sessionController = new FacebookLoginHelper(this);
        }
    }

    @Override
    public void onLinkAccepted() {
        MemberCardDeepLinkState memberCardState = DordanexApplication.getMemberCardHelper();
        // Both conditions must hold: the link must be a member card link and the user must lack
        // that card.
        if (memberCardState.isMemberCardDeepLinked() && isMemberCardMissing(memberCardState.getMemberCardId())) {
            Intent intent = new Intent(this, MemberCardLandingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            attachDeepLinkExtras(intent);
            startActivity(intent);
            finish();
        } else {
            resumeSession();
        }
    }

    protected boolean isMemberCardMissing(int cardId) {
        User currentUser = DordanexApplication.getCurrentUser();

        // Having no logged-in user counts as a missing card, so the member card flow opens in that
        // case too.
        return currentUser == null || !currentUser.hasMemberCard(cardId);
    }

    @Override
    public void onLinkRejected() {
        resumeSession();
    }

    @Override
    public void onLinkError() {
        resumeSession();
    }
}
