/*
 * Shows one festival show and lets the user attend it, view its attendees or share it. onCreate
 * takes the show either by id or from parcel extras. With an id, loadShow shows any cached copy
 * and then requests the show from the private API. Both paths end in bindShow, which fills every
 * view and replaces the artists fragment. Attend taps go through FollowAttendActions, whose
 * callbacks update the current user's attendance, prompt or cancel a reminder, re-enable the
 * button and refresh the attendance views. The show field is read by nearly every method and must
 * be set before bindShow or any click handler runs.
 */
package com.dordanex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.DordanexApplication;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.fragments.artist.EmbededArtistsListFragment;
import com.dordanex.model.ImageItem;
import com.dordanex.model.festivals.Place;
import com.dordanex.model.festivals.Show;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.ui.viewHolder.social.SocialUsersPreviewViewHolder;
import com.dordanex.util.DateUtils;
import com.dordanex.util.MediaPlayerHelper;
import com.dordanex.util.TextFormatter;
import com.dordanex.attendance.FollowAttendActions;
import com.dordanex.view.AttendFloatingActionButton;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.Parcels;

import retrofit.client.Response;

/**
 * Activity for displaying the details of a show
 */
public class ShowDetailActivity extends NetworkAwareActivity implements
        FollowAttendActions.ShowAttendCallback, MediaPlayerHelper.ResultCallback {

  /**
   * Id from the intent extra; -1 means the show arrives as a parcel and is not fetched.
   */
  protected int showId;
  /**
   * Records which of the two description views is showing; only toggleDescription changes it.
   */
  protected boolean descriptionExpanded = false;

  protected Show show;

  /**
   * Set only on the parcel path in onCreate.
   */
  protected Place place;

  @InjectView(R.id.app_bar)
  protected Toolbar vAppBar;

  @InjectView(R.id.header_image)
  protected ImageView vHeaderImage;

  @InjectView(R.id.show_name)
  protected TextView vShowName;

  @InjectView(R.id.show_date)
  protected TextView vShowDate;

  @InjectView(R.id.show_place)
  protected TextView vShowPlace;

  @InjectView(R.id.show_description_short)
  protected TextView vDescriptionShort;

  @InjectView(R.id.show_description)
  protected TextView vDescription;

  @InjectView(R.id.section_description_wrapper)
  protected View vDescriptionSection;

  @InjectView(R.id.detail_description_collapse_image)
  protected ImageView vDescriptionCollapseImage;

  @InjectView(R.id.music_genres)
  protected TextView vMusicStyles;

  @InjectView(R.id.show_attend_button)
  protected AttendFloatingActionButton vWillAttendButton;

  @InjectView(R.id.social_users_preview)
  protected View vSocialUsersPreview;

  @InjectView(R.id.progress_bar)
  protected View vProgressBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show_detail);
    // Views must be injected before the toolbar is installed and before any bind, since both read
    // the injected fields.
    ButterKnife.inject(this);
    setSupportActionBar(vAppBar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    // Load the show from API or from parcel
    this.showId = getIntent().getIntExtra("id_show", -1);
    // A valid id takes precedence: the show is fetched even if a parcel was also passed.
    if (-1 != showId) {
      loadShow();
    } else {
      // The parcel path expects the show extra to be present; festival id and name come from
      // separate extras and fall back to -1 and null when absent.
      this.show = Parcels.unwrap(getIntent().getParcelableExtra("show"));
      this.place = Parcels.unwrap(getIntent().getParcelableExtra("place"));
      this.show.setIdFestival(getIntent().getIntExtra("festival_id", -1));
      this.show.setFestivalName(getIntent().getStringExtra("festival_name"));
      bindShow();
    }
  }

  protected void loadShow() {
    // The spinner stays visible until bindShow hides it, either on the cached copy or on the API
    // answer.
    vProgressBar.setVisibility(View.VISIBLE);
    // Cache key example: show id 42 gives "show-42".
    String key = "show-" + showId;
    Show storedShow = (Show) DordanexApplication.getDataManager().get(key);
    // A cached copy is bound at once and the request below still runs, so bindShow can run twice,
    // the second time with the server's data.
    if (null != storedShow) {
      this.show = storedShow;
      bindShow();
    }
    DordanexApplication
            .getAppComponent()
            .getPrivateService()
            .getShow(
                    AppConstants.APP_ID,
                    showId,
                    DordanexApplication.getAppComponent()
                            .getAuthStore()
                            .getAccessToken(),
                    new ApiCallback() {
                      @Override
                      public void success(Object obj, Response response) {
                        onShowLoaded((Show) obj, response);
                      }

                      // Replaces any cached show with the server's and rebinds all views.
                      public void onShowLoaded(Show show, Response response) {
                        ShowDetailActivity.this.show = show;
                        bindShow();
                      }

                      @Override
                      public void handleError(ErrorResponse error) {
                        // Any error closes the screen, even when a cached copy is already
                        // displayed.
                        ShowDetailActivity.this.finish();
                      }
                    });
  }

  @Override
  protected String getScreenName() {
    if (this.show != null) {
      return getClass().getSimpleName() + "-" + this.show.getName() + " @ "
              + this.show.getFestivalName();
    }

    return getClass().getSimpleName() + "-" + this.showId;
  }

  protected void bindShow() {
    // Tracked on every bind, so a cached copy followed by the API answer records two views.
    EventTracker
            .trackViewShow(show.getIdFestival(), show.getFestivalName(), show.getIdShow(),
                    show.getName(), show.getMusicsIds());
    TextFormatter textFormatter = new TextFormatter();

    getSupportActionBar().setTitle(show.getFestivalName());
    vShowName.setText(show.getName());
    // Place and date views are only made visible here, not hidden, so a later bind whose show no
    // longer announces them keeps the earlier text on screen.
    if (show.isPlaceAnnounced()) {
      vShowPlace.setVisibility(View.VISIBLE);
      vShowPlace.setText(
              getString(R.string.show_card_place, show.getPlaceName(), show.getStageName()));
    }
    if (show.isDateAnnounced()) {
      Date startDate = show.getStartDate();
      // DateUtils decides what counts as early morning; such starts are dated through
      // previousDayIfEarly and formatted with the night variant of the day format.
      boolean isEarlyMorning = DateUtils.isEarlyMorning(startDate);

      vShowDate.setVisibility(View.VISIBLE);
      // The formatted start and end strings fill the times resource, and normalizeText is applied
      // to the combined result.
      vShowDate.setText(
              textFormatter.normalizeText(
                      getString(
                              R.string.show_card_times,
                              textFormatter
                                      .formatDate(
                                              DateUtils.previousDayIfEarly(startDate),
                                              getString(
                                                      isEarlyMorning ?
                                                              R.string.dates_format_time_in_day_night
                                                              : R.string.dates_format_time_in_day)),
                              textFormatter
                                      .formatDate(
                                              show.getEndDate(),
                                              getString(R.string.dates_format_time)))));
    }

    showMusicStyles();

    ImageLoader.loadImage(this, show.getHeaderImageUrl(), vHeaderImage);

    setDescription(show.getDescription());
    updateAttendState();
    showArtists();
    // The spinner is hidden only after every view, including the artists fragment transaction, has
    // been set up.
    vProgressBar.setVisibility(View.GONE);
  }

  public void updateAttendState() {
    // The button state comes from the current user's own records, while the attendee preview and
    // count come from the show as loaded.
    boolean willAttend = DordanexApplication.getCurrentUser().isAttendingShow(show);

    vWillAttendButton.setActive(willAttend);

    // A new view holder is built on each call and rebinds the same preview view.
    SocialUsersPreviewViewHolder socialUsersPreview = new SocialUsersPreviewViewHolder(this,
            vSocialUsersPreview);
    socialUsersPreview.showUsers(show.getAttendingUsers());
    socialUsersPreview.setAttendingCount(show.getWillAttendCount());
  }

  protected void setDescription(String description) {
    // A null or empty description leaves the section and both text views untouched.
    if (null == description || description.isEmpty()) {
      return;
    }
    vDescriptionSection.setVisibility(View.VISIBLE);
    vDescriptionShort.setText(description);
    vDescription.setText(description);
  }

  public void showMusicStyles() {
    // Joins style names with ", ": styles Rock, Pop and Jazz give "Rock, Pop, Jazz"; a show with
    // no styles gives empty text.
    String stylesText = "";
    for (ImageItem style : this.show.getMusics()) {
      // The separator goes before every name except the first, detected by the text still being
      // empty.
      if (!stylesText.isEmpty()) {
        stylesText += ", ";
      }
      stylesText += style.getName();
    }
    vMusicStyles.setText(stylesText);
  }

  public void showArtists() {
    // A fresh fragment replaces the previous one in the artists container, so a second bind does
    // not stack lists.
    EmbededArtistsListFragment fragment = new EmbededArtistsListFragment();
    // The activity is passed in and also registered as preview listener, so play results come back
    // through onResult.
    fragment.setArtists(this.show.getArtists(),
            R.string.empty_list_show_artists, this);
    fragment.setPreviewListener(this);
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.artists_fragment, fragment).commit();
  }

  @Override
  public void onResult(int idArtist, String name, ArrayList<Integer> musicStyles) {
    EventTracker.trackPlayShowArtist(show.getIdFestival(), show.getFestivalName(),
            show.getIdShow(), show.getName(), idArtist, name, musicStyles);
  }

  @OnClick(R.id.section_description_wrapper)
  protected void toggleDescription() {
    // Each tap swaps the visible description and the arrow: collapsed shows the short text with a
    // right arrow, expanded shows the full text with a down arrow.
    if (descriptionExpanded) {
      vDescriptionCollapseImage.setImageResource(R.drawable.arrow_right);
      vDescriptionShort.setVisibility(View.VISIBLE);
      vDescription.setVisibility(View.GONE);
      descriptionExpanded = false;
    } else {
      vDescriptionCollapseImage.setImageResource(R.drawable.arrow_down);
      vDescriptionShort.setVisibility(View.GONE);
      vDescription.setVisibility(View.VISIBLE);
      descriptionExpanded = true;
    }
  }

  @OnClick(R.id.show_attend_button)
  protected void addToAgenda() {
    // The button stays unclickable until one of the four attendance callbacks re-enables it, so a
    // second toggle cannot start while one is pending.
    vWillAttendButton.setClickable(false);
    FollowAttendActions followAttendActions = new FollowAttendActions();
    followAttendActions.toggleShowAttendance(show, this, -1);
  }

  @OnClick(R.id.social_users_preview)
  protected void viewAttendingUsers() {
    Intent intent = new Intent(this, ShowAttendingUsersListActivity.class);
    intent.putExtra("id_show", this.show.getIdShow());
    intent.putExtra("show", Parcels.wrap(Show.class, this.show));
    startActivity(intent);
  }

  @Override
  public void onShowAttended() {
    // The user's attendance is recorded only after FollowAttendActions reports success.
    DordanexApplication.getCurrentUser().addAttendingShow(show);
    // Shows without a start date get no reminder prompt; onShowUnattended applies the same check
    // when cancelling one.
    if (this.show.getStartDate() != null) {
      DordanexApplication.getMapManager().promptShowReminder(this.show, null, this.show.getIdFestival(),
              this.show.getFestivalName(), "0", this);
    }
    vWillAttendButton.setClickable(true);
    updateAttendState();
  }

  @Override
  public void onShowAttendFailed() {
    // On failure the user's records are unchanged, so refreshing returns the button to the
    // recorded state.
    vWillAttendButton.setClickable(true);
    updateAttendState();
  }

  @Override
  public void onShowUnattended() {
    DordanexApplication.getCurrentUser().removeAttendingShow(show);
    if (this.show.getStartDate() != null) {
      DordanexApplication.getMapManager().cancelShowReminder(this.show, null, this.show.getIdFestival(),
              this.show.getFestivalName(), "0");
    }
    vWillAttendButton.setClickable(true);
    updateAttendState();
  }

  @Override
  public void onShowUnattendFailed() {
    vWillAttendButton.setClickable(true);
    updateAttendState();
  }

  protected void shareShow() {
    startActivity(createShareIntent());
    EventTracker.trackShareShow(this.show.getIdFestival(), this.show.getFestivalName(),
            this.show.getIdShow(), this.show.getName(), this.show.getMusicsIds());
  }

  protected Intent createShareIntent() {
    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    Date date = this.show.getStartDate();
    // Without a start date the text uses a variant holding only the show and festival names;
    // otherwise the date, formatted with the share format, is added as a third argument.
    if (null == date) {
      shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_show_no_times, show.getName(),
              show.getFestivalName()));
    } else {
      String formattedDate =
              new TextFormatter().formatDate(date, getString(R.string.share_event_date_format));
      shareIntent.putExtra(Intent.EXTRA_TEXT,
              getString(R.string.share_show, show.getName(), show.getFestivalName(), formattedDate));
    }
    return shareIntent;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // With sharing switched off the share menu is not inflated, so no share item is offered.
    if (AppConstants.SHARE_DISABLED) {
      return super.onCreateOptionsMenu(menu);
    }
    getMenuInflater().inflate(R.menu.menu_share, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation behaves like the back key instead of opening a parent screen.
    if (android.R.id.home == item.getItemId()) {
      onBackPressed();
      return true;
    } else if (R.id.menu_action_share == item.getItemId()) {
      shareShow();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
