/*
 * Holds a user's profile and relations: followed venues, artists, promoters and festivals,
 * attended events and shows, guest lists, tickets, promotions and member cards. Field names are
 * mapped from JSON through Gson annotations, and Parceler annotations make the class parcelable.
 * Followings and attendances come in two forms: object lists from the server and plain Integer id
 * lists that the is, add and remove methods query and edit. initializeFollowingsAndAttendings
 * copies ids from the first form into the second without duplicates, so it must run after the
 * object lists are loaded. Yes/no flags are stored as ints, and the birth date as yyyy-MM-dd text
 * converted on access.
 */
package com.dordanex.model;

import android.content.Context;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.model.festivals.Show;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.rest.model.AttendingEventId;
import com.dordanex.rest.model.FollowedVenueId;
import com.dordanex.rest.model.FollowingArtist;
import com.dordanex.rest.model.FollowingPromoterId;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.parceler.Parcel;

/**
 * User$$Parcelable, in the same package, reads and writes these protected fields directly, so
 * renaming or retyping a field means changing that wrapper as well.
 */
@Parcel
public class User {
    public static final String LOGIN_TYPE_NAME_FACEBOOK = "facebook";
    public static final String LOGIN_TYPE_NAME_EMAIL = "email";
    /**
     * getStringUserType turns code 1 into facebook and 2 into email.
     */
    public static final int LOGIN_TYPE_FACEBOOK = 1;
    public static final int LOGIN_TYPE_EMAIL = 2;

    /**
     * getLocatedGender compares with these ignoring case; any other value, including not_provided
     * and null, falls to the not-provided label.
     */
    public static final String GENDER_MALE = "male";
    public static final String GENDER_FEMALE = "female";
    public static final String GENDER_NOT_SPECIFIED = "not_provided";

    /**
     * Shared by getBirthDate and setBirthDate so a stored date parses back; for example
     * 1990-05-20.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * The no-argument constructor leaves this null; getMusicGenres replaces a null with an empty
     * list.
     */
    @SerializedName("id_music_styles")
    protected ArrayList<Integer> oMusicGenresIds;

    /**
     * Server object forms of followings and attendances; the parse methods read ids out of these
     * into the Integer lists further down.
     */
    @SerializedName("followed_venues")
    protected ArrayList<FollowedVenueId> oFollowedObjectVenuesIds;

    @SerializedName("attending_events")
    protected ArrayList<AttendingEventId> oAttendingObjectEventsIds;

    @SerializedName("followed_artists")
    protected ArrayList<FollowingArtist> oFollowedArtists;

    @SerializedName("followed_promoters")
    protected ArrayList<FollowingPromoterId> oFollowedPromoters;

    protected int nUserId;

    /**
     * Integer id lists are what the lookup and edit methods use; they start empty in the
     * constructors and are filled from the object lists by initializeFollowingsAndAttendings.
     */
    protected ArrayList<Integer> oFollowedVenuesIds;

    protected ArrayList<Integer> oFollowedArtistsIds;

    protected ArrayList<Integer> oFollowedPromotersIds;

    protected ArrayList<Integer> oAttendingEventsIds;

    /**
     * Initialized at the declaration because the no-argument and email constructors never assign
     * it, so every constructor starts with a list here.
     */
    protected ArrayList<Integer> oGuestListsIds = new ArrayList<>();

    @SerializedName("followed_festivals")
    protected ArrayList<BasicFestival> oFollowedFestivals;

    @SerializedName("attending_shows")
    protected ArrayList<Show> oAttendingShows;

    @SerializedName("festival_tickets")
    protected ArrayList<FestivalTicket> oFestivalTickets;

    @SerializedName("tickets")
    protected ArrayList<EventTicket> oTickets;

    @SerializedName("promotions")
    protected ArrayList<UserPromotion> oPromotions;

    @SerializedName("private_ticket_types")
    protected ArrayList<Integer> oPrivateTicketsIds;

    @SerializedName("guest_lists")
    protected ArrayList<AttendingEventId> oGuestListsObjectEventsIds;

    @SerializedName("mail")
    protected String sEmail;

    @SerializedName("picture")
    protected String sProfileImageUrl;

    @SerializedName("name")
    protected String sName;

    @SerializedName("surname")
    protected String sSurname;

    @SerializedName("birthdate")
    protected String sBirthDate;

    @SerializedName("gender")
    protected String sGender;

    @SerializedName("member_cards")
    protected ArrayList<MemberCard> oMemberCards;

    /**
     * Stored as an int: getIsPublicProfile treats any positive value as public, and
     * setPublicProfile writes only 1 or 0.
     */
    @SerializedName("is_public_profile")
    protected int bPublicProfile;

    /**
     * hasAcceptedRecommendations counts only exactly 1 as accepted, so a value of 2 reads as not
     * accepted, unlike the profile flag above.
     */
    @SerializedName("accepts_recommendations")
    protected int bAcceptRecommendations;

    protected int nUserType;

    /**
     * Starts most lists empty but leaves oMusicGenresIds and the four object lists for followed
     * venues, attending events, followed artists and followed promoters null;
     * User$$Parcelable.read calls this constructor and then sets every field.
     */
    public User() {
        this.oFollowedVenuesIds = new ArrayList<>();
        this.oFollowedArtistsIds = new ArrayList<>();
        this.oFollowedPromotersIds = new ArrayList<>();
        this.oFollowedFestivals = new ArrayList<>();
        this.oAttendingEventsIds = new ArrayList<>();
        this.oAttendingShows = new ArrayList<>();
        this.oGuestListsObjectEventsIds = new ArrayList<>();

        this.oMemberCards = new ArrayList<>();
        this.oFestivalTickets = new ArrayList<>();
        this.oTickets = new ArrayList<>();
        this.oPromotions = new ArrayList<>();
        this.oPrivateTicketsIds = new ArrayList<>();
    }

    /**
     * Copies the scalar fields and takes a shallow clone of each list: the lists are new, so
     * adding to or removing from the copy leaves the source unchanged, but the elements are shared
     * objects. Every list on poUser must be non-null, because clone is called on each.
     */
    public User(User poUser) {
        this.nUserId = poUser.nUserId;
        this.sEmail = poUser.sEmail;
        this.sProfileImageUrl = poUser.sProfileImageUrl;
        this.nUserType = poUser.nUserType;
        this.sName = poUser.sName;
        this.sSurname = poUser.sSurname;
        this.sBirthDate = poUser.sBirthDate;
        this.sGender = poUser.sGender;
        this.bPublicProfile = poUser.bPublicProfile;
        this.bAcceptRecommendations = poUser.bAcceptRecommendations;
        this.oMusicGenresIds = (ArrayList<Integer>) poUser.oMusicGenresIds.clone();
        this.oFollowedVenuesIds = (ArrayList<Integer>) poUser.oFollowedVenuesIds.clone();
        this.oFollowedArtistsIds = (ArrayList<Integer>) poUser.oFollowedArtistsIds.clone();
        this.oFollowedPromotersIds = (ArrayList<Integer>) poUser.oFollowedPromotersIds.clone();
        this.oFollowedFestivals = (ArrayList<BasicFestival>) poUser.oFollowedFestivals.clone();
        this.oAttendingEventsIds = (ArrayList<Integer>) poUser.oAttendingEventsIds.clone();
        this.oAttendingShows = (ArrayList<Show>) poUser.oAttendingShows.clone();
        this.oGuestListsIds = (ArrayList<Integer>) poUser.oGuestListsIds.clone();
        this.oFollowedObjectVenuesIds = (ArrayList<FollowedVenueId>) poUser.oFollowedObjectVenuesIds.clone();
        this.oAttendingObjectEventsIds = (ArrayList<AttendingEventId>) poUser.oAttendingObjectEventsIds.clone();
        this.oFollowedArtists = (ArrayList<FollowingArtist>) poUser.oFollowedArtists.clone();
        this.oFollowedPromoters = (ArrayList<FollowingPromoterId>) poUser.oFollowedPromoters.clone();
        this.oGuestListsObjectEventsIds = (ArrayList<AttendingEventId>) poUser.oGuestListsObjectEventsIds.clone();
        this.oMemberCards = (ArrayList<MemberCard>) poUser.oMemberCards.clone();
        this.oFestivalTickets = (ArrayList<FestivalTicket>) poUser.oFestivalTickets.clone();
        this.oTickets = (ArrayList<EventTicket>) poUser.oTickets.clone();
        this.oPromotions = (ArrayList<UserPromotion>) poUser.oPromotions.clone();
        this.oPrivateTicketsIds = (ArrayList<Integer>) poUser.oPrivateTicketsIds.clone();
    }

    /**
     * User constructor
     */
    public User(String psEmail, int pnUserType) {
        // Unlike the no-argument constructor, this also creates the music genre list and the four
        // object lists, so no list field is null afterwards; the guest list ids come from the
        // field initializer.
        this.sEmail = psEmail;
        this.nUserType = pnUserType;
        this.oMusicGenresIds = new ArrayList<>();
        this.oFollowedVenuesIds = new ArrayList<>();
        this.oFollowedArtistsIds = new ArrayList<>();
        this.oFollowedPromotersIds = new ArrayList<>();
        this.oFollowedFestivals = new ArrayList<>();
        this.oAttendingEventsIds = new ArrayList<>();
        this.oAttendingShows = new ArrayList<>();
        this.oGuestListsObjectEventsIds = new ArrayList<>();

        this.oFollowedObjectVenuesIds = new ArrayList<>();
        this.oAttendingObjectEventsIds = new ArrayList<>();
        this.oFollowedArtists = new ArrayList<>();
        this.oFollowedPromoters = new ArrayList<>();

        this.oMemberCards = new ArrayList<>();
        this.oFestivalTickets = new ArrayList<>();
        this.oTickets = new ArrayList<>();
        this.oPromotions = new ArrayList<>();
        this.oPrivateTicketsIds = new ArrayList<>();
    }

    /**
     * Copies ids from the object lists into the Integer lists the lookups use; each step appends
     * only ids not yet present, so a second call adds nothing. Every object list must be non-null.
     * Festivals and shows are not part of this step.
     */
    public void initializeFollowingsAndAttendings() {
        parseGuestListEventsIds();
        parseAttendingEventsIds();
        parseFollowedArtistsIds();
        parseFollowedPromotersIds();
        parseFollowedVenuesIds();
    }

    /**
     * contains before add collapses repeats: attending events with ids 5, 5, 8 give [5, 8] when
     * the id list starts empty.
     */
    protected void parseAttendingEventsIds() {
        for (AttendingEventId oAttendingEvent : this.oAttendingObjectEventsIds) {
            int nAttendingEventId = oAttendingEvent.getEventId();

            if (!this.oAttendingEventsIds.contains(nAttendingEventId)) {
                this.oAttendingEventsIds.add(nAttendingEventId);
            }
        }
    }

    protected void parseGuestListEventsIds() {
        for (AttendingEventId oGuestListEvent : this.oGuestListsObjectEventsIds) {
            int nGuestListEventId = oGuestListEvent.getEventId();

            if (!this.oGuestListsIds.contains(nGuestListEventId)) {
                this.oGuestListsIds.add(nGuestListEventId);
            }
        }
    }

    protected void parseFollowedVenuesIds() {
        for (FollowedVenueId oFollowedVenue : this.oFollowedObjectVenuesIds) {
            int nFollowedVenueId = oFollowedVenue.getVenueId();

            if (!this.oFollowedVenuesIds.contains(nFollowedVenueId)) {
                this.oFollowedVenuesIds.add(nFollowedVenueId);
            }
        }
    }

    /**
     * Only the id list changes here; the FollowingArtist objects stay in oFollowedArtists, which
     * addFollowedArtist and removeFollowedArtist keep in step with it.
     */
    protected void parseFollowedArtistsIds() {
        for (FollowingArtist oFollowedArtist : this.oFollowedArtists) {
            int nFollowedArtistId = oFollowedArtist.getIdArtist();

            if (!this.oFollowedArtistsIds.contains(nFollowedArtistId)) {
                this.oFollowedArtistsIds.add(nFollowedArtistId);
            }
        }
    }

    protected void parseFollowedPromotersIds() {
        for (FollowingPromoterId oFollowingPromoter : this.oFollowedPromoters) {
            int nFollowingPromoterId = oFollowingPromoter.getIdPromoter();

            if (!this.oFollowedPromotersIds.contains(nFollowingPromoterId)) {
                this.oFollowedPromotersIds.add(nFollowingPromoterId);
            }
        }
    }

    public int getUserId() {
        return nUserId;
    }

    public void setUserId(int nUserId) {
        this.nUserId = nUserId;
    }

    /**
     * Any positive value counts as public; zero or negative counts as private.
     */
    public boolean getIsPublicProfile() {
        return this.bPublicProfile > 0;
    }

    public int getPublicProfile() {
        return this.bPublicProfile;
    }

    public void setPublicProfile(boolean pbIsPublicProfile) {
        if (true == pbIsPublicProfile) {
            this.bPublicProfile = 1;
        } else {
            this.bPublicProfile = 0;
        }
    }

    public String getEmail() {
        return sEmail;
    }

    public void setEmail(String sEmail) {
        this.sEmail = sEmail;
    }

    public String getProfileImageUrl() {
        return sProfileImageUrl;
    }

    public void setProfileImageUrl(String poProfileImage) {
        this.sProfileImageUrl = poProfileImage;
    }

    public String getName() {
        return sName;
    }

    public void setName(String sName) {
        this.sName = sName;
    }

    public String getSurname() {
        return sSurname;
    }

    public void setSurname(String sSurname) {
        this.sSurname = sSurname;
    }

    /**
     * Joins name and surname with one space; string concatenation turns a null part into the text
     * null.
     */
    public String getCompleteName() {
        return this.sName + ' ' + this.sSurname;
    }

    /**
     * Falls back to the current moment when no birth date is stored, or when it fails to parse as
     * yyyy-MM-dd, logging the failure. A stored 1990-05-20 gives midnight of that day in the
     * default time zone.
     */
    public Date getBirthDate() {
        if (null == this.sBirthDate) {
            return new Date();
        }

        SimpleDateFormat oFormat = new SimpleDateFormat(DATE_FORMAT);
        try {
            oFormat.parse(this.sBirthDate);
        } catch (ParseException e) {
            ErrorReporter.logException(e);
            return new Date();
        }

        // After a successful parse the formatter's calendar holds the parsed fields, so its time
        // equals the parsed date.
        return oFormat.getCalendar().getTime();
    }

    /**
     * Whole years from the birth date to now, as computed by DateUtils.fullYearsBetween; with no
     * usable birth date both ends are roughly the current moment.
     */
    public int getAge() {
        Calendar lcToday = Calendar.getInstance();
        return DateUtils.fullYearsBetween(this.getBirthDate(), lcToday.getTime());
    }

    /**
     * Stored as yyyy-MM-dd text so getBirthDate can parse it back with the same pattern.
     */
    public void setBirthDate(Date poBirthDate) {
        TextFormatter oFormatter = new TextFormatter();
        this.sBirthDate = oFormatter.formatDate(poBirthDate, DATE_FORMAT);
    }

    public String getGender() {
        return sGender;
    }

    /**
     * Matching ignores case, so MALE matches male; null or any unknown value gets the not-provided
     * label.
     */
    public String getLocatedGender(Context poContext) {
        if (GENDER_MALE.equalsIgnoreCase(sGender)) {
            return poContext.getString(R.string.sex_male);
        } else if (GENDER_FEMALE.equalsIgnoreCase(sGender)) {
            return poContext.getString(R.string.sex_female);
        } else {
            return poContext.getString(R.string.sex_not_provided);
        }
    }

    public void setGender(String psGender) {
        this.sGender = psGender;
    }

    /**
     * Returns the live list, so changes a caller makes stay on the user; a null is replaced by an
     * empty list and reported, so the result is never null.
     */
    public ArrayList<Integer> getMusicGenres() {
        if (this.oMusicGenresIds == null) {
            ErrorReporter.logException(new Exception("User music genres not set."));
            this.oMusicGenresIds = new ArrayList<>();
        }

        return this.oMusicGenresIds;
    }

    /**
     * Copies only the id, names, picture URL and the raw public-profile int into a new SocialUser.
     */
    public SocialUser toSocialUser() {
        SocialUser oUser = new SocialUser();
        oUser.setnId(this.nUserId);
        oUser.setsName(this.sName);
        oUser.setsSurname(this.sSurname);
        oUser.setsPictureUrl(this.sProfileImageUrl);
        oUser.setnIsPublicProfile(this.bPublicProfile);
        return oUser;
    }

    /**
     * Keeps the caller's list itself, so later edits through either reference show up in both.
     */
    public void setFollowedVenues(ArrayList<Integer> poFollowedVenuesIds) {
        this.oFollowedVenuesIds = poFollowedVenuesIds;
    }

    public ArrayList<FollowedVenueId> getFollowedObjectVenuesIds() {
        return this.oFollowedObjectVenuesIds;
    }

    /**
     * Returns the attending-event object list.
     */
    public ArrayList<AttendingEventId> getAttendingObjectVenuesIds() {
        return this.oAttendingObjectEventsIds;
    }

    public ArrayList<Integer> getFollowedVenues() {
        return this.oFollowedVenuesIds;
    }

    /**
     * Skips ids already followed; only the id list changes, and oFollowedObjectVenuesIds is left
     * as it was.
     */
    public void addFollowedVenue(int pnVenueId) {
        if (!this.isFollowingVenue(pnVenueId)) {
            this.oFollowedVenuesIds.add(pnVenueId);
        }
    }

    /**
     * contains boxes the int and compares with Integer.equals, so it matches by value.
     */
    public boolean isFollowingArtist(int pnArtistId) {
        return oFollowedArtistsIds.contains(pnArtistId);
    }

    public void removeFollowedArtist(int pnArtistId) {
        // Loops over a clone so removing from oFollowedArtists during the loop raises no
        // ConcurrentModificationException; every entry with this id is removed.
        ArrayList<FollowingArtist> outFollowedArtists = (ArrayList<FollowingArtist>) oFollowedArtists.clone();

        for (FollowingArtist oArtist : outFollowedArtists) {
            if (oArtist.getIdArtist() == pnArtistId) {
                oFollowedArtists.remove(oArtist);
            }
        }

        // Integer.valueOf selects remove(Object); a plain int would call remove(int index) and
        // drop whatever sits at that position, or throw when it is out of range.
        oFollowedArtistsIds.remove(Integer.valueOf(pnArtistId));
    }

    public ArrayList<Integer> getFollowedArtistsIds() {
        return this.oFollowedArtistsIds;
    }

    public ArrayList<FollowingArtist> getFollowedArtists() {
        return this.oFollowedArtists;
    }

    public void addFollowedArtist(FollowingArtist poArtist) {
        // The duplicate check uses the id list, then the artist is appended to both lists so they
        // stay in step.
        if (!this.isFollowingArtist(poArtist.getIdArtist())) {
            this.oFollowedArtists.add(poArtist);
            this.oFollowedArtistsIds.add(poArtist.getIdArtist());
        }
    }

    public boolean isFollowingVenue(int pnVenueId) {
        return this.oFollowedVenuesIds.contains(pnVenueId);
    }

    public void removeFollowedVenue(int pnVenueId) {
        // Removes by value through Integer.valueOf, as in removeFollowedArtist.
        this.oFollowedVenuesIds.remove(Integer.valueOf(pnVenueId));
    }

    public boolean isFollowingPromoter(int pnArtistId) {
        return oFollowedPromotersIds.contains(pnArtistId);
    }

    public void removeFollowedPromoter(int pnPromoterId) {
        oFollowedPromotersIds.remove(Integer.valueOf(pnPromoterId));
    }

    public ArrayList<Integer> getFollowedPromoters() {
        return this.oFollowedPromotersIds;
    }

    public void addFollowedPromoter(int pnPromoterId) {
        if (!this.isFollowingPromoter(pnPromoterId)) {
            this.oFollowedPromotersIds.add(pnPromoterId);
        }
    }

    public void setFollowedFestivals(ArrayList<BasicFestival> poFollowedFestivals) {
        this.oFollowedFestivals = poFollowedFestivals;
    }

    public ArrayList<BasicFestival> getFollowedFestivals() {
        return this.oFollowedFestivals;
    }

    public void addFollowedFestival(BasicFestival poFestival) {
        // Duplicates are found by festival id through a linear scan of the festival objects.
        if (!this.isFollowingFestival(poFestival.getIdFestival())) {
            this.oFollowedFestivals.add(poFestival);
        }
    }

    public boolean isFollowingFestival(int pnFestivalId) {
        for (BasicFestival oFestival : this.oFollowedFestivals) {
            if (pnFestivalId == oFestival.getIdFestival()) {
                return true;
            }
        }

        return false;
    }

    public void removeFollowedFestival(int pnFestivalId) {
        // Same clone-then-remove pattern as removeFollowedArtist; every festival with this id is
        // dropped.
        ArrayList<BasicFestival> festivals = (ArrayList<BasicFestival>) this.oFollowedFestivals.clone();

        for (BasicFestival festival : festivals) {
            if (pnFestivalId == festival.getIdFestival()) {
                this.oFollowedFestivals.remove(festival);
            }
        }
    }

    public void setAttendingEvents(ArrayList<Integer> poAttendingEvents) {
        this.oAttendingEventsIds = poAttendingEvents;
    }

    public ArrayList<Integer> getAttendingEvents() {
        return this.oAttendingEventsIds;
    }

    public void addAttendingEvent(int pnEventId) {
        if (!this.isAttendingEvent(pnEventId)) {
            this.oAttendingEventsIds.add(pnEventId);
        }
    }

    public boolean isAttendingEvent(int pnEventId) {
        return this.oAttendingEventsIds.contains(pnEventId);
    }

    public void removeAttendingEvent(int pnEventId) {
        this.oAttendingEventsIds.remove(Integer.valueOf(pnEventId));
    }

    public void setAttendingShows(ArrayList<Show> oAttendingShows) {
        this.oAttendingShows = oAttendingShows;
    }

    public ArrayList<Show> getAttendingShows() {
        return this.oAttendingShows;
    }

    /**
     * Keeps shows with no announced date, plus announced ones whose end date is after now: a show
     * that ended yesterday is dropped, one ending tomorrow stays. Returns a new list; the Show
     * objects are shared.
     */
    public ArrayList<Show> getFutureAttendingShows() {
        ArrayList<Show> oFutureShows = new ArrayList<>();

        for (Show oShow : this.oAttendingShows) {
            if (!oShow.isDateAnnounced() || oShow.getEndDate().after(new Date())) {
                oFutureShows.add(oShow);
            }
        }

        return oFutureShows;
    }

    public void addAttendingShow(Show poShow) {
        // Shows are compared by getIdShow, so another instance with the same id counts as already
        // attended.
        if (!this.isAttendingShow(poShow)) {
            this.oAttendingShows.add(poShow);
        }
    }

    public boolean isAttendingShow(Show poShow) {
        for (Show oShow : this.oAttendingShows) {
            if (poShow.getIdShow() == oShow.getIdShow()) {
                return true;
            }
        }

        return false;
    }

    public void removeAttendingShow(Show poShow) {
        // Clone-then-remove, matching on show id, so every entry with that id goes.
        ArrayList<Show> outAttendingShows = (ArrayList<Show>) this.oAttendingShows.clone();

        for (Show oShow : outAttendingShows) {
            if (poShow.getIdShow() == oShow.getIdShow()) {
                this.oAttendingShows.remove(oShow);
            }
        }
    }

    public void setGuestLists(ArrayList<Integer> pnGuestLists) {
        this.oGuestListsIds = pnGuestLists;
    }

    public ArrayList<Integer> getGuestLists() {
        return this.oGuestListsIds;
    }

    public void addGuestList(int pnGuestListId) {
        if (!this.isSignedUpToGuestList(pnGuestListId)) {
            this.oGuestListsIds.add(pnGuestListId);
        }
    }

    public boolean isSignedUpToGuestList(int pnGuestListId) {
        return this.oGuestListsIds.contains(pnGuestListId);
    }

    public void removeGuestList(int pnGuestListId) {
        this.oGuestListsIds.remove(Integer.valueOf(pnGuestListId));
    }

    public ArrayList<FestivalTicket> getFestivalTickets() {
        return this.oFestivalTickets;
    }

    /**
     * New list of the tickets whose type id matches, in stored order; empty when none match.
     */
    public ArrayList<FestivalTicket> getFestivalTicketsByIdTicketType(int pnIdTicketType) {
        ArrayList<FestivalTicket> oFestivalTicketsByType = new ArrayList<>();

        for (FestivalTicket oFestivalTicket : this.oFestivalTickets) {
            if (pnIdTicketType == oFestivalTicket.getIdTicketType()) {
                oFestivalTicketsByType.add(oFestivalTicket);
            }
        }

        return oFestivalTicketsByType;
    }

    /**
     * Same test as the filter above, counted without building a list.
     */
    public int countFestivalTicketsByIdTicketType(int pnIdTicketType) {
        int nTicketsFestivalByIdTicketTypeCount = 0;

        for (FestivalTicket oFestivalTicket : this.oFestivalTickets) {
            if (pnIdTicketType == oFestivalTicket.getIdTicketType()) {
                nTicketsFestivalByIdTicketTypeCount++;
            }
        }

        return nTicketsFestivalByIdTicketTypeCount;
    }

    /**
     * Stops at the first matching ticket.
     */
    public boolean checkHasFestivalTicketsByTicketType(int pnIdTicketType) {
        for (FestivalTicket oFestivalTicket : this.oFestivalTickets) {
            if (pnIdTicketType == oFestivalTicket.getIdTicketType()) {
                return true;
            }
        }

        return false;
    }

    public void addFestivalTickets(ArrayList<FestivalTicket> poFestivalTickets) {
        // Appends every given ticket without a duplicate check; the argument must be non-null.
        this.oFestivalTickets.addAll(poFestivalTickets);
    }

    public ArrayList<EventTicket> getTickets() {
        return this.oTickets;
    }

    /**
     * Same type filter as for festival tickets, applied to event tickets.
     */
    public ArrayList<EventTicket> getTicketsByIdTicketType(int pnIdTicketType) {
        ArrayList<EventTicket> eventTicketsByType = new ArrayList<>();

        for (EventTicket oEventTicket : this.oTickets) {
            if (pnIdTicketType == oEventTicket.getIdTicketType()) {
                eventTicketsByType.add(oEventTicket);
            }
        }

        return eventTicketsByType;
    }

    public int countTicketsByIdTicketType(int pnIdTicketType) {
        int nTicketsEventByIdTicketTypeCount = 0;

        for (EventTicket oEventTicket : this.oTickets) {
            if (pnIdTicketType == oEventTicket.getIdTicketType()) {
                nTicketsEventByIdTicketTypeCount++;
            }
        }

        return nTicketsEventByIdTicketTypeCount;
    }

    public boolean checkHasTicketsByTicketType(int pnIdTicketType) {
        for (EventTicket oEventTicket : this.oTickets) {
            if (pnIdTicketType == oEventTicket.getIdTicketType()) {
                return true;
            }
        }

        return false;
    }

    public void addTickets(ArrayList<EventTicket> poTickets) {
        this.oTickets.addAll(poTickets);
    }

    public ArrayList<UserPromotion> getPromotions() {
        return this.oPromotions;
    }

    /**
     * Can return several entries, because addPromotion appends without checking ids.
     */
    public ArrayList<UserPromotion> getPromotionsById(int pnIdPromotion) {
        ArrayList<UserPromotion> oPromotions = new ArrayList<>();

        for (UserPromotion oPromotion : this.oPromotions) {
            if (pnIdPromotion == oPromotion.getIdPromotion()) {
                oPromotions.add(oPromotion);
            }
        }

        return oPromotions;
    }

    public boolean hasPromotion(int pnIdPromotion) {
        for (UserPromotion oPromotion : this.oPromotions) {
            if (pnIdPromotion == oPromotion.getIdPromotion()) {
                return true;
            }
        }

        return false;
    }

    public void addPromotion(UserPromotion poPromotion) {
        this.oPromotions.add(poPromotion);
    }

    public int getUserType() {
        return nUserType;
    }

    public String getStringUserType() {
        // Code 2 gives email, 1 gives facebook, and any other code an empty string.
        if (LOGIN_TYPE_EMAIL == this.nUserType) {
            return LOGIN_TYPE_NAME_EMAIL;
        } else if (LOGIN_TYPE_FACEBOOK == this.nUserType) {
            return LOGIN_TYPE_NAME_FACEBOOK;
        }

        return "";
    }

    public void setUserType(int nUserType) {
        this.nUserType = nUserType;
    }

    /**
     * Matches by member card id; the MemberCard overload below applies the same test to a given
     * card's id.
     */
    public boolean hasMemberCard(int pnIdMemberCard) {
        for (MemberCard oMemberCard : this.oMemberCards) {
            if (oMemberCard.getIdMemberCard() == pnIdMemberCard) {
                return true;
            }
        }

        return false;
    }

    public void setMemberCards(ArrayList<MemberCard> oMemberCards) {
        this.oMemberCards = oMemberCards;
    }

    public ArrayList<MemberCard> getMemberCards() {
        return this.oMemberCards;
    }

    public void addMemberCard(MemberCard poMemberCard) {
        // A second card object with an id already present is ignored.
        if (!this.hasMemberCard(poMemberCard)) {
            this.oMemberCards.add(poMemberCard);
        }
    }

    public boolean hasMemberCard(MemberCard poMemberCard) {
        for (MemberCard oMemberCard : this.oMemberCards) {
            if (poMemberCard.getIdMemberCard() == oMemberCard.getIdMemberCard()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first card with this id, or null when no card has it.
     */
    public MemberCard getMemberCard(int pnIdMemberCard) {
        if (this.hasMemberCard(pnIdMemberCard)) {
            for (MemberCard oMemberCard : this.oMemberCards) {
                if (oMemberCard.getIdMemberCard() == pnIdMemberCard) {
                    return oMemberCard;
                }
            }
        }

        return null;
    }

    /**
     * True when any member card lists the event among its event ids; false when the user has no
     * cards.
     */
    public boolean isEventActiveForUserMemberCard(int pnEventId) {
        for (MemberCard oMemberCard : this.oMemberCards) {
            for (int nMemberCardEventId : oMemberCard.getEventIds()) {
                if (nMemberCardEventId == pnEventId) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isPrivateTicketTypeAvailable(int pnPrivateTicketTypeId) {
        // Checks the id by value against the private_ticket_types list.
        return this.oPrivateTicketsIds.contains(pnPrivateTicketTypeId);
    }

    public boolean hasAcceptedRecommendations() {
        return 1 == this.bAcceptRecommendations;
    }

    public void setAcceptRecommendations(boolean pbAcceptRecommendations) {
        // Stored as 1 or 0 so hasAcceptedRecommendations, which tests for exactly 1, reads it back
        // correctly.
        this.bAcceptRecommendations = pbAcceptRecommendations ? 1 : 0;
    }

    public boolean rememberSession() {
        // Returns true in every case; nothing in this class changes the answer.
        return true;
    }

}
