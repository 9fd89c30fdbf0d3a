/*
 * Opens the main host with an empty intent and checks two of its tab fragments. Each fragment is
 * found through the fragment manager and its where_to_go_list view, then polled until the expected
 * name appears. The trending list is also checked for what it leaves out and for the order of two
 * events.
 */
package com.dordanex.discover;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.antfluence.fortfestival.R;
import com.dordanex.TestApi;
import com.dordanex.activities.MainActivity;
import com.dordanex.fragments.main.FestivalsFragment;
import com.dordanex.fragments.main.TrendingFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The festivals tab (GET /festivals) and the trending tab (GET /events/trending). */
@RunWith(RobolectricTestRunner.class)
public class FestivalsTrendingTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void festivalsAndTrendingTabsListTheirItems() {
        TestApi.login("ana@example.com", "secret123");
        MainActivity main = Session.main(new Intent());
        View festivals = list(main, FestivalsFragment.class);
        TestApi.waitFor(() -> Session.scrolled(festivals).contains("Portvale Summer Sound"));

        View trending = list(main, TrendingFragment.class);
        TestApi.waitFor(() -> Session.scrolled(trending).contains("Cedar Lines Live"));
        List<String> texts = Session.scrolled(trending);
        // Only events near the user, most attended first.
        assertFalse(texts.contains("Riverside Pop Open Air"));
        assertTrue(texts.indexOf("Harbour Techno Night") < texts.indexOf("Cedar Lines Live"));
    }

    /**
     * Scans the fragments the host's manager holds and returns the list view of the first one of
     * the requested type. If none is attached, an AssertionError naming the page's simple class
     * name fails the test.
     */
    static View list(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.where_to_go_list);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }
}
