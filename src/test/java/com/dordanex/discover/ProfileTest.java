/*
 * Opens the tab host as a logged-in user, picks the profile fragment out of the fragment manager
 * and checks the profile's pager. The pager starts on page 0, a second selection of the same tab
 * moves it to page 1, and pages 2 to 4 each show one followed item loaded from the API.
 */
package com.dordanex.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.antfluence.fortfestival.R;
import com.dordanex.TestApi;
import com.dordanex.activities.MainActivity;
import com.dordanex.fragments.main.UserProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The own-profile tab, its pages (agenda, artists, festivals, venues) and the reselect that shows the agenda. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void profileTabShowsTheUserAndWhatSheFollows() {
        TestApi.login("ana@example.com", "secret123");
        MainActivity main = Session.main(new Intent());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(4).select();
        // The loop keeps the last UserProfileFragment the manager holds; with none, profile stays
        // null and the next line fails with a NullPointerException.
        Fragment profile = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserProfileFragment) {
                profile = f;
            }
        }
        assertTrue(Session.texts(profile.getView()).contains("Ana Costa"));
        ViewPager pages = profile.getView().findViewById(R.id.view_pager);
        assertEquals(0, pages.getCurrentItem());

        // A second tap on the profile tab shows the agenda.
        tabs.getTabAt(4).select();
        assertEquals(1, pages.getCurrentItem());
        TestApi.waitFor(() -> Session.texts(pages).contains("Harbour Techno Night"));
        // Indexed by page number, so slots 0 and 1 stay null and page 2 reads followed[2].
        String[] followed = {null, null, "Nora Pulse", "Portvale Summer Sound", "Harbour Club"};
        for (int page = 2; page <= 4; page++) {
            pages.setCurrentItem(page);
            // Copied to a local because the lambda below can only capture an effectively final
            // variable, which page is not.
            String name = followed[page];
            TestApi.waitFor(() -> Session.texts(pages).contains(name));
        }
    }
}
