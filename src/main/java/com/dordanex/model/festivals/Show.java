/*
 * Holds one festival show with Gson JSON keys, Serializable and Parcel support, and a role as an
 * agenda item. Most fields are read only through getters. The attendance getters combine the
 * stored count and user list with the current user's own attendance, which they fetch from the
 * application on each call. The figures they report can therefore change when that user's
 * attendance changes, without the stored fields being touched.
 */
package com.dordanex.model.festivals;

import com.dordanex.DordanexApplication;
import com.dordanex.model.Artist;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.ui.adapters.FestivalAgendaAdapter;
import com.dordanex.util.DateUtils;
import com.reporting.errors.ErrorReporter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Show implements Serializable, FestivalAgendaAdapter.AgendaItem {

	/**
	 * These two fields carry no JSON key annotation and, unlike most fields, have setters.
	 */
	protected int nIdFestival;
	protected String sFestivalName;
	@SerializedName ("id_show")
	protected int nIdShow;
	@SerializedName ("name")
	protected String sName;
	@SerializedName ("description")
	protected String sDescription;
	@SerializedName ("start_date")
	protected String sStartDate;
	@SerializedName ("end_date")
	protected String sEndDate;
	@SerializedName ("header_image_path")
	protected String sHeaderImage;
	@SerializedName ("id_place")
	protected int nIdPlace;
	@SerializedName ("place_name")
	protected String sPlaceName;
	@SerializedName ("stage_name")
	protected String sStageName;
	@SerializedName ("id_stage")
	protected int nIdStage;
	@SerializedName ("musics")
	protected ArrayList<WhereToGoMusicGenre> oMusics;
	@SerializedName ("will_attend_count")
	protected int nWillAttendCount;
	@SerializedName ("will_attend_users_list")
	protected ArrayList<SocialUser> oAttendingUsers;
	@SerializedName ("line_up")
	protected ArrayList<Artist> oArtists;
	@SerializedName ("latitude")
	protected double nLatitude;
	@SerializedName ("longitude")
	protected double nLongitude;
	@SerializedName ("url")
	protected String sUrl;

	/**
	 * Pattern passed to DateUtils.parseDate for both start_date and end_date.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd k:m:s";

	public int getIdFestival () {

		return nIdFestival;
	}

	public void setIdFestival (int nIdFestival) {

		this.nIdFestival = nIdFestival;
	}

	public String getFestivalName () {

		return sFestivalName;
	}

	public void setFestivalName (String sFestivalName) {

		this.sFestivalName = sFestivalName;
	}

	public int getIdShow () {

		return nIdShow;
	}

	public String getName () {

		return sName;
	}

	public String getDescription () {

		return sDescription;
	}

	@Override
	public Date getStartDate () {

		Date oDate = null;
		// A null start string yields a null Date without calling the parser.
		if (sStartDate != null && sStartDate != "") {
			oDate = DateUtils.parseDate(sStartDate, DATE_FORMAT);
		}
		return oDate;
	}

	public Date getEndDate () {

		Date oDate = null;
		if (sEndDate != null && sEndDate != "") {
			oDate = DateUtils.parseDate(sEndDate, DATE_FORMAT);
		}
		return oDate;
	}

	/**
	 * Both strings are parsed again on every call, and the show counts as dated only when both
	 * parse to non-null.
	 */
	public boolean isDateAnnounced () {

		return getStartDate() != null && getEndDate() != null;
	}

	public String getHeaderImageUrl () {

		return sHeaderImage;
	}

	public int getIdPlace () {

		return nIdPlace;
	}

	public String getPlaceName () {

		return sPlaceName;
	}

	public String getStageName () {

		return sStageName;
	}

	public boolean isPlaceAnnounced () {
		
		// Only the two names are checked; the place and stage ids play no part.
		return sPlaceName != null && sStageName != null;
	}

	public ArrayList<WhereToGoMusicGenre> getMusics () {

		return oMusics;
	}

	public ArrayList<Integer> getMusicsIds () {

		// Collects each genre's id in list order.
		ArrayList<Integer> oIds = new ArrayList<Integer>();
		for (WhereToGoMusicGenre oGenre : oMusics) {
			oIds.add(oGenre.getId());
		}
		return oIds;
	}

	public ArrayList<Artist> getArtists () {

		return oArtists;
	}

	/**
	 * The logged user attends this show but is not yet in the attending users list
	 *
	 * @return should the logged user be added
	 */
	protected boolean shouldAddLoggedUser () {

		boolean shouldAdd = false;
		try {
			// Any NullPointerException in this chain is reported and leaves the answer false.
			shouldAdd = DordanexApplication.getCurrentUser().isAttendingShow(this) && !DordanexApplication.getCurrentUser().toSocialUser()
					.existsInCollection(oAttendingUsers);
		} catch (NullPointerException e) {
			ErrorReporter.logException(e);
		}

		return shouldAdd;
	}

	/**
	 * The logged user does not attend this show but is still in the attending users list
	 *
	 * @return should the logged user be removed
	 */
	protected boolean shouldRemoveLoggedUser () {

		boolean shouldRemove = false;
		try {
			shouldRemove = !DordanexApplication.getCurrentUser().isAttendingShow(this) && DordanexApplication
					.getCurrentUser().toSocialUser().existsInCollection(oAttendingUsers);
		} catch (NullPointerException e) {
			ErrorReporter.logException(e);
		}

		return shouldRemove;
	}

	public int getWillAttendCount () {

		// Starts from the larger of the stored count and the list size, then shifts by one for the
		// logged user; with a stored count of 10, three listed users and a logged user who attends
		// but is not listed, the result is 11.
		int nCount = nWillAttendCount;
		if (oAttendingUsers.size() > nWillAttendCount) {
			nCount = oAttendingUsers.size();
		}
		if (shouldAddLoggedUser()) {
			nCount++;
		} else if (shouldRemoveLoggedUser()) {
			nCount--;
		}
		return nCount;
	}

	public void setWillAttendCount (int nWillAttendCount) {

		this.nWillAttendCount = nWillAttendCount;
	}

	public ArrayList<SocialUser> getAttendingUsers () {

		// Copying the list means adding or removing the logged user below never alters the stored
		// field.
		ArrayList<SocialUser> oUsers = new ArrayList<SocialUser>(oAttendingUsers);
		try {
			// Fetched before the checks; if it throws, the exception is reported and the copy is
			// returned unchanged.
			SocialUser oLoggedUser = DordanexApplication.getCurrentUser().toSocialUser();
			if (shouldAddLoggedUser()) {
				oUsers.add(oLoggedUser);
			} else if (shouldRemoveLoggedUser()) {
				// The list returned by removeFromCollection becomes the result.
				oUsers = oLoggedUser.removeFromCollection(oUsers);
			}
		} catch (NullPointerException e) {
			ErrorReporter.logException(e);
		}
		return oUsers;
	}

	public void setAttendingUsers (ArrayList<SocialUser> oAttendingUsers) {

		this.oAttendingUsers = oAttendingUsers;
	}

	/**
	 * Agenda type flags: a Show answers true only to isShow.
	 */
	public boolean isShow () {

		return true;
	}

	@Override
	public boolean isEvent () {

		return false;
	}

	@Override
	public boolean isFestival () {

		return false;
	}
}
