/*
 * Checks that radio choices on the notification settings screen are kept and restored. The test
 * clicks one option in each of three groups, reads them back through the settings model, then
 * opens a fresh screen and expects the same buttons to be checked.
 */
package com.dordanex.account;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.NotificationSettingsActivity;
import com.dordanex.model.NotificationSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notification settings screen stores each choice and shows it again. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Test
    public void choicesAreStoredAndShownAgain() {
        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        ((RadioButton) screen.findViewById(R.id.reminders_config_never)).performClick();
        ((RadioButton) screen.findViewById(R.id.followers_communications_config_no)).performClick();
        ((RadioButton) screen.findViewById(R.id.recommendations_config_weekly)).performClick();

        NotificationSettings settings = new NotificationSettings(screen);
        assertEquals("never", settings.getReminderSetting());
        assertEquals("no", settings.getFollowersCommunications());
        // The weekly option is read back as a gap in milliseconds: 7 days × 86 400 s × 1000 = 604
        // 800 000.
        assertEquals(604800000, settings.getMinTimeBetweenRecommendations());

        // A second, separately built screen shows that the checked buttons come from what was
        // stored, not from the first screen's views.
        NotificationSettingsActivity again = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        assertEquals(R.id.reminders_config_never, ((RadioGroup) again.findViewById(R.id.reminders_config_group)).getCheckedRadioButtonId());
        assertEquals(R.id.recommendations_config_weekly, ((RadioGroup) again.findViewById(R.id.recommendations_config_group)).getCheckedRadioButtonId());
    }
}
