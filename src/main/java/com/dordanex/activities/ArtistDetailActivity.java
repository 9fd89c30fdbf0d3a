/*
 * Shows one artist's detail screen. It reads the artist id from the launching intent, fetches a
 * CompleteArtist through ArtistLoader, then fills the header, biography, venues, events, follower
 * preview and follow button from it, and offers an audio preview player. The artist field stays
 * null until onArtistLoaded, so handlers that read it are meant to run after a successful load.
 * Follow taps go through FollowAttendActions, whose callbacks re-enable the button, update the
 * current user's followed set and re-bind. Playback uses the MediaPlayerHelper held in the
 * inherited resource field, whose state and progress callbacks drive the play and pause buttons,
 * the seek bar and the time labels.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.ReleasingActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.analytics.MixpanelTracker;
import com.dordanex.attendance.ArtistLoader;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.model.Artist;
import com.dordanex.model.CompleteArtist;
import com.dordanex.model.Venue;
import com.dordanex.model.artists.ArtistEvent;
import com.dordanex.ui.adapters.ArtistEventsAdapter;
import com.dordanex.ui.adapters.ArtistVenuesAdapter;
import com.dordanex.ui.adapters.MusicTagAdapter;
import com.dordanex.ui.animationHelpers.ObjectSlider;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.helpers.LoadingViewHelper;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;
import com.dordanex.util.ArtistShareHelper;
import com.dordanex.util.MediaPlayerHelper;
import com.dordanex.util.TextFormatter;
import com.dordanex.view.HeaderMusicMiniView;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * Implements the follow callback and both player listener interfaces so the activity itself
 * receives follow results and playback events.
 */
public class ArtistDetailActivity extends ReleasingActivity implements
        FollowAttendActions.ArtistFollowCallback, MediaPlayerHelper.StateListener,
        MediaPlayerHelper.ProgressListener {
    /**
     * The view fields are filled by ButterKnife.inject in onCreate and are usable only after that
     * call.
     */
    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.app_bar_layout) protected AppBarLayout vAppBarLayout;
    
    @InjectView(R.id.artist_image) protected ImageView vImage;
    @InjectView(R.id.artist_musics) protected HeaderMusicMiniView vMusics;
    @InjectView(R.id.text_biography) protected TextView vBiography;
    @InjectView(R.id.section_biography_wrapper) protected View vBiographySection;
    @InjectView(R.id.detail_biography_shower) protected LinearLayout vBiographyShower;
    @InjectView(R.id.detail_biography_collapse_image) protected ImageView vBiographyCollapseImage;
    
    @InjectView(R.id.artist_venues) protected GridView vArtistVenues;
    @InjectView(R.id.upcoming_events) protected RecyclerView vUpcomingEvents;
    @InjectView(R.id.past_events) protected RecyclerView vPastEvents;
    
    @InjectView(R.id.empty_venues) protected TextView vNoVenuesText;
    @InjectView(R.id.empty_upcoming_events) protected TextView vNoUpcomingEventsText;
    @InjectView(R.id.empty_past_events) protected TextView vNoPastEventsText;
    
    @InjectView(R.id.progress_bar) protected View vProgressBar;
    @InjectView(R.id.follow_button) protected Button vFollowButton;
    @InjectView(R.id.social_users_preview) protected View vSocialUsersPreview;
    @InjectView(R.id.section_upcoming_events_wrapper) protected View vSectionUpcomingEvents;
    @InjectView(R.id.section_residencies_wrapper) protected View vSectionResidencies;
    @InjectView(R.id.section_past_events_wrapper) protected View vSectionPastEvents;

    /**
     * Player controls: showPlayButton and showPauseButton swap the two buttons so that one of them
     * is hidden whenever either method runs.
     */
    @InjectView(R.id.media_player_button_play) protected View vPlayButton;
    @InjectView(R.id.media_player_button_pause) protected View vPauseButton;
    @InjectView(R.id.media_player_loading) protected View vPlayerLoading;
    @InjectView(R.id.media_player) protected RelativeLayout vMediaPlayer;
    @InjectView(R.id.media_player_seek_bar) protected SeekBar vSeekBar;
    @InjectView(R.id.media_player_current_time) protected TextView vCurrentTime;
    @InjectView(R.id.media_player_duration) protected TextView vDuration;
    @InjectView(R.id.external_link) protected ImageView vExternalLink;

    /**
     * Taken from the intent extra; the value -1 is rejected in onCreate.
     */
    protected int artistId;
    /**
     * Null until onArtistLoaded; follow, share, play and the result handler all read it.
     */
    protected CompleteArtist artist;
    /**
     * Built lazily on the first biography tap, because its target height is measured from the
     * laid-out text at that moment.
     */
    private ObjectSlider biographySlider;
    /**
     * Remembers which side of the 0.7 collapse threshold the app bar was last on, so the show and
     * hide calls run only when it crosses the threshold.
     */
    protected boolean headerCollapsed = false;
    /**
     * One formatter serves both the current-time and duration labels, so both use the same units
     * and format.
     */
    protected TextFormatter timeFormatter = new TextFormatter();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before inject, because every lookup searches the inflated views.
        setContentView(R.layout.activity_artist_detail);
        ButterKnife.inject(this);

        // Configura a toolbar 
        setSupportActionBar(vAppBar);

        // getSupportActionBar returns the toolbar only after setSupportActionBar has run just
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created before any play tap so that playTrack, pauseTrack and the seek bar have a
        // helper; playPreview later registers this activity as its listener.
        resource = new MediaPlayerHelper();

        // Pega id do artista que foi passado na Intent.
        artistId = getIntent().getIntExtra("artist_id", -1);
        // -1 is also the default that getIntExtra returns when no extra exists, so launching
        // without "artist_id" ends in this exception.
        if (-1 == artistId) {
            throw new RuntimeException("ArtistDetailActivity requires intent extras.");
        }

        // Festival builds hide the three event sections; bindArtist never changes the wrappers'
        // visibility, so they stay hidden.
        if (AppConstants.IS_FESTIVAL) {
            vSectionUpcomingEvents.setVisibility(View.GONE);
            vSectionResidencies.setVisibility(View.GONE);
            vSectionPastEvents.setVisibility(View.GONE);
        }

        vArtistVenues.setFocusable(false);

        // Each RecyclerView gets its own layout manager, because a LayoutManager can be attached
        // to only one RecyclerView.
        LinearLayoutManager upcomingLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        vUpcomingEvents.setLayoutManager(upcomingLayoutManager);

        LinearLayoutManager pastLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        vPastEvents.setLayoutManager(pastLayoutManager);

        // Carrega o artista
        loadArtist();

        // Verifica qual é o status do appbar e decide se compacta ou não o header.
        initAppBarListener();
    }

    /**
     * verticalOffset is zero when expanded and grows negative as the bar collapses, so it is made
     * positive and divided by the total range. Example: range 400 and offset -300 give 0.75 > 0.7,
     * so the follow button and social preview get LoadingViewHelper.show. Scrolling back to offset
     * -200 gives 0.5, so hide runs once.
     */
    protected void initAppBarListener() {
        vAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                float scrollRange = appBarLayout.getTotalScrollRange();
                float relativeOffset = (float) Math.abs(verticalOffset) / scrollRange;

                if (relativeOffset > 0.7f) {
                    if (!headerCollapsed) {
                        headerCollapsed = true;

                        LoadingViewHelper.show(vFollowButton);
                        LoadingViewHelper.show(vSocialUsersPreview);
                    }
                } else if (headerCollapsed) {
                    headerCollapsed = false;

                    LoadingViewHelper.hide(vFollowButton);
                    LoadingViewHelper.hide(vSocialUsersPreview);
                }
            }
        });
    }

    /**
     * Festival builds fall back to the default menu and get no share item. Other builds inflate
     * the share menu and return true so it is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (AppConstants.IS_FESTIVAL)
            return super.onCreateOptionsMenu(menu);
        else
            getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.menu_action_share:
                shareArtist();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares by id and name, then logs the share together with the artist's music ids.
     */
    protected void shareArtist() {
        ArtistShareHelper shareHelper = new ArtistShareHelper();
        shareHelper.share(this, artist.getIdArtist(), artist.getName());
        EventTracker.trackShareArtist(artist.getName(),
                artist.getMusicsIds());
    }

    /**
     * On success the artist is stored and bound before the progress bar is hidden, and the view is
     * logged. On failure the progress bar is hidden and a generic error snackbar is shown, with no
     * retry.
     */
    protected void loadArtist() {
        new ArtistLoader().loadArtist(artistId, new ArtistLoader.ArtistLoadListener() {
            @Override
            public void onArtistLoaded(CompleteArtist loadedArtist) {
                artist = loadedArtist;
                bindArtist();

                vProgressBar.setVisibility(View.GONE);

                EventTracker.trackViewArtist(artist.getIdArtist(), artist.getName(),
                        artist.getMusicsIds());
            }

            @Override
            public void onArtistFailed() {
                vProgressBar.setVisibility(View.GONE);
                NotificationHelper.showSnackbar(findViewById(android.R.id.content),
                        getString(R.string.error_unknown));
            }
        });
    }

    /**
     * The slider's range is fixed when it is first created: 0 to the biography height measured
     * then. Every tap after that toggles between the same two heights over 500 ms.
     */
    @OnClick(R.id.section_biography_wrapper)
    protected void toggleBiography() {
        if (biographySlider == null) {
            biographySlider = new ObjectSlider(vBiographyShower, vBiographyCollapseImage, 0,
                    getBiographyHeight());
            biographySlider.setDuration(500);
        }
        biographySlider.toggleAnimation();
    }

    /**
     * An empty list shows the empty text and still installs an adapter over the empty list. The
     * empty text is never hidden here, so a non-empty list keeps its layout default.
     */
    protected void showVenues(ArrayList<Venue> venues) {
        if (venues.isEmpty()) {
            vNoVenuesText.setVisibility(View.VISIBLE);
        }
        ArtistVenuesAdapter venuesAdapter = new ArtistVenuesAdapter(this, venues);
        vArtistVenues.setAdapter(venuesAdapter);
    }

    /**
     * An empty list shows the empty text and leaves any earlier adapter in place. A non-empty list
     * hides the text and installs a new adapter.
     */
    protected void showUpcomingEvents(ArrayList<ArtistEvent> events) {
        if (events.isEmpty()) {
            vNoUpcomingEventsText.setVisibility(View.VISIBLE);
        } else {
            vNoUpcomingEventsText.setVisibility(View.GONE);

            ArtistEventsAdapter eventsAdapter = new ArtistEventsAdapter(this, events);
            vUpcomingEvents.setAdapter(eventsAdapter);
        }
    }

    /**
     * Same rule as upcoming events, applied to the past-events list and its own empty text.
     */
    protected void showPastEvents(ArrayList<ArtistEvent> events) {
        if (events.isEmpty()) {
            vNoPastEventsText.setVisibility(View.VISIBLE);
        } else {
            vNoPastEventsText.setVisibility(View.GONE);

            ArtistEventsAdapter eventsAdapter = new ArtistEventsAdapter(this, events);
            vPastEvents.setAdapter(eventsAdapter);
        }
    }

    @Override
    protected String getScreenName() {
        // Example: artistId 42 gives "ArtistDetailActivity::42"; a subclass reports its own simple
        // name instead.
        return this.getClass().getSimpleName() + "::" + artistId;
    }

    /**
     * The empty-list texts are set before the show methods so that any text made visible already
     * has content. The seek bar listener is attached here, once the artist is known, rather than
     * in onCreate.
     */
    protected void bindArtist() {
        getSupportActionBar().setTitle(artist.getName());

        vNoVenuesText.setText(getString(R.string.empty_list_artist_venues));
        vNoUpcomingEventsText.setText(getString(R.string.empty_list_artist_upcoming_events));
        vNoPastEventsText.setText(getString(R.string.empty_list_artist_past_events));

        ImageLoader.loadImage(this, artist.getImageUrl(), vImage);
        bindMusics();
        bindBiography();
        showVenues(artist.getVenues());
        showUpcomingEvents(artist.getUpcomingEvents());
        showPastEvents(artist.getPastEvents());
        bindSocialUsers();
        bindFollowButton();
        setupSeekBar();
    }

    /**
     * A new view holder is built on every call, so after follow or unfollow the preview is rebuilt
     * from artist.getFollowingUsers().
     */
    public void bindSocialUsers() {
        vSocialUsersPreview.setVisibility(View.VISIBLE);
        SocialUsersPreviewViewHolder socialUsersPreviewViewHolder =
                new SocialUsersPreviewViewHolder(this, vSocialUsersPreview);
        socialUsersPreviewViewHolder.showUsers(artist.getFollowingUsers());
    }

    /**
     * An empty biography hides the whole section, which removes its tap target as well.
     */
    protected void bindBiography() {
        if (artist.getBiography().isEmpty()) {
            vBiographySection.setVisibility(View.GONE);
        } else {
            vBiographySection.setVisibility(View.VISIBLE);
            vBiography.setText(artist.getBiography());
        }
    }

    /**
     * Line height times line count, plus top and bottom padding, plus 5 dp. Example: 40 px lines ×
     * 6 lines + 8 + 8 padding = 256, plus 10 px for 5 dp at 320 dpi, gives 266. getLineCount is 0
     * until the text is laid out.
     */
    private int getBiographyHeight() {
        return Math.round(vBiography.getLineHeight() * vBiography.getLineCount()
                + vBiography.getCompoundPaddingBottom() + vBiography.getCompoundPaddingTop())
                + dpToPx(5);
    }

    /**
     * Scales by densityDpi over 160. Example: densityDpi 320 turns 5 dp into 10 px.
     */
    public int dpToPx(int dp) {
        // densityDpi is an int, so it is converted to float to keep the ratio from being
        // truncated. Example: 240 dpi gives 5 × 1.5 = 7.5, which rounds to 8.
        float density = getResources().getDisplayMetrics().densityDpi;
        return Math.round((float) dp * (density / (float)DisplayMetrics.DENSITY_DEFAULT));
    }

    protected void bindMusics() {
        vMusics.setMusicTagAdapter(new MusicTagAdapter(this, artist.getMusics(), 5));
    }

    /**
     * Starts from the empty heart and switches to the filled one if the current user follows this
     * artist. The new drawable copies the bounds of the button's existing left drawable, because
     * setCompoundDrawables draws with the bounds it is given; the button must therefore already
     * have a left drawable. The text shows the follower count.
     */
    protected void bindFollowButton() {
        Drawable followController = getResources().getDrawable(R.drawable.ic_heart_void);

        if (DordanexApplication.getCurrentUser().isFollowingArtist(artist.getIdArtist())) {
            followController = getResources().getDrawable(R.drawable.ic_heart_filled);
        }

        followController.setBounds(vFollowButton.getCompoundDrawables()[0].getBounds());
        vFollowButton.setText(getString(R.string.follow_button_user_count, artist.getFollowersCount()));

        vFollowButton.setCompoundDrawables(followController, null, null, null);
    }

    /**
     * Each tap restarts the preview and re-applies the external link for the artist's source.
     */
    @OnClick(R.id.media_player_button_play)
    protected void playTrack() {
        playPreview(resource, artist.getPreviewUrl(), artist.getName());
        setupExternalLink(artist.getOriginalUrl(), artist.getSource(), artist.getName());
    }

    /**
     * The loading indicator is hidden as well, so a pause during buffering leaves no spinner. The
     * pause is logged to both trackers.
     */
    @OnClick(R.id.media_player_button_pause)
    protected void pauseTrack() {
        showPlayButton();
        vPlayerLoading.setVisibility(View.GONE);

        resource.pause();
        DordanexApplication.getAnalyticsTracker().trackEvent("artist-preview-pause", artist.getName());
        DordanexApplication.getMixpanelTracker().trackEventWithProperties("Paused artist preview",
                new MixpanelTracker.PropertyBuilder()
                        .add("Artist", artist.getName()));
    }

    /**
     * The button stays unclickable until one of the four follow callbacks re-enables it, which
     * blocks overlapping requests. toggleArtistFollow chooses between following and unfollowing.
     */
    @OnClick(R.id.follow_button)
    protected void followArtist() {
        disableFollowButton();

        new FollowAttendActions().toggleArtistFollow(artist, this);
    }

    /**
     * The artist is passed wrapped as its Artist base type, and request code 45646 is matched in
     * onActivityResult to read back the updated follower count.
     */
    @OnClick(R.id.social_users_preview)
    protected void viewFollowingUsers() {
        Intent intent = new Intent(this, ArtistFollowingUsersListActivity.class);
        intent.putExtra("id_artist", artist.getIdArtist());
        intent.putExtra("artist",
                Parcels.wrap(Artist.class, artist));
        startActivityForResult(intent, 45646);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any returned intent for this request applies. A missing
        // count extra falls back to the current count, which leaves the count unchanged.
        if (45646 == requestCode && data != null) {
            artist.setFollowersCount(data.getIntExtra("artist_followers_count",
                    artist.getFollowersCount()));
            bindFollowButton();
        }
    }

    /**
     * With clickable false, taps no longer trigger followArtist until a callback calls
     * setClickable(true).
     */
    protected void disableFollowButton() {
        vFollowButton.setClickable(false);
    }
    
    public void showPlayButton() {
        vPauseButton.setVisibility(View.GONE);
        vPlayButton.setVisibility(View.VISIBLE);
    }
    
    public void showPauseButton() {
        vPlayButton.setVisibility(View.GONE);
        vPauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * The user's followed set is updated before bindFollowButton, because that method reads
     * isFollowingArtist to choose the heart icon.
     */
    @Override
    public void onArtistFollowed() {
        vFollowButton.setClickable(true);
        DordanexApplication.getCurrentUser().addFollowedArtist(artist);
        bindFollowButton();
        bindSocialUsers();
    }

    /**
     * The user's state is unchanged here, so re-binding restores the icon that was shown before
     * the tap.
     */
    @Override
    public void onArtistFollowFailed() {
        vFollowButton.setClickable(true);
        bindFollowButton();
    }

    /**
     * The followed artist is removed before re-binding, so the icon switches back to the empty
     * heart.
     */
    @Override
    public void onArtistUnfollowed() {
        vFollowButton.setClickable(true);
        DordanexApplication.getCurrentUser().removeFollowedArtist(artist.getIdArtist());
        bindFollowButton();
        bindSocialUsers();
    }

    /**
     * As with a failed follow, only the button is re-enabled and re-bound from unchanged state.
     */
    @Override
    public void onArtistUnfollowFailed() {
        vFollowButton.setClickable(true);
        bindFollowButton();
    }

    /**
     * Only the two recognised source values set an icon; any other value keeps whatever image the
     * view already shows. Each call replaces the click listener, which opens the captured url with
     * ACTION_VIEW after logging to both trackers.
     */
    public void setupExternalLink(final String url, String source, final String artistName) {
        if ("soundcloud".equals(source)) {
            vExternalLink.setImageResource(R.drawable.ic_soundcloud);
        } else if ("spotify".equals(source)) {
            vExternalLink.setImageResource(R.drawable.ic_spotify);
        }

        vExternalLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DordanexApplication.getAnalyticsTracker().trackEvent("artist-external-url", artistName);
                DordanexApplication.getMixpanelTracker().trackEventWithProperties("Clicked to artist external link",
                        new MixpanelTracker.PropertyBuilder()
                                .add("Artist", artistName));
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Only user drags seek the player. The programmatic setProgress in onProgress arrives with
     * fromUser false, so it does not feed back into seekTo.
     */
    public void setupSeekBar() {
        vSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    resource.seekTo(progress);
                    updateCurrentTime(progress);
                }
            }
            
            @Override public void onStartTrackingTouch(SeekBar seekBar) {
                // Empty
            }
            
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                // Empty
            }
        });
    }
    
    /**
     * The listeners are registered before playTrack so that early state and progress callbacks
     * reach this activity. The pause button and loading indicator stay visible until onStarted
     * hides the indicator.
     */
    protected void playPreview(
            MediaPlayerHelper mediaPlayer, String previewUrl, String artistName) {
        mediaPlayer.setPlaybackListener(this);
        mediaPlayer.setProgressListener(this);
        showPauseButton();
        vPlayerLoading.setVisibility(View.VISIBLE);
        vMediaPlayer.setVisibility(View.VISIBLE);
        mediaPlayer.playTrack(previewUrl);
        DordanexApplication.getAnalyticsTracker().trackEvent("artist-preview-play", artistName);

        DordanexApplication.getMixpanelTracker().trackEventWithProperties("Played artist preview",
                new MixpanelTracker.PropertyBuilder()
                        .add("Artist", artistName));
    }
    
    protected void updateCurrentTime(int progress) {
        // Uses the same units that the helper reports for progress and duration.
        vCurrentTime.setText(timeFormatter.formatDuration(progress));
    }

    /**
     * Playback has begun, so the loading indicator added in playPreview is removed.
     */
    @Override
    public void onStarted() {
        vPlayerLoading.setVisibility(View.GONE);
    }

    /**
     * When the track ends, the play button returns so it can be started again.
     */
    @Override
    public void onCompleted() {
        showPlayButton();
    }

    @Override
    public void onStopped() {
        showPlayButton();
    }

    @Override
    public void onDuration(int duration) {
        // Setting max to the duration puts onProgress values and user seek positions on one scale.
        vSeekBar.setMax(duration);
        vDuration.setText(timeFormatter.formatDuration(duration));
    }

    @Override
    public void onProgress(int progress) {
        // Moves the seek bar and refreshes the current-time label together on each progress
        // report.
        vSeekBar.setProgress(progress);
        updateCurrentTime(progress);
    }
}
