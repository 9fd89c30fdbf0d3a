/*
 * Connects each view field of ArtistDetailActivity to the view with the matching resource id,
 * found through a ButterKnife Finder, and wires five of those views to the activity's click
 * handlers. inject looks up every view as required, so a missing id makes the finder fail instead
 * of leaving a null field. castView converts the found view to the field's declared type. reset
 * clears the same fields afterwards. Lookups go through source, so inject only works once the
 * layout holding these ids has been set.
 */
package com.dordanex.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

/**
 * T is bounded by ArtistDetailActivity, so a subclass gets the same bindings. The class writes
 * straight into the activity's protected fields, which needs both classes to share a package.
 */
public class ArtistDetailActivity$$ViewInjector<T extends ArtistDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * target is final so the anonymous listeners below can capture it. Each field is assigned in
     * turn, and the first lookup that fails stops the rest.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a click listener, so the listener goes
        // onto the same object the field holds.
        View view;
        // The quoted text names the field in the error the finder reports when the id is absent or
        // the view has another type.
        target.vAppBar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
        target.vImage = finder.castView((View) finder.findRequiredView(source, R.id.artist_image, "field 'vImage'"), R.id.artist_image, "field 'vImage'");
        target.vMusics = finder.castView((View) finder.findRequiredView(source, R.id.artist_musics, "field 'vMusics'"), R.id.artist_musics, "field 'vMusics'");
        // One lookup serves both the field and toggleBiography, so the description names both. The
        // field is a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.section_biography_wrapper, "field 'vBiographySection' and method 'toggleBiography'");
        target.vBiographySection = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
        // calls toggleBiography once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.toggleBiography();
            }
        });
        target.vBiographyShower = finder.castView((View) finder.findRequiredView(source, R.id.detail_biography_shower, "field 'vBiographyShower'"), R.id.detail_biography_shower, "field 'vBiographyShower'");
        target.vBiographyCollapseImage = finder.castView((View) finder.findRequiredView(source, R.id.detail_biography_collapse_image, "field 'vBiographyCollapseImage'"), R.id.detail_biography_collapse_image, "field 'vBiographyCollapseImage'");
        target.vBiography = finder.castView((View) finder.findRequiredView(source, R.id.text_biography, "field 'vBiography'"), R.id.text_biography, "field 'vBiography'");
        target.vArtistVenues = finder.castView((View) finder.findRequiredView(source, R.id.artist_venues, "field 'vArtistVenues'"), R.id.artist_venues, "field 'vArtistVenues'");
        target.vUpcomingEvents = finder.castView((View) finder.findRequiredView(source, R.id.upcoming_events, "field 'vUpcomingEvents'"), R.id.upcoming_events, "field 'vUpcomingEvents'");
        target.vPastEvents = finder.castView((View) finder.findRequiredView(source, R.id.past_events, "field 'vPastEvents'"), R.id.past_events, "field 'vPastEvents'");
        target.vNoVenuesText = finder.castView((View) finder.findRequiredView(source, R.id.empty_venues, "field 'vNoVenuesText'"), R.id.empty_venues, "field 'vNoVenuesText'");
        target.vNoUpcomingEventsText = finder.castView((View) finder.findRequiredView(source, R.id.empty_upcoming_events, "field 'vNoUpcomingEventsText'"), R.id.empty_upcoming_events, "field 'vNoUpcomingEventsText'");
        target.vNoPastEventsText = finder.castView((View) finder.findRequiredView(source, R.id.empty_past_events, "field 'vNoPastEventsText'"), R.id.empty_past_events, "field 'vNoPastEventsText'");
        // Fields declared as plain View skip castView and keep the found view as it is.
        target.vProgressBar = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
        target.vAppBarLayout = finder.castView((View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'vAppBarLayout'"), R.id.app_bar_layout, "field 'vAppBarLayout'");
        // For the follow button, the cast result goes into the Button field, while the listener is
        // set on the uncast reference to the same view.
        view = (View) finder.findRequiredView(source, R.id.follow_button, "field 'vFollowButton' and method 'followArtist'");
        target.vFollowButton = finder.castView(view, R.id.follow_button, "field 'vFollowButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.followArtist();
            }
        });
        // Tapping the follower preview opens the following-users screen through
        // viewFollowingUsers.
        view = (View) finder.findRequiredView(source, R.id.social_users_preview, "field 'vSocialUsersPreview' and method 'viewFollowingUsers'");
        target.vSocialUsersPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.viewFollowingUsers();
            }
        });
        target.vSectionUpcomingEvents = (View) finder.findRequiredView(source, R.id.section_upcoming_events_wrapper, "field 'vSectionUpcomingEvents'");
        target.vSectionResidencies = (View) finder.findRequiredView(source, R.id.section_residencies_wrapper, "field 'vSectionResidencies'");
        target.vSectionPastEvents = (View) finder.findRequiredView(source, R.id.section_past_events_wrapper, "field 'vSectionPastEvents'");
        // Play and pause are separate views with separate handlers; the activity shows one or the
        // other.
        view = (View) finder.findRequiredView(source, R.id.media_player_button_play, "field 'vPlayButton' and method 'playTrack'");
        target.vPlayButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.playTrack();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.media_player_button_pause, "field 'vPauseButton' and method 'pauseTrack'");
        target.vPauseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.pauseTrack();
            }
        });
        target.vPlayerLoading = (View) finder.findRequiredView(source, R.id.media_player_loading, "field 'vPlayerLoading'");
        target.vMediaPlayer = finder.castView((View) finder.findRequiredView(source, R.id.media_player, "field 'vMediaPlayer'"), R.id.media_player, "field 'vMediaPlayer'");
        target.vSeekBar = finder.castView((View) finder.findRequiredView(source, R.id.media_player_seek_bar, "field 'vSeekBar'"), R.id.media_player_seek_bar, "field 'vSeekBar'");
        target.vCurrentTime = finder.castView((View) finder.findRequiredView(source, R.id.media_player_current_time, "field 'vCurrentTime'"), R.id.media_player_current_time, "field 'vCurrentTime'");
        target.vDuration = finder.castView((View) finder.findRequiredView(source, R.id.media_player_duration, "field 'vDuration'"), R.id.media_player_duration, "field 'vDuration'");
        target.vExternalLink = finder.castView((View) finder.findRequiredView(source, R.id.external_link, "field 'vExternalLink'"), R.id.external_link, "field 'vExternalLink'");
    }

    /**
     * Nulls every field that inject assigned so the activity stops referring to the views. Only
     * the fields are cleared: the click listeners stay on the views and still capture target.
     */
    @Override public void reset(T target) {
        target.vAppBar = null;
        target.vImage = null;
        target.vMusics = null;
        target.vBiographySection = null;
        target.vBiographyShower = null;
        target.vBiographyCollapseImage = null;
        target.vBiography = null;
        target.vArtistVenues = null;
        target.vUpcomingEvents = null;
        target.vPastEvents = null;
        target.vNoVenuesText = null;
        target.vNoUpcomingEventsText = null;
        target.vNoPastEventsText = null;
        target.vProgressBar = null;
        target.vAppBarLayout = null;
        target.vFollowButton = null;
        target.vSocialUsersPreview = null;
        target.vSectionUpcomingEvents = null;
        target.vSectionResidencies = null;
        target.vSectionPastEvents = null;
        target.vPlayButton = null;
        target.vPauseButton = null;
        target.vPlayerLoading = null;
        target.vMediaPlayer = null;
        target.vSeekBar = null;
        target.vCurrentTime = null;
        target.vDuration = null;
        target.vExternalLink = null;
    }
}
