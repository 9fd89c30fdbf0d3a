/*
 * Shows three radio groups for recommendation frequency, follower communications and reminders.
 * Each group is preselected from one NotificationSettings object and wired so that every new
 * choice is written straight back into it, with no save button. onCreate injects the views, builds
 * the settings from this activity, then runs the three setup methods. Each setup method reads the
 * stored value first and only then attaches its listener.
 */
package com.dordanex.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.model.NotificationSettings;

public class NotificationSettingsActivity extends NetworkAwareActivity {

    @SuppressWarnings("unused")
    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;
    @InjectView(R.id.reminders_config_group)
    protected RadioGroup vRemindersGroup;
    @InjectView(R.id.followers_communications_config_group)
    protected RadioGroup vFollowersGroup;
    @InjectView(R.id.recommendations_config_group)
    protected RadioGroup vRecommendationsGroup;

    /**
     * Created in onCreate before the setup methods run; every listener reads and writes through
     * this one instance.
     */
    protected NotificationSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_notifications);
        // Injection must follow setContentView, because the views are looked up in the inflated
        // layout. It must also come before setSupportActionBar, which uses vAppBar.
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        settings = new NotificationSettings(this);
        setupRecommendationsConfig();
        setupFollowersConfig();
        setupRemindersConfig();
    }

    /**
     * Maps the stored minimum gap to a button: 0 checks always, 86400000 (one day in milliseconds)
     * checks daily, and 604800000 (seven days) checks weekly. Any other value leaves the group
     * unchecked.
     */
    protected void setupRecommendationsConfig() {
        int minDelta = settings.getMinTimeBetweenRecommendations();
        if (0 == minDelta) {
            vRecommendationsGroup.check(R.id.recommendations_config_always);
        }
        else if (86400000 == minDelta) {
            vRecommendationsGroup.check(R.id.recommendations_config_daily);
        }
        else if (604800000 == minDelta) {
            vRecommendationsGroup.check(R.id.recommendations_config_weekly);
        }

        // The listener is attached after the initial check call, so preselecting the stored value
        // does not write it back.
        vRecommendationsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.recommendations_config_always == checkedId) {
                    settings.setMinTimeBetweenRecommendations(0);
                }
                else if (R.id.recommendations_config_daily == checkedId) {
                    settings.setMinTimeBetweenRecommendations(86400000);
                }
                else if (R.id.recommendations_config_weekly == checkedId) {
                    settings.setMinTimeBetweenRecommendations(604800000);
                }
            }
        });
    }

    protected void setupFollowersConfig() {
        String setting = settings.getFollowersCommunications();
        // Calls equals on the returned string, so the getter must not return null. A value other
        // than yes or no leaves both buttons unchecked.
        if (setting.equals("yes")) {
            vFollowersGroup.check(R.id.followers_communications_config_yes);
        }
        else if (setting.equals("no")) {
            vFollowersGroup.check(R.id.followers_communications_config_no);
        }

        vFollowersGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.followers_communications_config_yes == checkedId) {
                    settings.setFollowersCommunications("yes");
                }
                else if (R.id.followers_communications_config_no == checkedId) {
                    settings.setFollowersCommunications("no");
                }
            }
        });
    }

    protected void setupRemindersConfig() {
        String setting = settings.getReminderSetting();
        // Same pattern as the followers group but with three string values; an unknown value
        // leaves no reminder button checked.
        if (setting.equals("always")) {
            vRemindersGroup.check(R.id.reminders_config_always);
        }
        else if (setting.equals("ask")) {
            vRemindersGroup.check(R.id.reminders_config_ask);
        }
        else if (setting.equals("never")) {
            vRemindersGroup.check(R.id.reminders_config_never);
        }

        vRemindersGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.reminders_config_always == checkedId) {
                    settings.setReminderSetting("always");
                }
                else if (R.id.reminders_config_ask == checkedId) {
                    settings.setReminderSetting("ask");
                }
                else if (R.id.reminders_config_never == checkedId) {
                    settings.setReminderSetting("never");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, behaves like Back; every other item goes to
        // the superclass.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }
}
