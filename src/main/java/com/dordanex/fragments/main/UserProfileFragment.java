/*
 * Shows the current user's header (photo, blurred background, name, age, gender and music genre
 * tags) above a six-tab pager of profile sections. On attach it registers with MainActivity for
 * tab-reselect callbacks, which switch the pager to the agenda tab. The header is refreshed from
 * the app's current user on every resume, and again whenever the page becomes visible while
 * resumed. The edit button opens ProfileActivity, and a result code of 2 from it makes
 * MainActivity notify its refresh listeners. Views are bound in onCreateView, so setupTabs and
 * refreshProfile need the view to exist.
 */
package com.dordanex.fragments.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.MainActivity;
import com.dordanex.activities.ProfileActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.attendance.MusicGenreLoader;
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.model.ImageItem;
import com.dordanex.model.User;
import com.dordanex.ui.adapters.MusicTagAdapter;
import com.dordanex.ui.adapters.ProfilePagerAdapter;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.view.HeaderMusicMiniView;
import com.reporting.errors.ErrorReporter;

import java.util.ArrayList;

public class UserProfileFragment extends TrackedFragment implements MainActivity.TabReselectListener {
    @InjectView(R.id.user_image)
    protected ImageView vUserImage;
    @InjectView(R.id.user_background_image)
    protected ImageView vUserBackgroundImage;
    @InjectView(R.id.user_name)
    protected TextView vUserName;
    @InjectView(R.id.user_age)
    protected TextView vUserAge;
    @InjectView(R.id.user_sex)
    protected TextView vUserSex;
    @InjectView(R.id.user_musics)
    protected HeaderMusicMiniView vUserMusics;
    @InjectView(R.id.user_profile_tabs)
    protected TabLayout vTabLayout;
    @InjectView(R.id.view_pager)
    protected ViewPager vViewPager;
    @InjectView(R.id.edit_profile)
    protected ImageView vEditProfileButton;

    /**
     * Set in setupTabs; it also supplies the current page's child fragment so visibility hints can
     * be passed on.
     */
    protected ProfilePagerAdapter pagerAdapter;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        // A failed cast is only logged, so the fragment still works but gets no reselect
        // callbacks.
        try {
            ((MainActivity) context).addTabReselectListener(this);
        } catch (ClassCastException e) {
            Log.e("Logic error", "UserProfileFragment can only be attached to MainActivity.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_user_profile, container, false);
        ButterKnife.inject(this, rootView);

        setupTabs();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshProfile();
        // Re-enables the button disabled in onSettingsClickListener, so it can be tapped again
        // after returning from ProfileActivity.
        vEditProfileButton.setEnabled(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            EventTracker.trackViewOwnProfileScreen();
            if (isResumed()) {
                refreshProfile();
                // The visible hint is passed on to the active tab's fragment so that fragment can
                // react to becoming visible too.
                Fragment fragment = pagerAdapter.getFragment(vViewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

    protected void setupTabs() {
        // If construction throws a NullPointerException, it is reported and the pager is left
        // without an adapter or tab titles.
        try {
            pagerAdapter = new ProfilePagerAdapter(
                    getChildFragmentManager(), vViewPager, vTabLayout, getContext());
        } catch (NullPointerException npe) {
            ErrorReporter.logException(npe);
            return;
        }

        vViewPager.setAdapter(pagerAdapter);
        vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        vTabLayout.setupWithViewPager(vViewPager);
        try {
            // Titles are set by index after setupWithViewPager has created tabs from the adapter.
            // If the adapter had only four pages, getTabAt(4) would return null: titles 0 to 3 are
            // set, then the exception is reported and the rest are skipped.
            vTabLayout.getTabAt(0).setText(getString(R.string.profile_options));
            vTabLayout.getTabAt(1).setText(getString(R.string.profile_agenda));
            vTabLayout.getTabAt(2).setText(getString(R.string.profile_artists));
            vTabLayout.getTabAt(3).setText(getString(R.string.profile_festivals));
            vTabLayout.getTabAt(4).setText(getString(R.string.profile_venues));
            vTabLayout.getTabAt(5).setText(getString(R.string.profile_promoters));
        } catch (NullPointerException npe) {
            ErrorReporter.logException(npe);
        }

        // Always opens on the first tab, the options page.
        vViewPager.setCurrentItem(0);
    }

    protected void refreshProfile() {
        final User me = DordanexApplication.getCurrentUser();
        // With no current user, the header keeps whatever it showed before.
        if (me == null) {
            return;
        }
        // Both images are loaded only when a URL is present; otherwise the image views keep their
        // previous content.
        if (me.getProfileImageUrl() != null) {
            ImageLoader.loadFragmentImageWithPlaceholder(
                    this, me.getProfileImageUrl(), vUserImage, R.drawable.profile_nophoto);
            ImageLoader.loadBlurredImage(getContext(), me.getProfileImageUrl(), vUserBackgroundImage);
        }
        vUserName.setText(me.getCompleteName());
        vUserAge.setText(String.valueOf(me.getAge()));
        vUserSex.setText(me.getLocatedGender(getContext()));
        loadMusicTags(getContext(), me.getMusicGenres());
    }

    protected void loadMusicTags(final Context context,
                                 final ArrayList<Integer> genres) {
        DordanexApplication.getMusicPreferences().loadGenres(new MusicGenreLoader.MusicGenreLoadListener() {
            @Override
            public void onGenresLoaded(ArrayList<ImageItem> musicGenres) {
                // Keeps catalogue entries whose id appears in the user's genre ids, in catalogue
                // order. For example, catalogue ids [1, 2, 3] with user ids [3, 1] give the
                // entries for 1 and 3.
                ArrayList<ImageItem> filteredGenres = new ArrayList<>();
                for (ImageItem imageItem : musicGenres) {
                    if (genres.contains(imageItem.getId())) {
                        filteredGenres.add(imageItem);
                    }
                }
                final MusicTagAdapter musicTagAdapter = new MusicTagAdapter(context, filteredGenres, 5);
                vUserMusics.setMusicTagAdapter(musicTagAdapter);
            }

            @Override
            public void onGenresError(int errorCode) {
                // do nothing
            }
        });
    }

    @Override
    public void showAgendaTab() {
        // Index 1 is the tab titled profile_agenda in setupTabs.
        vViewPager.setCurrentItem(1);
    }

    @OnClick(R.id.edit_profile)
    protected void onSettingsClickListener() {
        // Disabled at once so a second tap cannot start another ProfileActivity before onResume
        // re-enables it.
        vEditProfileButton.setEnabled(false);
        try {
            // The request code must match the one checked in onActivityResult.
            startActivityForResult(new Intent(getContext(), ProfileActivity.class),
                    34511);
        } catch (NullPointerException npe) {
            ErrorReporter.logException(npe);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code together with result code 2 triggers the refresh; every other
        // result goes to the superclass.
        if (34511 == requestCode &&
                2 == resultCode) {
            try {
                ((MainActivity) getActivity()).notifyRefreshListeners();
            } catch (ClassCastException e) {
                Log.e("Logic error", "ProfileOptionsFragment can only be attached to MainActivity.");
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
