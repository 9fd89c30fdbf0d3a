/*
 * Shows one of the current user's member cards: its image, membership id, holder name and a tab
 * pager, and can ask whether the user accepts recommendations. onCreate binds the views and writes
 * the user's name. It then resolves the card from the intent extras in loadMemberCard and fills
 * the screen in bindMemberCard, which does nothing when no card was found. Answering the
 * recommendations dialog changes the setting on the current user and sends the profile to the
 * server through syncUserProfile. It also records in shared preferences that the question has been
 * answered.
 */
package com.dordanex.activities.memberCard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.model.User;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.rest.model.UserProfileRequest;
import com.dordanex.ui.adapters.memberCard.MemberCardTabsAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.AcceptRecommendationsDialogViewHolder;
import com.dordanex.view.CustomViewPager;
import com.reporting.errors.ErrorReporter;

import org.parceler.Parcels;

import retrofit.client.Response;

public class MemberCardDetailActivity extends NetworkAwareActivity {

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;
    @InjectView(R.id.member_card_image) protected ImageView vImage;
    @InjectView(R.id.member_card_membership_id) protected TextView vIdMembership;
    @InjectView(R.id.member_card_member_name) protected TextView vMemberName;
    @InjectView(R.id.member_card_tabs) protected TabLayout vTabLayout;
    @InjectView(R.id.view_pager) protected CustomViewPager vViewPager;
    @InjectView(R.id.progress_bar) protected View vProgressBar;

    /**
     * Set by loadMemberCard. It stays null when neither the id lookup nor the parceled extra gives
     * a card, and then bindMemberCard skips all its work.
     */
    protected MemberCard memberCard;
    /**
     * Left null when the adapter constructor throws in setupPager.
     */
    protected MemberCardTabsAdapter pagerAdapter;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_detail);

        // Views must be bound before any line below touches them, because showMemberName and
        // bindMemberCard both write into the bound fields.
        ButterKnife.inject(this);
        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only bindMemberCard hides the progress bar, so it stays visible when no card is
        // resolved.
        vProgressBar.setVisibility(View.VISIBLE);

        showMemberName();
        // Must run before bindMemberCard, which reads the memberCard field that this call sets.
        loadMemberCard();
        bindMemberCard();
    }

    protected void bindMemberCard() {
        if (memberCard != null) {
            getSupportActionBar().setTitle(memberCard.getName());

            ImageLoader.loadImageWithPlaceholder(this, memberCard.getCardImageUrl(), vImage, R.drawable.member_card_placeholder);
            // membership_id is a format string that receives the card's membership id.
            vIdMembership.setText(getString(R.string.membership_id, memberCard.getIdMembership()));
            // The membership id and the holder name both take the text color resource supplied by
            // the card.
            vIdMembership.setTextColor(android.support.v4.content.ContextCompat.getColor(this, memberCard.getCardTextColorResId()));
            vMemberName.setTextColor(android.support.v4.content.ContextCompat.getColor(this, memberCard.getCardTextColorResId()));

            //custom view pager disabler pager swipe
            vViewPager.setSwipeEnabled(false);
            setupPager();
            vProgressBar.setVisibility(View.GONE);

            // Runs last, once the pager and progress bar are settled. memberCard is non-null here,
            // which the dialog text needs.
            showRecommendationsDialog();
        }
    }

    /**
     * If the adapter constructor throws NullPointerException, the exception goes to ErrorReporter.logException
     * and the method returns early. The pager is then left with no adapter and no linked tabs.
     */
    protected void setupPager(){
        try {
            pagerAdapter = new MemberCardTabsAdapter(getSupportFragmentManager(), vViewPager, vTabLayout, this, memberCard);
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
            return;
        }
        // The adapter has to be set on the pager before setupWithViewPager, because TabLayout
        // builds its tabs from the pager's adapter.
        vViewPager.setAdapter(pagerAdapter);
        vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        vTabLayout.setupWithViewPager(vViewPager);
        pagerAdapter.updateTabTitles();
        // Opens the pager on the first tab.
        vViewPager.setCurrentItem(0);
    }

    protected void loadMemberCard() {
        // The id extra reads as 0 when the key is missing from the extras.
        int id = getIntent().getExtras().getInt("com.dordanex.id_member_card");
        // The current user's own cards are checked first.
        memberCard = DordanexApplication.getCurrentUser().getMemberCard(id);

        Parcelable parcelableMemberCard = getIntent().getParcelableExtra("com.dordanex.user_member_card");

        // The parceled card is used only when the id lookup found nothing. It is then stored on
        // the current user with addMemberCard.
        if (memberCard == null && parcelableMemberCard != null) {
            memberCard = Parcels.unwrap(parcelableMemberCard);
            DordanexApplication.getCurrentUser().addMemberCard(memberCard);
        }
    }

    protected void showMemberName() {
        User user = DordanexApplication.getCurrentUser();

        // The name view is left unchanged when there is no current user.
        if (user != null) {
            vMemberName.setText(user.getCompleteName());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the
        // back button.
        if(android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showRecommendationsDialog() {
        SharedPreferences preferences = getSharedPreferences("com.dordanex.MemberCardDetailActivity", MODE_PRIVATE);
        // Both flags default to false. The dialog therefore appears only after
        // show_recommendations_dialog has been stored as true.
        boolean showRecommendationsDialog = preferences.getBoolean("show_recommendations_dialog", false);
        boolean recommendationsDialogShown = preferences.getBoolean("recommendations_dialog_shown", false);

        // Example: with show=true and shown=false the dialog opens. Either answer stores
        // show=false and shown=true, so a later call skips it.
        if (showRecommendationsDialog && !recommendationsDialogShown) {
            final SharedPreferences.Editor editor = preferences.edit();
            View view = getLayoutInflater().inflate(R.layout.dialog_recommendations, null);
            AcceptRecommendationsDialogViewHolder viewHolder = new AcceptRecommendationsDialogViewHolder(view);
            // memberCard must be non-null here. The call from bindMemberCard is inside its null
            // check.
            viewHolder.setRecommendationsText(getString(R.string.member_card_accept_recommendations, memberCard.getName()));

            new AlertDialog.Builder(this)
                    .setView(view)
                    .setNegativeButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            DordanexApplication.getCurrentUser().setAcceptRecommendations(true);
                            syncUserProfile();

                            // Both handlers share the same editor. commit writes the two flags
                            // synchronously before the handler returns.
                            editor.putBoolean("show_recommendations_dialog", false);
                            editor.putBoolean("recommendations_dialog_shown", true);
                            editor.commit();
                        }
                    })
                    .setPositiveButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            DordanexApplication.getCurrentUser().setAcceptRecommendations(false);
                            syncUserProfile();

                            editor.putBoolean("show_recommendations_dialog", false);
                            editor.putBoolean("recommendations_dialog_shown", true);
                            editor.commit();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    /**
     * The result is not awaited. Success is ignored and an error is only passed to ErrorReporter.logException,
     * so the local user keeps the new setting either way.
     */
    protected void syncUserProfile(){
        // The request carries the stored access token and the whole current user, which already
        // holds the new recommendations setting.
        UserProfileRequest userProfileRequest = new UserProfileRequest(DordanexApplication.getAppComponent().getAuthStore().getAccessToken(), DordanexApplication.getCurrentUser());

        DordanexApplication.getAppComponent().getPrivateService().updateUserProfile(userProfileRequest, new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
            }

            @Override
            public void handleError(ErrorResponse errorResponse) {
                ErrorReporter.logException(new Exception("Error updating user profile while configuring recommendations (member card detail)."));
            }
        });
    }
}
