/*
 * Lists the user's notifications, drawn from several campaign queries in the local campaign
 * database and ordered newest displayed first. onCreate sets up the toolbar, hides the list,
 * prompts the user to open notification settings when notifications are off, and starts a first
 * load. That load's callback creates the adapter and swaps the progress bar for the list. Every
 * onResume starts a loader without a callback, which rebuilds the shared notifications list and,
 * once the adapter exists, tells it to redraw. The list object is shared by the activity, the
 * adapter and the loaders, and the shown code changes it only on the UI thread.
 */
package com.dordanex.activities.whitelabel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.db.CampaignDatabase;
import com.dordanex.model.campaigns.Campaign;
import com.dordanex.ui.adapters.CampaignRecommendationAdapter;
import com.dordanex.ui.helpers.LoadingViewHelper;
import com.dordanex.ui.helpers.NotificationHelper;
import com.dordanex.view.CustomRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NotificationsWhiteLabelActivity extends NetworkAwareActivity {

  @InjectView(R.id.app_bar) protected Toolbar vAppBar;
  @InjectView(R.id.progress_bar) protected View vProgressBar;
  @InjectView(R.id.notifications_list) protected CustomRecyclerView vRecyclerView;
  @InjectView(R.id.empty_notifications) protected View vEmptyListView;

  /**
   * This same instance is handed to the adapter and is refilled in place by each loader.
   */
  protected ArrayList<Campaign> notifications = new ArrayList<>();
  protected CampaignRecommendationAdapter adapter;
  protected RecyclerView.LayoutManager layoutManager;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_white_label_notifications);
    ButterKnife.inject(this);
    setSupportActionBar(vAppBar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The list starts hidden until the first load's callback swaps it in for the progress bar.
    vRecyclerView.setVisibility(View.GONE);
    vRecyclerView.setEmptyView(vEmptyListView);


    checkNotificationsEnabled();

    loadNotifications();
    EventTracker.trackViewActivityScreen();
  }


  @Override
  public void onResume() {
    super.onResume();
    // On the first start this runs alongside the load begun in onCreate; both loaders rebuild the
    // list in full, so whichever finishes last decides the contents.
    refreshNotifications();
  }


  protected void checkNotificationsEnabled() {
    // Nothing is shown when notifications are enabled; otherwise a non-cancelable dialog offers a
    // single button that opens the system settings for this app.
    if (!NotificationHelper.areNotificationsEnabled(this)) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          LayoutInflater inflater = getLayoutInflater();
          View dialogLayout = inflater.inflate(R.layout.dialog_notifications_disabled, null);
          AlertDialog.Builder builder = new AlertDialog.Builder(NotificationsWhiteLabelActivity.this);
          builder.setView(dialogLayout)
          .setPositiveButton(R.string.discard_confirm_accept, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
              Intent intent = new Intent();
              // API 26 and up opens the channel settings page, 22 to 25 use the older extras, and 21
              // and below open the app details page.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, "com.antfluence.fortfestival.channel");
              }
              else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("app_package", getPackageName())
                .putExtra("app_uid", getApplicationInfo().uid);
              }
              else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setData(Uri.parse("package:" + getPackageName()));
              }
              startActivity(intent);
            }
          })
          .setCancelable(false)
          .create()
          .show();
        }
      });
    }
  }


  /**
   * Clears the list, then the loader refills it once read in the background. The adapter is created only
   * after this first load completes.
   */
  public void loadNotifications() {
    layoutManager = new LinearLayoutManager(this);
    vRecyclerView.setLayoutManager(layoutManager);
    notifications.clear();

    new NotificationsLoader(this, new LoadCallback() {
      @Override
      public void onLoaded() {
        adapter = new CampaignRecommendationAdapter(NotificationsWhiteLabelActivity.this, notifications);
        vRecyclerView.setAdapter(adapter);
        LoadingViewHelper.swapViews(vProgressBar, vRecyclerView);
      }
    }).execute(null, null, null);
  }


  public void refreshNotifications() {
    // No callback is passed, so this only refills the list and notifies the adapter if one exists;
    // if the first load has not finished, the list is just filled for the adapter to use once it
    // is created.
    new NotificationsLoader(this, null).execute(null, null, null);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (android.R.id.home == item.getItemId()) {
      onBackPressed();
      return true;
    }
    else {
      return super.onOptionsItemSelected(item);
    }
  }


  /**
   * Lets loadNotifications run its adapter setup only after the data is in place.
   */
  protected interface LoadCallback {
    void onLoaded();
  }


  /**
   * Reads the list off the UI thread, then fills the activity's list and notifies the adapter and
   * callback on the UI thread.
   */
  protected static class NotificationsLoader extends
  AsyncTask<Object, Boolean, Object> {

    protected NotificationsWhiteLabelActivity activity;
    protected LoadCallback callback;


    protected NotificationsLoader(NotificationsWhiteLabelActivity forThis, LoadCallback callback) {
      activity = forThis;
      this.callback = callback;
    }


    @Override
    protected Object doInBackground(Object... params) {
      // This runs on a background thread, so it only reads the database and touches no activity
      // state.
      CampaignDatabase database = DordanexApplication.getCacheManager();
      // Built apart and copied into the adapter's list on the UI thread in onPostExecute, so each
      // run is a full rebuild and repeated resumes never duplicate entries.
      ArrayList<Campaign> notifications = new ArrayList<>();
      notifications.addAll(database.getDisplayedEventRecommendations());
      notifications.addAll(database.getDisplayedFestivalRecommendations());
      notifications.addAll(database.getDisplayedEventExperiences());
      notifications.addAll(database.getDisplayedFestivalExperiences());
      notifications.addAll(database.getNewPromoterCommunications());
      notifications.addAll(database.getNewMemberCardCommunications());
      notifications.addAll(database.getNewVenueCommunications());
      notifications.addAll(database.getNewFestivalCommunications());
      // and now order is in oposite direction
      Collections.sort(notifications, new Comparator() {
        public int compare(Object o1, Object o2)
        {
          // The order is descending by displayed time: for times 100 and 200, compare(100, 200)
          // returns 200 - 100 = 100, a positive value, so 100 sorts after 200.
          return compareByDisplayedTime((Campaign) o1, (Campaign) o2);
        }

        public int compareByDisplayedTime(Campaign one, Campaign other) {
          return other.getDisplayedTime() - one.getDisplayedTime();
        }
      });
      return notifications;
    }


    @Override
    protected void onPostExecute(Object data) {
      super.onPostExecute(data);
      activity.notifications.clear();
      activity.notifications.addAll((ArrayList<Campaign>) data);
      // The adapter is null until the first load's callback creates it, so a refresh that finishes
      // earlier only fills the list.
      if (null != activity.adapter) {
        activity.adapter.notifyDataSetChanged();
      }
      // The callback runs after the list is filled, so the adapter it creates starts with the
      // loaded entries.
      if (null != callback) {
        callback.onLoaded();
      }
    }
  }
}
