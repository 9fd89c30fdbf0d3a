/*
 * Drives the search screen through its text box. One test reaches it from the tab host's search
 * button and expects matching events and venues in the list. The other builds it directly and
 * checks the messages for a one-letter phrase and for a phrase with no match. Each typing step
 * idles the main looper past the typing delay before the screen is read.
 */
package com.dordanex.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.TestApi;
import com.dordanex.activities.FinderActivity;
import com.dordanex.activities.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The toolbar search of the tab host opens FinderActivity, which searches as the user types (GET /search). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void typingSearchesAndListsTheResults() {
        TestApi.login("ana@example.com", "secret123");
        MainActivity main = Session.main(new Intent());
        TestApi.click(main.findViewById(R.id.search_button));
        // Robolectric records but does not launch the started activity, so the screen is built
        // from the recorded intent; getNextStartedActivity also removes that intent from the
        // queue.
        FinderActivity finder = Robolectric.buildActivity(FinderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View list = finder.findViewById(R.id.search_results_list);

        type(finder, "harbour");
        TestApi.waitFor(() -> list.getVisibility() == View.VISIBLE && Session.texts(list).contains("Harbour Techno Night"));
        assertTrue(Session.texts(list).contains("Harbour Club"));
    }

    @Test
    public void shortAndUnmatchedPhrasesShowTheirMessage() {
        TestApi.login("ana@example.com", "secret123");
        FinderActivity finder = Robolectric.buildActivity(FinderActivity.class).setup().get();
        TextView message = finder.findViewById(R.id.onscreen_message);

        // One letter gets the minimum-length message right after idling, with no wait for a
        // response.
        type(finder, "h");
        assertEquals(finder.getString(R.string.search_min_characters), message.getText().toString());
        type(finder, "qwxz");
        TestApi.waitFor(() -> finder.getString(R.string.search_empty).equals(message.getText().toString()));
        assertEquals(View.VISIBLE, message.getVisibility());
    }

    /**
     * Idling the main looper for 600 ms, past the half-second wait, runs the queued search before
     * the caller reads the screen.
     */
    static void type(FinderActivity finder, String text) {
        ((EditText) finder.findViewById(R.id.search_text_box)).setText(text);
        // The search waits half a second for more typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
