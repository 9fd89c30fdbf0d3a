/*
 * Holds one event as delivered in server JSON and derives what the screens show from it: price
 * text, free or guest-list state, parsed dates, and an attendance count and list adjusted for the
 * logged-in user. Gson fills the fields through their SerializedName keys, while the nested
 * EventDeserializer sets the promoter by hand, and Parceler copies the fields through
 * Event$$Parcelable. Date strings are parsed again on each call with DATE_FORMAT_START_TIME. The
 * guest-list checks compare against the current clock, so their results can change between calls.
 * The attendance methods consult the application's current user on every call rather than storing
 * it.
 */
package com.dordanex.model;

import android.content.Context;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.util.TextFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.reporting.errors.ErrorReporter;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Event {

	/**
	 * Hour uses k (1 to 24), and the single-letter minute and second fields accept one or two
	 * digits when parsing.
	 */
	public static final String DATE_FORMAT_START_TIME = "yyyy-MM-dd k:m:s";

	@SerializedName("id_event")
	protected int nIdEvent;
	@SerializedName("id_venue")
	protected int nIdVenue;
	@SerializedName("name")
	protected String sName;
	@SerializedName("venue_name")
	protected String sVenueName;
	@SerializedName("description")
	protected String sDescription;
	@SerializedName("start_date")
	protected String sStartTime;
	@SerializedName("end_date")
	protected String sEndTime;
	@SerializedName("header_image_path")
	protected String sHeaderImageUrl;
	@SerializedName("published")
	protected String sPublished;
	@SerializedName("best_price")
	protected String nBestPrice;
	@SerializedName("ticket_price")
	protected String nTicketPrice;
	@SerializedName("external_ticket_link")
	protected String sExternalTicketUrl;
	@SerializedName("line_up")
	protected ArrayList<Artist> oLineUp;
	@SerializedName("will_attend_count")
	protected int nWillAttendCount;
	@SerializedName("attending_users_list")
	protected ArrayList<SocialUser> oAttendingUsers;
	@SerializedName("musics")
	protected ArrayList<WhereToGoMusicGenre> oEventMusics;
	@SerializedName("is_guest_list_enabled")
	protected int nIsGuestListEnabled;
	@SerializedName("guest_list_price")
	protected String sGuestListPrice;
	@SerializedName("guest_list_description")
	protected String sGuestListDescription;
	@SerializedName("guest_list_limit_date")
	protected String sGuestListLimitDate;
	/**
	 * Has no SerializedName, so Gson's default mapping would only match a key named oPromoter;
	 * EventDeserializer reads the promoter key itself.
	 */
	protected Promoter oPromoter;

	public int getIdEvent() {
		return nIdEvent;
	}

	public int getIdVenue() {
		return nIdVenue;
	}

	public String getName() {
		return sName;
	}

	public String getVenueName() {
		return sVenueName;
	}

	public String getDescription() {
		return sDescription;
	}

	public String getTicketPrice() {
		return nTicketPrice;
	}

	public String getRawBestPrice() {
		return nBestPrice;
	}

	public double getBestPrice() {
		// Double.parseDouble throws NumberFormatException when the raw string is not a plain
		// number.
		return Double.parseDouble(nBestPrice);
	}

	/**
	 * Picks one label in a fixed order: a free ticket wins over any guest list, an open guest list
	 * comes next with its own free or paid text, and only then is the ticket price formatted as a
	 * number.
	 */
	public String getEventPriceText(Context oContext, boolean bIsFooter) {
		TextFormatter oTxtFormatter = new TextFormatter();

		if (oTxtFormatter.isFreeValue(nTicketPrice)) {
			return oContext.getString(R.string.event_free_entry);
		}

		if (isGuestListAvailable()) {
			if (oTxtFormatter.isFreeValue(sGuestListPrice)) {
				return oContext.getString(R.string.event_free_guest_list);
			}

			return oContext.getString(R.string.event_paid_guest_list, sGuestListPrice);
		}

		// Reached only when the ticket is not free and no guest list is open, so the ticket price
		// string must parse as a number here.
		double nPrice = Double.parseDouble(nTicketPrice);
		NumberFormat oNumFormatter = DecimalFormat.getInstance();
		oNumFormatter.setMinimumFractionDigits(0);
		oNumFormatter.setMaximumFractionDigits(0);

		// Whole prices show no decimals and others show two, e.g. 12 stays 12 and 12.5 becomes
		// 12.50, with separators from the default locale.
		if (0.0 != nPrice % 1.0) {
			oNumFormatter.setMinimumFractionDigits(2);
			oNumFormatter.setMaximumFractionDigits(2);
		}

		// bIsFooter only picks the string resource; the formatted number is the same in both
		// cases.
		if (bIsFooter) {
			return oContext.getString(R.string.event_footer_ticket, oNumFormatter.format(nPrice));
		}
		
		return oContext.getString(R.string.venue_ticket, oNumFormatter.format(nPrice));
	}

	public boolean isFree() {
		TextFormatter oTxtFormatter = new TextFormatter();

		// Mirrors the first two branches of getEventPriceText: a free ticket, or an open guest
		// list whose price counts as free.
		return oTxtFormatter.isFreeValue(nTicketPrice) ||
				(isGuestListAvailable() && oTxtFormatter.isFreeValue(sGuestListPrice));
	}

	public boolean isGuestListFree() {
		TextFormatter oTxtFormatter = new TextFormatter();

		return isGuestListAvailable() && oTxtFormatter.isFreeValue(sGuestListPrice);
	}

	public String getStartTime() {
		return sStartTime;
	}

	public String getEndTime() {
		return sEndTime;
	}

	public Date getEventStartDate() {
		SimpleDateFormat oDateFormatter = new SimpleDateFormat(DATE_FORMAT_START_TIME);
		
		try {
			// The returned Date is discarded; the formatter's calendar keeps the parsed fields and
			// supplies the result below.
			oDateFormatter.parse(sStartTime);
		} catch (ParseException oEx) {
			ErrorReporter.logException(oEx);
			// On a parse error the current time is returned, so callers never receive null from
			// this path.
			return new Date();
		}
		
		Calendar oCal = oDateFormatter.getCalendar();

		return oCal.getTime();
	}

    public Date getEventEndDate() {
		SimpleDateFormat oDateFormatter = new SimpleDateFormat(DATE_FORMAT_START_TIME);

        try {
            oDateFormatter.parse(sEndTime);
        } catch (ParseException oEx) {
			ErrorReporter.logException(oEx);
            return new Date();
        }

        Calendar oCal = oDateFormatter.getCalendar();

        return oCal.getTime();
    }

	public String getHeaderImageUrl() {
		return sHeaderImageUrl;
	}

	public String getPublished() {
		return sPublished;
	}

	public ArrayList<WhereToGoMusicGenre> getMusics() {
		return oEventMusics;
	}

	public ArrayList<Integer> getMusicsIds() {
		ArrayList<Integer> oMusics = new ArrayList<>();

		// One id per genre, in the order of the music list.
		for (WhereToGoMusicGenre oCurrentMusic : oEventMusics) {
			oMusics.add(oCurrentMusic.getId());
		}

		return oMusics;
	}

	public ArrayList<Artist> getLineUp() {
		return oLineUp;
	}

	public String getExternalTicketUrl() {
		return sExternalTicketUrl;
	}

	public int getRawIsGuestListEnabled() {
		return nIsGuestListEnabled;
	}

	/**
	 * @return *true* when the event handles the ticketing via external link
	 */
	public boolean isTicketingAvailable() {
		// An empty string counts as no external ticketing, the same as null.
		return null != sExternalTicketUrl && !sExternalTicketUrl.isEmpty();
	}

	/**
	 * Just because the guest list is enabled doesn't mean is available, since we have to check the
	 * guest list limit date.
	 * @return *true* only when the guest list is enabled and not passed its limit date
	 */
	public boolean isGuestListAvailable() {
		Date oCurrentTime = Calendar.getInstance().getTime();

		// nIsGuestListEnabled must be exactly 1; any other value counts as disabled.
		return 1 == nIsGuestListEnabled && oCurrentTime.before(getGuestListLimitDate());
	}

	public String getRawGuestListLimitDate() {
		return sGuestListLimitDate;
	}

	public Date getGuestListLimitDate() {
		SimpleDateFormat oDateFormatter = new SimpleDateFormat(DATE_FORMAT_START_TIME);

		try {
			oDateFormatter.parse(sGuestListLimitDate);
		} catch (ParseException oEx) {
			ErrorReporter.logException(oEx);
			return new Date();
		}

		Calendar oCal = oDateFormatter.getCalendar();

		return oCal.getTime();
	}

	public String getGuestListDescription() {
		// null becomes an empty string so callers can show the value directly.
		return null == sGuestListDescription ? "" : sGuestListDescription;
	}

	public String getGuestListPrice() {
		// A missing price reads as the string 0.
		return null == sGuestListPrice ? "0" : sGuestListPrice;
	}

	/**
	 * True when the current user is marked as attending this event but is absent from the
	 * attending list. A NullPointerException anywhere in the chain, such as no current user, is
	 * logged and gives false.
	 */
	protected boolean shouldAddLoggedUser() {
		try {
			return DordanexApplication.getCurrentUser().isAttendingEvent(nIdEvent)
					&& !(DordanexApplication.getCurrentUser().toSocialUser().existsInCollection(oAttendingUsers));
		} catch (NullPointerException oEx) {
			ErrorReporter.logException(oEx);
		}

		return false;
	}

	/**
	 * The opposite case: the user is no longer attending but still appears in the list; failures
	 * give false in the same way.
	 */
	protected boolean shouldRemoveLoggedUser() {
		try {
			return !DordanexApplication.getCurrentUser().isAttendingEvent(nIdEvent)
					&& DordanexApplication.getCurrentUser().toSocialUser().existsInCollection(oAttendingUsers);
		} catch (NullPointerException oEx) {
			ErrorReporter.logException(oEx);
		}

		return false;
	}

	public int getWillAttendCount() {
		// Starts from the larger of the stored count and the list size, then moves it by one for
		// the logged-in user; e.g. count 10, a list of 3, and a user attending but not listed
		// gives 11.
		int nAttendingCount = nWillAttendCount;

		if (oAttendingUsers.size() > nWillAttendCount) {
			nAttendingCount = oAttendingUsers.size();
		}

		if (shouldAddLoggedUser()) {
			nAttendingCount++;
		} else if (shouldRemoveLoggedUser()) {
			nAttendingCount--;
		}

		return nAttendingCount;
	}

	public void setWillAttendCount(int nWillAttendCount) {
		this.nWillAttendCount = nWillAttendCount;
	}

	// Adjusts the attending list to the logged user's current attendance state
	public ArrayList<SocialUser> getAttendingUsers() {
		// Works on a copy, so adding or removing the logged-in user never changes the stored list.
		ArrayList<SocialUser> oAttendingUserList = new ArrayList<>(oAttendingUsers);

		try {
			SocialUser oSocialUser = DordanexApplication.getCurrentUser().toSocialUser();

			if (shouldAddLoggedUser()) {
				oAttendingUserList.add(oSocialUser);
			} else if (shouldRemoveLoggedUser()) {
				oAttendingUserList = oSocialUser.removeFromCollection(
						oAttendingUserList);
			}
		} catch (NullPointerException oEx) {
			ErrorReporter.logException(oEx);
		}

		return oAttendingUserList;
	}

	public void setAttendingUsers(ArrayList<SocialUser> oAttendingUsers) {
		this.oAttendingUsers = oAttendingUsers;
	}

	public Promoter getPromoter() {
		return oPromoter;
	}

	public void setPromoter(Promoter oPromoter) {
		this.oPromoter = oPromoter;
	}

	public static Event getFakeEvent() {
		Event oEvent = new Event();
		oEvent.sDescription = "Evento de prueba";
		// Random id in the range 0 to 999999.
		oEvent.nIdEvent = (int) (Math.random() * 1000000);
		oEvent.nIsGuestListEnabled = 0;
		oEvent.nTicketPrice = "20€";
		oEvent.nWillAttendCount = 0;
		oEvent.oAttendingUsers = new ArrayList<>();
		oEvent.sName = "Test Rusi Event";

		return oEvent;
	}

	public static class EventDeserializer implements JsonDeserializer<Event> {

		@Override
		public Event deserialize(JsonElement oJsonEvent, Type type,
		                         JsonDeserializationContext oContext) throws JsonParseException {
			return parseEvent(oJsonEvent, type, oContext);
		}

		public Event parseEvent(JsonElement oJsonEventData, Type type, JsonDeserializationContext oContext)
				throws JsonParseException {
			// A plain Gson instance is used instead of oContext, so this deserializer is not
			// invoked again for the inner parse; the event JSON must be an object for
			// getAsJsonObject below.
			Gson oGson = new Gson();
			Event oEvent = oGson.fromJson(oJsonEventData, Event.class);

			JsonObject oJsonObject = oJsonEventData.getAsJsonObject();

			// Every branch sets the promoter explicitly, replacing anything Gson may have matched
			// by field name.
			if (oJsonObject.has("promoter")) {
				JsonElement oJsonPromoter = oJsonObject.get("promoter");

				// A value that is not an object, such as null, false or a string, leaves the event
				// without a promoter.
				if (null != oJsonPromoter && oJsonPromoter.isJsonObject()) {
					oEvent.setPromoter(oGson.fromJson(oJsonPromoter.getAsJsonObject(), Promoter.class));
				} else {
					oEvent.setPromoter(null);
				}
			} else {
				oEvent.setPromoter(null);
			}

			return oEvent;
		}
	}
}
