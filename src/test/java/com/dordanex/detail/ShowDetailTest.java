/*
 * Checks attending a festival show. The stage screen is built directly from an intent carrying
 * festival id, place and stage name, and the show in its second row is opened. The test taps
 * attend, confirms the profile lists show 1, accepts the reminder dialog and inspects the
 * scheduled alarm. A second tap on attend removes the show from the profile and leaves no
 * scheduled alarm.
 */
package com.dordanex.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.antfluence.fortfestival.R;
import com.dordanex.TestApi;
import com.dordanex.activities.ShowDetailActivity;
import com.dordanex.activities.festival.FestivalStageShowsListActivity;
import com.dordanex.model.festivals.Show;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** A show of a festival stage: its screen, attend, and the reminder alarm. */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void attendAShowStoresItAndArmsItsReminder() throws Exception {
        TestApi.signUp("show@example.com", "secret-pw");
        TestApi.login("show@example.com", "secret-pw");
        // The stage card's intent (FestivalStageViewHolder), then the first show of that stage
        Intent stageIntent = new Intent(RuntimeEnvironment.getApplication(), FestivalStageShowsListActivity.class)
                .putExtra("com.dordanex.id_festival", 1)
                .putExtra("com.dordanex.festival_place_name", "Seafront Park")
                .putExtra("com.dordanex.festival_stage_name", "Main Stage");
        // setup() takes the activity through create, start and resume, so its shows list begins
        // loading.
        FestivalStageShowsListActivity stage = Robolectric.buildActivity(FestivalStageShowsListActivity.class, stageIntent).setup().get();
        RecyclerView shows = stage.findViewById(R.id.shows_list);
        // At least two rows must exist because the tap targets child 1.
        TestApi.waitFor(() -> shows.getChildCount() > 1);
        TestApi.click(shows.getChildAt(1).findViewById(R.id.card_main_section));
        ShowDetailActivity detail = Session.next(stage, ShowDetailActivity.class);
        assertEquals("Nora Pulse", Session.text(detail, R.id.show_name));

        TestApi.click(detail.findViewById(R.id.show_attend_button));
        // The dialog appearing is taken as the sign that the attend request has returned; the
        // profile is read only after that.
        TestApi.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        List<Show> attending = Session.serverUser().getAttendingShows();
        assertEquals(1, attending.size());
        assertEquals(1, attending.get(0).getIdShow());
        // The reminder tutorial: "always" arms the alarm 15 minutes before the show
        TestApi.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Worked: 15 * 60 * 1000 = 900000 ms, so a show starting at T ms expects the alarm at T -
        // 900000.
        assertEquals(attending.get(0).getStartDate().getTime() - 15 * 60 * 1000, alarm.getTriggerAtMs());
        // The alarm's PendingIntent holds the intent the reminder will deliver. The festival name
        // travels inside a nested bundle under "bundle_wrap", not as a top-level extra.
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("Nora Pulse", reminder.getStringExtra("show_name"));
        assertEquals("Portvale Summer Sound", reminder.getBundleExtra("bundle_wrap").getString("festival_name"));

        TestApi.click(detail.findViewById(R.id.show_attend_button));
        // The profile is reloaded on each poll until the show is gone, so the unattend has
        // completed before the test checks that no alarm remains.
        TestApi.waitFor(() -> Session.serverUser().getAttendingShows().isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
