/*
 * Walks from an event's line-up to one of its artists in Robolectric. The test signs up and logs
 * in a user, opens event 1, plays an artist preview from the line-up row, opens the artist screen,
 * plays and pauses the preview there, and follows and then unfollows the artist. After each follow
 * change it checks both the local user and the server's copy. Playback runs on ShadowMediaPlayer,
 * which needs the preview's media info registered before a player is prepared.
 */
package com.dordanex.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.TestApi;
import com.dordanex.activities.ArtistDetailActivity;
import com.dordanex.activities.EventDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** An artist of an event's line-up: preview player, artist screen, follow. */
@RunWith(RobolectricTestRunner.class)
public class ArtistDetailTest {

    private static final String PREVIEW = "https://music.example/preview/nora-pulse.mp3";

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void lineUpPreviewThenArtistScreenWithFollowAndPreview() throws Exception {
        TestApi.signUp("artist@example.com", "secret-pw");
        TestApi.login("artist@example.com", "secret-pw");
        // MediaInfo(30000, 0) describes a 30000 ms track with no preparation delay, which is why
        // both seek bars are expected to reach a max of 30000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PREVIEW), new ShadowMediaPlayer.MediaInfo(30000, 0));
        EventDetailActivity event = Session.openEvent(1);
        RecyclerView lineUp = event.findViewById(R.id.artists_list);
        // Event 1's line-up fills asynchronously to two rows; the first row is used.
        TestApi.waitFor(() -> lineUp.getChildCount() == 2);
        View row = lineUp.getChildAt(0);
        TestApi.click(row.findViewById(R.id.media_player_button_play));
        // The seek bar is looked up on the activity, not on the row.
        SeekBar lineUpSeekBar = event.findViewById(R.id.media_player_seek_bar);
        TestApi.waitFor(() -> lineUpSeekBar.getMax() == 30000);
        assertEquals(View.VISIBLE, row.findViewById(R.id.media_player_button_pause).getVisibility());
        assertEquals(View.GONE, event.findViewById(R.id.media_player_loading).getVisibility());

        // Clicking the card opens the artist screen, and Session.next hands back that activity.
        TestApi.click(row.findViewById(R.id.card_view));
        ArtistDetailActivity artist = Session.next(event, ArtistDetailActivity.class);
        // The title is set only after the artist has loaded, hence the polling.
        TestApi.waitFor(() -> "Nora Pulse".contentEquals(artist.getSupportActionBar().getTitle()));
        assertEquals("Techno live act from the harbour scene.", Session.text(artist, R.id.text_biography));

        TestApi.click(artist.findViewById(R.id.media_player_button_play));
        SeekBar seekBar = artist.findViewById(R.id.media_player_seek_bar);
        TestApi.waitFor(() -> seekBar.getMax() == 30000);
        assertEquals(View.VISIBLE, artist.findViewById(R.id.media_player_button_pause).getVisibility());
        TestApi.click(artist.findViewById(R.id.media_player_button_pause));
        assertEquals(View.VISIBLE, artist.findViewById(R.id.media_player_button_play).getVisibility());

        TestApi.click(artist.findViewById(R.id.follow_button));
        // The local user is awaited first, then the server copy is read; the second click reverses
        // both.
        TestApi.waitFor(() -> DordanexApplication.getCurrentUser().isFollowingArtist(1));
        assertTrue(Session.serverUser().isFollowingArtist(1));
        TestApi.click(artist.findViewById(R.id.follow_button));
        TestApi.waitFor(() -> !DordanexApplication.getCurrentUser().isFollowingArtist(1));
        assertFalse(Session.serverUser().isFollowingArtist(1));
    }
}
