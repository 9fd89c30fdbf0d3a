/*
 * Festival summary filled from JSON and passed on as a Parcel or as Serializable; it serves as
 * both an agenda item and a following entry. The date getters parse the raw start and end strings
 * with one fixed pattern, and getDatesAsString picks one of three display strings from them. The
 * attendee count and list are adjusted for the logged-in user's local follow state.
 * shouldAddLoggedUser and shouldRemoveLoggedUser compare whether the user follows this festival
 * with whether they already appear in the server's list. getWillAttendCount and getAttendingUsers
 * then apply the same +1/-1 or add/remove.
 */
package com.dordanex.model.festivals;

import android.content.Context;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.adapters.FestivalAgendaAdapter;
import com.dordanex.ui.adapters.FollowingAdapter;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;
import com.reporting.errors.ErrorReporter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class BasicFestival implements FestivalAgendaAdapter.AgendaItem, FollowingAdapter.FollowingEntry, Serializable {
  /**
   * Pattern shared by getStartDate and getEndDate to parse the raw date strings.
   */
  public static final String DATE_FORMAT = "yyyy-MM-dd k:m:s";
  @SerializedName("id_festival")
  protected int nIdFestival;
  @SerializedName("name")
  protected String sName;
  @SerializedName("city")
  protected String sCity;
  @SerializedName("logo_image")
  protected String sLogoImageUrl;
  @SerializedName("header_image")
  protected String sHeaderImageUrl;
  @SerializedName("longitude")
  protected double nLongitude;
  @SerializedName("latitude")
  protected double nLatitude;
  @SerializedName("external_ticket_link")
  protected String sExternalTicketing;
  @SerializedName("start_date")
  public String sStartDate;
  @SerializedName("end_date")
  public String sEndDate;
  @SerializedName("map_image")
  protected String sMapImageUrl;
  @SerializedName("description")
  protected String sDescription;
  @SerializedName("will_attend_count")
  protected int nWillAttendCount;
  @SerializedName("will_attend_users_list")
  protected ArrayList<SocialUser> oAttendingUsers;

  public int getIdFestival() {
    return this.nIdFestival;
  }

  @Override
  public String getName() {
    return this.sName;
  }

  public String getCity() {
    return this.sCity;
  }

  public String getLogoImageUrl() {
    return this.sLogoImageUrl;
  }

  public String getHeaderImageUrl() {
    return this.sHeaderImageUrl;
  }

  public double getLatitude() {
    return this.nLatitude;
  }

  public double getLongitude() {
    return this.nLongitude;
  }

  @Override
  public Date getStartDate() {
    return DateUtils.parseDate(this.sStartDate, DATE_FORMAT);
  }

  public Date getEndDate() {
    return DateUtils.parseDate(this.sEndDate, DATE_FORMAT);
  }

  public String getDatesAsString(Context context) {
    Date oStartDate = this.getStartDate();
    Date oEndDate = this.getEndDate();
    TextFormatter oTextFormatter = new TextFormatter();
    String startDay = oTextFormatter.formatDate(oStartDate, context.getString(R.string.dates_format_day));
    String startMonth = oTextFormatter.formatDate(oStartDate, context.getString(R.string.dates_format_complete_month));
    String endDay = oTextFormatter.formatDate(oEndDate, context.getString(R.string.dates_format_day));
    String endMonth = oTextFormatter.formatDate(oEndDate, context.getString(R.string.dates_format_complete_month));
    // Chooses by the formatted month and day text. Same month and day uses the single-day string,
    // same month with different days lists both days, and anything else lists both months and
    // days.
    if (startMonth.equals(endMonth)) {
      if (startDay.equals(endDay)) {
        return context.getString(R.string.festival_dates_same_day, startMonth, startDay);
      } else {
        return context.getString(R.string.festival_dates_same_month, startMonth, startDay, endDay);
      }
    } else {
      return context.getString(R.string.festival_dates_different_month, startMonth, startDay, endMonth, endDay);
    }
  }

  public String getMapImageUrl() {
    return this.sMapImageUrl;
  }

  public String getDescription() {
    return this.sDescription;
  }

  public String getExternalTicketingUrl() {
    return this.sExternalTicketing;
  }

  public boolean hasExternalTicketing() {
    // A null or empty link counts as no external ticketing.
    return this.sExternalTicketing != null && !this.sExternalTicketing.isEmpty();
  }

  protected boolean shouldAddLoggedUser() {
    try {
      // True when the user follows the festival but is absent from the attending list; a null
      // current user makes the call chain throw, which is logged and treated as false.
      return DordanexApplication.getCurrentUser().isFollowingFestival(this.nIdFestival)
          && !DordanexApplication.getCurrentUser().toSocialUser().existsInCollection(this.oAttendingUsers);
    } catch (NullPointerException e) {
      ErrorReporter.logException(e);

      return false;
    }
  }

  protected boolean shouldRemoveLoggedUser() {
    try {
      // Mirror case: the user no longer follows but is still listed by the server.
      return !DordanexApplication.getCurrentUser().isFollowingFestival(this.nIdFestival)
          && DordanexApplication.getCurrentUser().toSocialUser().existsInCollection(this.oAttendingUsers);
    } catch (NullPointerException e) {
      ErrorReporter.logException(e);

      return false;
    }
  }

  public int getWillAttendCount() {
    int nNumFollowers = this.nWillAttendCount;

    // Takes the larger of the server count and the list size, then corrects for the user. E.g.
    // count 10, list of 3 and a followed festival without the user listed gives 11; count 10 with
    // an unfollowing user still listed gives 9. The list must not be null, as size() is called
    // outside any try.
    if (this.oAttendingUsers.size() > this.nWillAttendCount) {
      nNumFollowers = this.oAttendingUsers.size();
    }

    if (this.shouldAddLoggedUser()) {
      nNumFollowers++;
    } else if (this.shouldRemoveLoggedUser()) {
      nNumFollowers--;
    }

    return nNumFollowers;
  }

  public void setWillAttendCount(int nWillAttendCount) {
    this.nWillAttendCount = nWillAttendCount;
  }

  public ArrayList<SocialUser> getAttendingUsers() {
    // Works on a copy, so the stored list is never changed; the copy constructor throws on a null
    // list before the try is entered.
    ArrayList<SocialUser> oReturn = new ArrayList<>(this.oAttendingUsers);

    try {
      SocialUser oSocialUser = DordanexApplication.getCurrentUser().toSocialUser();

      if (this.shouldAddLoggedUser()) {
        oReturn.add(oSocialUser);
      } else if (this.shouldRemoveLoggedUser()) {
        // removeFromCollection returns the list to use, which replaces the copy.
        oReturn = oSocialUser.removeFromCollection(oReturn);
      }
    } catch (NullPointerException e) {
      // If anything in the try throws NullPointerException, such as a null current user, the
      // unadjusted copy is returned.
      ErrorReporter.logException(e);
    }

    return oReturn;
  }

  public void setAttendingUsers(ArrayList<SocialUser> oAttendingUsers) {
    this.oAttendingUsers = oAttendingUsers;
  }

  public String getIconUrl() {
    return this.getLogoImageUrl();
  }

  @Override
  public boolean isFestival() {
    return true;
  }

  public boolean isShow() {
    return false;
  }

  @Override
  public boolean isEvent() {
    return false;
  }

  @Override
  public boolean isVenue() {
    return false;
  }

  @Override
  public boolean isArtist() {
    return false;
  }

  @Override
  public boolean isPromoter() {
    return false;
  }
}
