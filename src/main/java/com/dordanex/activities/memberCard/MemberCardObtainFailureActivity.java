/*
 * Screen shown when obtaining a card fails. It loads the card by the id passed in the intent and
 * offers a button for each social link the card has, plus a button to the main screen. onCreate
 * binds the views, shows the progress bar, reads the id, fetches the card and clears the session.
 * showMemberCard then reveals each social button whose url is non-empty and hides the progress
 * bar.
 */
package com.dordanex.activities.memberCard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.common.MemberCardActivity;

public class MemberCardObtainFailureActivity extends MemberCardActivity {

    @InjectView(R.id.member_card_button_facebook) protected ImageButton vButtonFacebook;
    @InjectView(R.id.member_card_button_twitter) protected ImageButton vButtonTwitter;
    @InjectView(R.id.member_card_button_instagram) protected ImageButton vButtonInstagram;
    @InjectView(R.id.progress_bar) protected View vProgressBar;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_no_stock);

        ButterKnife.inject(this);
        vProgressBar.setVisibility(View.VISIBLE);

        // loadSession runs first so that memberCardId is set before fetchMemberCard.
        loadSession();
        fetchMemberCard();
        clearSession();
    }

    @Override
    protected void loadSession() {
        // Reads only the card id from the intent, with -1 when the extra is missing.
        memberCardId = getIntent().getIntExtra("com.dordanex.id_member_card", -1);
    }

    @Override
    protected void showMemberCard() {
        // Each social button is made visible only when its url is non-empty. Its listener reads
        // the url from memberCard again at click time.
        if (!memberCard.getFacebookUrl().isEmpty()) {
            vButtonFacebook.setVisibility(View.VISIBLE);
            vButtonFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl(memberCard.getFacebookUrl());
                }
            });
        }

        if (!memberCard.getTwitterUrl().isEmpty()) {
            vButtonTwitter.setVisibility(View.VISIBLE);
            vButtonTwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl(memberCard.getTwitterUrl());
                }
            });
        }

        if (!memberCard.getInstagramUrl().isEmpty()) {
            vButtonInstagram.setVisibility(View.VISIBLE);
            vButtonInstagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUrl(memberCard.getInstagramUrl());
                }
            });
        }

        // The progress bar is hidden after all three checks, whether or not any button was shown.
        vProgressBar.setVisibility(View.GONE);
    }

    protected void openUrl(String url) {
        // ACTION_VIEW with the parsed url lets the system choose which app opens the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @OnClick(R.id.member_card_no_stock_button)
    protected void goToNearby() {
        // finish closes the failure screen, so back from the main screen does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
