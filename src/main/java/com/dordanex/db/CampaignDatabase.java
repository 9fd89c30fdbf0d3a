/*
 * Stores and retrieves campaign notifications, geofences and failed events in one local SQLite
 * database, reached through a shared SQLiteOpenHelper singleton nested as DatabaseHelper. Every
 * campaign save writes two rows in a single transaction: a row in received_campaign keyed by the
 * unique campaign id, then a detail row in that campaign type's own table. Campaign reads join the
 * two tables back together by campaign id. Each data method calls ensureOpen before using the
 * database field, so instances open the connection lazily and reopen it after closeDatabase. Read
 * queries build SQL whose column order must match the positional getInt and getString calls in the
 * read helpers, and the displayed, seen and deleted states are 0/1 integers updated in place.
 */
package com.dordanex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.reporting.errors.ErrorReporter;
import com.dordanex.model.TaggedId;
import com.dordanex.model.location.Geofence;
import com.dordanex.model.campaigns.CampaignNotification;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.EventRecommendation;
import com.dordanex.model.campaigns.FestivalCommunication;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.model.campaigns.FestivalRecommendation;
import com.dordanex.model.campaigns.MemberCardCommunication;
import com.dordanex.model.campaigns.PromoterCommunication;
import com.dordanex.util.DateUtils;
import com.dordanex.util.TextFormatter;

import java.util.ArrayList;

/**
 * Wraps one lazily obtained SQLiteDatabase handle. The connection itself comes from the single
 * DatabaseHelper instance, so creating several CampaignDatabase objects does not create several
 * helpers. Whatever database object the helper currently has open is shared by all of them.
 */
public class CampaignDatabase {

    /**
     * Connection used by every query. It is null until the first ensureOpen call and is replaced
     * whenever it is found closed. Subclasses can use it directly but should call ensureOpen
     * first, as the public methods do. markCampaignReceived is the exception: it assumes the
     * caller already opened it.
     */
    protected SQLiteDatabase database;
    /**
     * Used only to obtain the helper singleton. The helper itself keeps the application context,
     * not this object.
     */
    protected Context context;

    /**
     * Does no database work. The connection is opened by the first call that needs it, so
     * constructing an instance is cheap and never fails on schema problems.
     */
    public CampaignDatabase(Context context) {
        this.context = context;
    }

    /**
     * Closes the connection when the garbage collector finalizes this instance, then lets the
     * superclass finalize run.
     */
    @Override
    public void finalize() throws Throwable {
        closeDatabase();
        super.finalize();
    }

    /**
     * Opens the writable database through the helper when there is no handle yet or the stored one
     * has been closed, for example after closeDatabase. On the very first open, SQLiteOpenHelper
     * may run DatabaseHelper.onCreate or onUpgrade. That makes the first call slower, and an
     * exception thrown by a schema statement surfaces here.
     */
    protected void ensureOpen() {
        if (null == database || !database.isOpen()) {
            database = DatabaseHelper.getInstance(context).getWritableDatabase();
        }
    }

    /**
     * Runs arbitrary SQL against the campaign database after making sure it is open. The caller
     * owns the returned cursor and must close it.
     */
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        ensureOpen();
        return database.rawQuery(sql, selectionArgs);
    }

    /**
     * Generic insert for tables without a typed method. Returns the new row id, or -1 when
     * SQLiteDatabase.insert reports a failure such as a UNIQUE or NOT NULL violation.
     */
    public long insertRow(String table, ContentValues row) {
        ensureOpen();
        return database.insert(table, null, row);
    }

    /**
     * Returns the number of rows changed. A result of 0 means the where clause matched nothing,
     * not that an error occurred.
     */
    public int updateRows(String table, ContentValues row, String whereClause, String[] whereArgs) {
        ensureOpen();
        return database.update(table, row, whereClause, whereArgs);
    }

    /**
     * A null whereClause deletes every row of the table, which is the same form clearGeofences and
     * clearCampaigns use.
     */
    public int deleteRows(String table, String whereClause, String[] whereArgs) {
        ensureOpen();
        return database.delete(table, whereClause, whereArgs);
    }

    /**
     * The has* methods look only in the detail table of one campaign type. A save can still fail
     * when this returns false, if another campaign type already registered the same id in
     * received_campaign, whose id_campaign column is UNIQUE.
     */
    public boolean hasEventRecommendation(EventRecommendation eventRecommendation) {
        return existsCampaign(DatabaseHelper.TABLE_EVENT_RECOMMENDATION, eventRecommendation.getIdCampaign());
    }

    public boolean hasFestivalRecommendation(FestivalRecommendation festivalRecommendation) {
        return existsCampaign(DatabaseHelper.TABLE_FESTIVAL_RECOMMENDATION, festivalRecommendation.getIdCampaign());
    }

    public boolean hasPromoterCommunication(PromoterCommunication promoterCommunication) {
        return existsCampaign(DatabaseHelper.TABLE_PROMOTER_FOLLOWERS_COMMUNICATION, promoterCommunication.getIdCampaign());
    }

    public boolean hasMemberCardCommunication(MemberCardCommunication memberCardCommunication) {
        return existsCampaign(DatabaseHelper.TABLE_MEMBER_CARD_COMMUNICATION, memberCardCommunication.getIdCampaign());
    }

    public boolean hasVenueCommunication(CampaignNotification venueCommunication) {
        return existsCampaign(DatabaseHelper.TABLE_VENUE_FOLLOWERS_COMMUNICATION, venueCommunication.getIdCampaign());
    }

    public boolean hasFestivalCommunication(FestivalCommunication festivalCommunication) {
        return existsCampaign(DatabaseHelper.TABLE_FESTIVAL_EDITION_ATTENDERS_COMMUNICATION, festivalCommunication.getIdCampaign());
    }

    /**
     * Selects just the campaign id column for the given id in the given table and reports whether
     * any row came back. The cursor is closed on both outcomes before the result is returned.
     */
    protected boolean existsCampaign(String table, int idCampaign) {
        boolean success = false;
        ensureOpen();
        Cursor cursor = database.query(table,
                new String[]{ DatabaseHelper.FIELD_ID_CAMPAIGN },
                DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                new String[]{ String.valueOf(idCampaign) },
                null, null, null);
        // Each detail table uses id_campaign as its primary key, so the count here is either 0 or
        // 1.
        if (cursor.getCount() > 0) {
            success = true;
        }
        cursor.close();

        return success;
    }

    /**
     * Saves in two steps inside one transaction: first register the campaign id in
     * received_campaign, then insert the full detail row. If either insert returns -1, the
     * transaction ends without being marked successful, so SQLite rolls back the first row too and
     * a failed save leaves nothing behind. Returns true only when both rows were written.
     */
    public boolean saveEventRecommendation(EventRecommendation eventRecommendation) {
        ensureOpen();
        database.beginTransaction();

        // Recommendations leave displayed_time out, so it stays NULL by its column default.
        // markCampaignReceived fills it in when the recommendation is first displayed, and
        // getDisplayedEventRecommendations sorts on it.
        ContentValues receivedCampaignValue = new ContentValues();
        receivedCampaignValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, eventRecommendation.getIdCampaign());

        // received_campaign.id_campaign is UNIQUE, so saving the same campaign id twice makes this
        // insert return -1. That is how a duplicate save is rejected before any detail row is
        // written.
        long receivedCampaignId = database.insert(DatabaseHelper.TABLE_RECEIVED_CAMPAIGN, null, receivedCampaignValue);

        // The same variable is reused for the detail row id, so the check below covers whichever
        // insert ran last. If the first insert failed, the second is skipped and -1 carries
        // through.
        if (-1 != receivedCampaignId) {
            ContentValues contentValue = eventRecommendationValues(eventRecommendation);
            receivedCampaignId = database.insert(DatabaseHelper.TABLE_EVENT_RECOMMENDATION, null, contentValue);
        }

        if (-1 != receivedCampaignId) {
            database.setTransactionSuccessful();
        }
        // The changes are committed only if setTransactionSuccessful ran just above. Otherwise
        // both inserts are undone together.
        database.endTransaction();

        return -1 != receivedCampaignId;
    }

    /**
     * Maps the model onto the event_recommendation columns. Every column there is NOT NULL, so a
     * null getter value makes the insert fail and the surrounding save roll back.
     */
    protected ContentValues eventRecommendationValues(EventRecommendation eventRecommendation) {
        TextFormatter textFormatter = new TextFormatter();
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, eventRecommendation.getIdCampaign());
        contentValue.put(DatabaseHelper.FIELD_NOTIFICATION_CONTENT, eventRecommendation.getContentText());
        contentValue.put(DatabaseHelper.FIELD_DISPLAY_IMAGE, eventRecommendation.getDisplayImage());
        contentValue.put(DatabaseHelper.FIELD_ID_EVENT, eventRecommendation.getIdEvent());
        contentValue.put(DatabaseHelper.FIELD_EVENT_NAME, eventRecommendation.getEventName());
        // Dates are stored as text in this pattern so readEventRecommendations can parse them back
        // with the identical pattern. Changing the pattern on one side without the other breaks
        // the round trip.
        contentValue.put(DatabaseHelper.FIELD_EVENT_START_DATE, textFormatter.formatDate(eventRecommendation.getEventStartDate(), "yyyy-MM-dd HH:mm:ss"));
        contentValue.put(DatabaseHelper.FIELD_EVENT_END_DATE, textFormatter.formatDate(eventRecommendation.getEventEndDate(), "yyyy-MM-dd HH:mm:ss"));
        contentValue.put(DatabaseHelper.FIELD_EVENT_HEADER_IMAGE_PATH, eventRecommendation.getEventImageUrl());
        contentValue.put(DatabaseHelper.FIELD_ID_VENUE, eventRecommendation.getIdVenue());
        contentValue.put(DatabaseHelper.FIELD_VENUE_NAME, eventRecommendation.getVenueName());
        // The genre ids are stored as one text value already joined by the model, not as rows in a
        // separate table.
        contentValue.put(DatabaseHelper.FIELD_MUSIC_GENRES_IDS, eventRecommendation.getImplodedMusicGenresIds());
        // The displayed, seen and deleted flags are written exactly as the model holds them. A
        // recommendation saved with displayed set to 1 therefore never appears in
        // getNewEventRecommendations.
        contentValue.put(DatabaseHelper.FIELD_DISPLAYED, eventRecommendation.getDisplayed());
        contentValue.put(DatabaseHelper.FIELD_SEEN, eventRecommendation.getOpened());
        contentValue.put(DatabaseHelper.FIELD_DELETED, eventRecommendation.getDeleted());

        return contentValue;
    }

    /**
     * Same two-step transactional save as saveEventRecommendation, but with festival columns.
     * displayed_time is again left NULL until markFestivalRecommendationDisplayed stamps it.
     */
    public boolean saveFestivalRecommendation(FestivalRecommendation festivalRecommendation) {
        ensureOpen();
        database.beginTransaction();

        ContentValues receivedCampaignValue = new ContentValues();
        receivedCampaignValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, festivalRecommendation.getIdCampaign());

        long receivedCampaignId = database.insert(DatabaseHelper.TABLE_RECEIVED_CAMPAIGN, null, receivedCampaignValue);

        if (-1 != receivedCampaignId) {
            ContentValues contentValue = festivalRecommendationValues(festivalRecommendation);
            receivedCampaignId = database.insert(DatabaseHelper.TABLE_FESTIVAL_RECOMMENDATION, null, contentValue);
        }

        if (-1 != receivedCampaignId) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();

        return -1 != receivedCampaignId;
    }

    /**
     * Unlike the event variant there are no venue or genre columns. The festival id, name, start
     * and end dates and header image describe the target, with dates in the same text pattern the
     * reader parses.
     */
    protected ContentValues festivalRecommendationValues(FestivalRecommendation festivalRecommendation) {
        TextFormatter textFormatter = new TextFormatter();
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, festivalRecommendation.getIdCampaign());
        contentValue.put(DatabaseHelper.FIELD_NOTIFICATION_CONTENT, festivalRecommendation.getContentText());
        contentValue.put(DatabaseHelper.FIELD_DISPLAY_IMAGE, festivalRecommendation.getDisplayImage());
        contentValue.put(DatabaseHelper.FIELD_ID_FESTIVAL, festivalRecommendation.getIdFestival());
        contentValue.put(DatabaseHelper.FIELD_FESTIVAL_NAME, festivalRecommendation.getFestivalName());
        contentValue.put(DatabaseHelper.FIELD_FESTIVAL_START_DATE, textFormatter.formatDate(festivalRecommendation.getFestivalStartDate(), "yyyy-MM-dd HH:mm:ss"));
        contentValue.put(DatabaseHelper.FIELD_FESTIVAL_END_DATE, textFormatter.formatDate(festivalRecommendation.getFestivalEndDate(), "yyyy-MM-dd HH:mm:ss"));
        contentValue.put(DatabaseHelper.FIELD_FESTIVAL_HEADER_IMAGE_PATH, festivalRecommendation.getFestivalImageUrl());
        contentValue.put(DatabaseHelper.FIELD_DISPLAYED, festivalRecommendation.getDisplayed());
        contentValue.put(DatabaseHelper.FIELD_SEEN, festivalRecommendation.getOpened());
        contentValue.put(DatabaseHelper.FIELD_DELETED, festivalRecommendation.getDeleted());

        return contentValue;
    }

    /**
     * Communications count as displayed when stored: displayed_time is set at save time and their
     * table has no displayed column, so getNewPromoterCommunications lists them straight away.
     * Rollback on either failed insert works as in saveEventRecommendation, and a duplicate
     * campaign id fails on received_campaign.
     */
    public boolean savePromoterCommunication(PromoterCommunication promoterCommunication) {
        ensureOpen();
        database.beginTransaction();

        ContentValues receivedCampaignValue = new ContentValues();
        receivedCampaignValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, promoterCommunication.getIdCampaign());
        // Unix time in whole seconds. Integer division truncates, so a value of 5999 ms since the
        // epoch is stored as 5.
        receivedCampaignValue.put(DatabaseHelper.FIELD_DISPLAYED_TIME, System.currentTimeMillis() / 1000L);

        long receivedCampaignId = database.insert(DatabaseHelper.TABLE_RECEIVED_CAMPAIGN, null, receivedCampaignValue);

        if (-1 != receivedCampaignId) {
            ContentValues contentValue = promoterCommunicationValues(promoterCommunication);
            receivedCampaignId = database.insert(DatabaseHelper.TABLE_PROMOTER_FOLLOWERS_COMMUNICATION, null, contentValue);
        }

        if (-1 != receivedCampaignId) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();

        return -1 != receivedCampaignId;
    }

    /**
     * Member card variant of the communication save. The received_campaign row carries the current
     * time in seconds, the member card detail row follows, and both are committed only together.
     */
    public boolean saveMemberCardCommunication(MemberCardCommunication memberCardCommunication) {
        ensureOpen();
        database.beginTransaction();

        ContentValues receivedCampaignValue = new ContentValues();
        receivedCampaignValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, memberCardCommunication.getIdCampaign());
        receivedCampaignValue.put(DatabaseHelper.FIELD_DISPLAYED_TIME, System.currentTimeMillis() / 1000L);

        long receivedCampaignId = database.insert(DatabaseHelper.TABLE_RECEIVED_CAMPAIGN, null, receivedCampaignValue);

        if (-1 != receivedCampaignId) {
            ContentValues contentValue = memberCardCommunicationValues(memberCardCommunication);
            receivedCampaignId = database.insert(DatabaseHelper.TABLE_MEMBER_CARD_COMMUNICATION, null, contentValue);
        }

        if (-1 != receivedCampaignId) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();

        return -1 != receivedCampaignId;
    }

    /**
     * Venue communications use the generic CampaignNotification model. The detail row goes to the
     * venue followers table under the same two-row transaction as the other communications.
     */
    public boolean saveVenueCommunication(CampaignNotification venueCommunication) {
        ensureOpen();
        database.beginTransaction();

        ContentValues receivedCampaignValue = new ContentValues();
        receivedCampaignValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, venueCommunication.getIdCampaign());
        receivedCampaignValue.put(DatabaseHelper.FIELD_DISPLAYED_TIME, System.currentTimeMillis() / 1000L);

        long receivedCampaignId = database.insert(DatabaseHelper.TABLE_RECEIVED_CAMPAIGN, null, receivedCampaignValue);

        if (-1 != receivedCampaignId) {
            ContentValues contentValue = venueCommunicationValues(venueCommunication);
            receivedCampaignId = database.insert(DatabaseHelper.TABLE_VENUE_FOLLOWERS_COMMUNICATION, null, contentValue);
        }

        if (-1 != receivedCampaignId) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();

        return -1 != receivedCampaignId;
    }

    /**
     * Festival edition attenders variant. Like the other types it has matching has, get,
     * value-mapping and mark-seen methods, all keyed by campaign id.
     */
    public boolean saveFestivalCommunication(FestivalCommunication festivalCommunication) {
        ensureOpen();
        database.beginTransaction();

        ContentValues receivedCampaignValue = new ContentValues();
        receivedCampaignValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, festivalCommunication.getIdCampaign());
        receivedCampaignValue.put(DatabaseHelper.FIELD_DISPLAYED_TIME, System.currentTimeMillis() / 1000L);

        long receivedCampaignId = database.insert(DatabaseHelper.TABLE_RECEIVED_CAMPAIGN, null, receivedCampaignValue);

        if (-1 != receivedCampaignId) {
            ContentValues contentValue = festivalCommunicationValues(festivalCommunication);
            receivedCampaignId = database.insert(DatabaseHelper.TABLE_FESTIVAL_EDITION_ATTENDERS_COMMUNICATION, null, contentValue);
        }

        if (-1 != receivedCampaignId) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();

        return -1 != receivedCampaignId;
    }

    /**
     * Writes no displayed column, matching a table that tracks only seen and deleted. image_path
     * and content may be null because those columns are declared DEFAULT NULL without NOT NULL.
     * The other columns are NOT NULL and must have values.
     */
    protected ContentValues promoterCommunicationValues(PromoterCommunication promoterCommunication) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, promoterCommunication.getIdCampaign());
        contentValue.put(DatabaseHelper.FIELD_NOTIFICATION_CONTENT, promoterCommunication.getNotificationText());
        contentValue.put(DatabaseHelper.FIELD_CONTENT, promoterCommunication.getContent());
        contentValue.put(DatabaseHelper.FIELD_PUSH_NOTIFICATION, promoterCommunication.getPushNotification());
        contentValue.put(DatabaseHelper.FIELD_DISPLAY_IMAGE, promoterCommunication.getDisplayImage());
        contentValue.put(DatabaseHelper.FIELD_ID_PROMOTER, promoterCommunication.getPromoterId());
        contentValue.put(DatabaseHelper.FIELD_PROMOTER_NAME, promoterCommunication.getPromoterName());
        contentValue.put(DatabaseHelper.FIELD_PROMOTER_HEADER_IMAGE_PATH, promoterCommunication.getHeaderImagePath());
        contentValue.put(DatabaseHelper.FIELD_PROMOTER_LOGO_IMAGE_PATH, promoterCommunication.getLogoImagePath());
        contentValue.put(DatabaseHelper.FIELD_IMAGE_PATH, promoterCommunication.getImagePath());
        contentValue.put(DatabaseHelper.FIELD_SEEN, promoterCommunication.getOpened());
        contentValue.put(DatabaseHelper.FIELD_DELETED, promoterCommunication.getDeleted());

        return contentValue;
    }

    /**
     * Member card rows have a logo column but no header image column, so there is one image path
     * fewer than in the promoter and venue mappings.
     */
    protected ContentValues memberCardCommunicationValues(MemberCardCommunication memberCardCommunication) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, memberCardCommunication.getIdCampaign());
        contentValue.put(DatabaseHelper.FIELD_NOTIFICATION_CONTENT, memberCardCommunication.getNotificationText());
        contentValue.put(DatabaseHelper.FIELD_CONTENT, memberCardCommunication.getContent());
        contentValue.put(DatabaseHelper.FIELD_PUSH_NOTIFICATION, memberCardCommunication.getPushNotification());
        contentValue.put(DatabaseHelper.FIELD_DISPLAY_IMAGE, memberCardCommunication.getDisplayImage());
        contentValue.put(DatabaseHelper.FIELD_ID_MEMBER_CARD, memberCardCommunication.getMemberCardId());
        contentValue.put(DatabaseHelper.FIELD_MEMBER_CARD_NAME, memberCardCommunication.getMemberCardName());
        contentValue.put(DatabaseHelper.FIELD_MEMBER_CARD_LOGO_IMAGE_PATH, memberCardCommunication.getLogoImagePath());
        contentValue.put(DatabaseHelper.FIELD_IMAGE_PATH, memberCardCommunication.getImagePath());
        contentValue.put(DatabaseHelper.FIELD_SEEN, memberCardCommunication.getOpened());
        contentValue.put(DatabaseHelper.FIELD_DELETED, memberCardCommunication.getDeleted());

        return contentValue;
    }

    /**
     * Uses FIELD_ID_VENUE2 and FIELD_VENUE2_NAME. Their values equal FIELD_ID_VENUE and
     * FIELD_VENUE_NAME, so the venue followers table shares those column names with
     * event_recommendation.
     */
    protected ContentValues venueCommunicationValues(CampaignNotification venueCommunication) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, venueCommunication.getIdCampaign());
        contentValue.put(DatabaseHelper.FIELD_NOTIFICATION_CONTENT, venueCommunication.getNotificationContent());
        contentValue.put(DatabaseHelper.FIELD_CONTENT, venueCommunication.getContent());
        contentValue.put(DatabaseHelper.FIELD_PUSH_NOTIFICATION, venueCommunication.getPushNotification());
        contentValue.put(DatabaseHelper.FIELD_DISPLAY_IMAGE, venueCommunication.getDisplayImage());
        contentValue.put(DatabaseHelper.FIELD_ID_VENUE2, venueCommunication.getIdVenue());
        contentValue.put(DatabaseHelper.FIELD_VENUE2_NAME, venueCommunication.getVenueName());
        contentValue.put(DatabaseHelper.FIELD_VENUE_HEADER_IMAGE_PATH, venueCommunication.getVenueHeaderImagePath());
        contentValue.put(DatabaseHelper.FIELD_VENUE_LOGO_IMAGE_PATH, venueCommunication.getVenueLogoImagePath());
        contentValue.put(DatabaseHelper.FIELD_IMAGE_PATH, venueCommunication.getImagePath());
        contentValue.put(DatabaseHelper.FIELD_SEEN, venueCommunication.getOpened());
        contentValue.put(DatabaseHelper.FIELD_DELETED, venueCommunication.getDeleted());

        return contentValue;
    }

    /**
     * Festival communications reuse the festival recommendation column names for id, name and
     * header image and add a logo image column of their own.
     */
    protected ContentValues festivalCommunicationValues(FestivalCommunication festivalCommunication) {
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, festivalCommunication.getIdCampaign());
        contentValue.put(DatabaseHelper.FIELD_NOTIFICATION_CONTENT, festivalCommunication.getNotificationText());
        contentValue.put(DatabaseHelper.FIELD_CONTENT, festivalCommunication.getContent());
        contentValue.put(DatabaseHelper.FIELD_PUSH_NOTIFICATION, festivalCommunication.getPushNotification());
        contentValue.put(DatabaseHelper.FIELD_DISPLAY_IMAGE, festivalCommunication.getDisplayImage());
        contentValue.put(DatabaseHelper.FIELD_ID_FESTIVAL, festivalCommunication.getFestivalId());
        contentValue.put(DatabaseHelper.FIELD_FESTIVAL_NAME, festivalCommunication.getFestivalName());
        contentValue.put(DatabaseHelper.FIELD_FESTIVAL_HEADER_IMAGE_PATH, festivalCommunication.getHeaderImagePath());
        contentValue.put(DatabaseHelper.FIELD_FESTIVAL_LOGO_IMAGE_PATH, festivalCommunication.getLogoImagePath());
        contentValue.put(DatabaseHelper.FIELD_IMAGE_PATH, festivalCommunication.getImagePath());
        contentValue.put(DatabaseHelper.FIELD_SEEN, festivalCommunication.getOpened());
        contentValue.put(DatabaseHelper.FIELD_DELETED, festivalCommunication.getDeleted());

        return contentValue;
    }

    /**
     * Geofence experiences are saved like communications, with displayed_time set immediately.
     * Their detail row also carries the displayed, seen and deleted flags that
     * getDisplayedEventExperiences filters on, taken as-is from the model.
     */
    public boolean saveEventExperience(EventGeofenceExperience experience) {
        ensureOpen();
        database.beginTransaction();

        ContentValues receivedCampaignValue = new ContentValues();
        receivedCampaignValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, experience.getIdCampaign());
        receivedCampaignValue.put(DatabaseHelper.FIELD_DISPLAYED_TIME, System.currentTimeMillis() / 1000L);

        long receivedCampaignId = database.insert(DatabaseHelper.TABLE_RECEIVED_CAMPAIGN, null, receivedCampaignValue);

        if (-1 != receivedCampaignId) {
            ContentValues contentValue = eventExperienceValues(experience);
            receivedCampaignId = database.insert(DatabaseHelper.TABLE_EVENT_EXPERIENCE, null, contentValue);
        }

        if (-1 != receivedCampaignId) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();

        return -1 != receivedCampaignId;
    }

    /**
     * display_image and image_path exist in event_experience only after
     * addMissingExperienceColumns has run. The helper runs that during both onCreate and the
     * version 12 upgrade step, so the insert finds them on new and upgraded databases.
     */
    protected ContentValues eventExperienceValues(EventGeofenceExperience experience) {
        TextFormatter textFormatter = new TextFormatter();
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, experience.getIdCampaign());
        contentValue.put(DatabaseHelper.FIELD_NOTIFICATION_CONTENT, experience.getNotificationText());
        contentValue.put(DatabaseHelper.FIELD_CONTENT, experience.getContent());
        contentValue.put(DatabaseHelper.FIELD_ID_EVENT, experience.getIdEvent());
        contentValue.put(DatabaseHelper.FIELD_EVENT_NAME, experience.getEventName());
        contentValue.put(DatabaseHelper.FIELD_EVENT_START_DATE, textFormatter.formatDate(experience.getEventStartDate(), "yyyy-MM-dd HH:mm:ss"));
        contentValue.put(DatabaseHelper.FIELD_EVENT_END_DATE, textFormatter.formatDate(experience.getEventEndDate(), "yyyy-MM-dd HH:mm:ss"));
        // Two date ranges are kept: the event's own start and end, and the window of the
        // experience itself. Both use the same text pattern that readEventExperiences and
        // getEventExperience parse.
        contentValue.put(DatabaseHelper.FIELD_START_DATE, textFormatter.formatDate(experience.getExperienceStartDate(), "yyyy-MM-dd HH:mm:ss"));
        contentValue.put(DatabaseHelper.FIELD_END_DATE, textFormatter.formatDate(experience.getExperienceEndDate(), "yyyy-MM-dd HH:mm:ss"));
        // The consumable flag and trigger action are stored unchanged and come back unchanged at
        // positions 11 and 12 of the read queries.
        contentValue.put(DatabaseHelper.FIELD_IS_CONSUMABLE, experience.getConsumable());
        contentValue.put(DatabaseHelper.FIELD_TRIGGER_ACTION, experience.getTriggerAction());
        contentValue.put(DatabaseHelper.FIELD_DISPLAYED, experience.getDisplayed());
        contentValue.put(DatabaseHelper.FIELD_SEEN, experience.getOpened());
        contentValue.put(DatabaseHelper.FIELD_DELETED, experience.getDeleted());
        contentValue.put(DatabaseHelper.FIELD_IMAGE_PATH, experience.getImagePath());
        contentValue.put(DatabaseHelper.FIELD_DISPLAY_IMAGE, experience.getDisplayImage());

        return contentValue;
    }

    /**
     * Festival counterpart of saveEventExperience, writing into festival_experience.
     * display_notified is not written here, so it takes its column default of 0.
     */
    public boolean saveFestivalExperience(FestivalGeofenceExperience experience) {
        ensureOpen();
        database.beginTransaction();

        ContentValues receivedCampaignValue = new ContentValues();
        receivedCampaignValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, experience.getIdCampaign());
        receivedCampaignValue.put(DatabaseHelper.FIELD_DISPLAYED_TIME, System.currentTimeMillis() / 1000L);

        long receivedCampaignId = database.insert(DatabaseHelper.TABLE_RECEIVED_CAMPAIGN, null, receivedCampaignValue);

        if (-1 != receivedCampaignId) {
            ContentValues contentValue = festivalExperienceValues(experience);
            receivedCampaignId = database.insert(DatabaseHelper.TABLE_FESTIVAL_EXPERIENCE, null, contentValue);
        }

        if (-1 != receivedCampaignId) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();

        return -1 != receivedCampaignId;
    }

    /**
     * Same layout as eventExperienceValues, with the festival id, name and dates in place of the
     * event ones.
     */
    protected ContentValues festivalExperienceValues(FestivalGeofenceExperience experience) {
        TextFormatter textFormatter = new TextFormatter();
        ContentValues contentValue = new ContentValues();
        contentValue.put(DatabaseHelper.FIELD_ID_CAMPAIGN, experience.getIdCampaign());
        contentValue.put(DatabaseHelper.FIELD_NOTIFICATION_CONTENT, experience.getNotificationText());
        contentValue.put(DatabaseHelper.FIELD_CONTENT, experience.getContent());
        contentValue.put(DatabaseHelper.FIELD_ID_FESTIVAL, experience.getIdFestival());
        contentValue.put(DatabaseHelper.FIELD_FESTIVAL_NAME, experience.getFestivalName());
        contentValue.put(DatabaseHelper.FIELD_FESTIVAL_START_DATE, textFormatter.formatDate(experience.getFestivalStartDate(), "yyyy-MM-dd HH:mm:ss"));
        contentValue.put(DatabaseHelper.FIELD_FESTIVAL_END_DATE, textFormatter.formatDate(experience.getFestivalEndDate(), "yyyy-MM-dd HH:mm:ss"));
        contentValue.put(DatabaseHelper.FIELD_START_DATE, textFormatter.formatDate(experience.getExperienceStartDate(), "yyyy-MM-dd HH:mm:ss"));
        contentValue.put(DatabaseHelper.FIELD_END_DATE, textFormatter.formatDate(experience.getExperienceEndDate(), "yyyy-MM-dd HH:mm:ss"));
        contentValue.put(DatabaseHelper.FIELD_IS_CONSUMABLE, experience.getConsumable());
        contentValue.put(DatabaseHelper.FIELD_TRIGGER_ACTION, experience.getTriggerAction());
        contentValue.put(DatabaseHelper.FIELD_DISPLAYED, experience.getDisplayed());
        contentValue.put(DatabaseHelper.FIELD_SEEN, experience.getOpened());
        contentValue.put(DatabaseHelper.FIELD_DELETED, experience.getDeleted());
        contentValue.put(DatabaseHelper.FIELD_IMAGE_PATH, experience.getImagePath());
        contentValue.put(DatabaseHelper.FIELD_DISPLAY_IMAGE, experience.getDisplayImage());

        return contentValue;
    }

    /**
     * Inserts one geofence outside any transaction. id_request is the primary key, so saving an id
     * that already exists returns false and leaves the stored coordinates unchanged rather than
     * replacing them.
     */
    public boolean saveGeofence(String idRequest, double latitude, double longitude, float radius) {
        ensureOpen();

        ContentValues geofenceValues = new ContentValues();
        geofenceValues.put(DatabaseHelper.FIELD_ID_REQUEST, idRequest);
        geofenceValues.put(DatabaseHelper.FIELD_LATITUDE, latitude);
        geofenceValues.put(DatabaseHelper.FIELD_LONGITUDE, longitude);
        // The radius column is declared INTEGER, so a whole float such as 100.0 is stored as the
        // integer 100. readGeofences reads it back with getInt.
        geofenceValues.put(DatabaseHelper.FIELD_RADIUS, radius);
        long geofenceId = database.insert(DatabaseHelper.TABLE_GEOFENCE, null, geofenceValues);

        return -1 != geofenceId;
    }

    /**
     * Returns the new failed_events row id, or -1 on failure, so callers can tell whether the
     * event was queued. Later lookups and deletes identify rows by the pair of event name and
     * timestamp, not by this id.
     */
    public long saveFailedEvent(long timestamp, String eventName, String properties) {
        ensureOpen();

        ContentValues failedEventValues = new ContentValues();
        failedEventValues.put(DatabaseHelper.FIELD_TIMESTAMP, timestamp);
        failedEventValues.put(DatabaseHelper.FIELD_EVENT_NAME, eventName);
        failedEventValues.put(DatabaseHelper.FIELD_PROPERTIES, properties);

        return database.insert(DatabaseHelper.TABLE_FAILED_EVENTS, null, failedEventValues);
    }

    /**
     * Removes every row whose name and timestamp both match, so two identical entries recorded
     * with the same timestamp are deleted together. The return value is how many rows went.
     */
    public int deleteFailedEvent(String eventName, long timestamp) {
        ensureOpen();

        return database.delete(DatabaseHelper.TABLE_FAILED_EVENTS,
                DatabaseHelper.FIELD_EVENT_NAME + " = ? AND " + DatabaseHelper.FIELD_TIMESTAMP + " = ?",
                new String[]{ eventName, Long.toString(timestamp) });
    }

    /**
     * Matches on the same name-and-timestamp pair as deleteFailedEvent. The timestamp is bound as
     * its decimal string, and the cursor is closed before returning.
     */
    public boolean hasFailedEvent(String eventName, long timestamp) {
        boolean success = false;

        ensureOpen();
        Cursor cursor = database.query(DatabaseHelper.TABLE_FAILED_EVENTS,
                new String[]{ DatabaseHelper.FIELD_ID },
                DatabaseHelper.FIELD_EVENT_NAME + " = ? AND " + DatabaseHelper.FIELD_TIMESTAMP + " = ?",
                new String[]{ eventName, String.valueOf(timestamp) },
                null, null, null);
        if (cursor.getCount() > 0) {
            success = true;
        }
        cursor.close();

        return success;
    }

    /**
     * Loads every queued failed event with no filter or ordering clause. The list grows until
     * entries are removed with deleteFailedEvent.
     */
    public ArrayList<TaggedId> getFailedEvents() {
        ensureOpen();
        ArrayList<TaggedId> failedEvents;

        // SELECT * gives no fixed column order, which is why readFailedEvents looks its columns up
        // by name instead of by position.
        Cursor cursor = database.rawQuery("SELECT * FROM " + DatabaseHelper.TABLE_FAILED_EVENTS, null);
        failedEvents = readFailedEvents(cursor);

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return failedEvents;
    }

    /**
     * Lists recommendations that have not been displayed, oldest saved first, so the caller can
     * show them in arrival order. Only the displayed flag filters here; deleted and seen are not
     * checked.
     */
    public ArrayList<EventRecommendation> getNewEventRecommendations() {
        ensureOpen();
        ArrayList<EventRecommendation> newEventRecommendations;

        // Column order is a contract with readEventRecommendations: index 0 is the received row
        // id, 1 the campaign id, 2 displayed_time, then the detail columns. Reordering one side
        // without the other shifts every value into the wrong constructor argument.
        String query = "SELECT "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + ","
                + "er." + DatabaseHelper.FIELD_ID_CAMPAIGN + ","
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + ","
                + "er." + DatabaseHelper.FIELD_NOTIFICATION_CONTENT + ","
                + "er." + DatabaseHelper.FIELD_DISPLAY_IMAGE + ","
                + "er." + DatabaseHelper.FIELD_ID_EVENT + ","
                + "er." + DatabaseHelper.FIELD_EVENT_NAME + ","
                + "er." + DatabaseHelper.FIELD_EVENT_START_DATE + ","
                + "er." + DatabaseHelper.FIELD_EVENT_END_DATE + ","
                + "er." + DatabaseHelper.FIELD_EVENT_HEADER_IMAGE_PATH + ","
                + "er." + DatabaseHelper.FIELD_ID_VENUE + ","
                + "er." + DatabaseHelper.FIELD_VENUE_NAME + ","
                + "er." + DatabaseHelper.FIELD_MUSIC_GENRES_IDS + ","
                + "er." + DatabaseHelper.FIELD_DISPLAYED + ","
                + "er." + DatabaseHelper.FIELD_SEEN + ","
                + "er." + DatabaseHelper.FIELD_DELETED + " "
                + "FROM "
                + DatabaseHelper.TABLE_EVENT_RECOMMENDATION + " er "
                + "INNER JOIN " + DatabaseHelper.TABLE_RECEIVED_CAMPAIGN + " rc ON er." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " "
                + "WHERE "
                + "er." + DatabaseHelper.FIELD_DISPLAYED + " = ? "
                + "ORDER BY "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + " ASC";

        // The single placeholder is the displayed flag, and "0" selects rows never displayed.
        // id_received comes from an AUTOINCREMENT key, so ascending order returns campaigns in the
        // order they were saved.
        Cursor cursor = database.rawQuery(query, new String[]{ "0" });
        newEventRecommendations = readEventRecommendations(cursor);

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return newEventRecommendations;
    }

    /**
     * Festival version of getNewEventRecommendations: undisplayed rows, oldest saved first.
     * readFestivalRecommendations consumes the 13 selected columns by position, so the select list
     * and the reader must change together.
     */
    public ArrayList<FestivalRecommendation> getNewFestivalRecommendations() {
        ensureOpen();
        ArrayList<FestivalRecommendation> newFestivalRecommendations;

        String query = "SELECT "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + ","
                + "fr." + DatabaseHelper.FIELD_ID_CAMPAIGN + ","
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + ","
                + "fr." + DatabaseHelper.FIELD_NOTIFICATION_CONTENT + ","
                + "fr." + DatabaseHelper.FIELD_DISPLAY_IMAGE + ","
                + "fr." + DatabaseHelper.FIELD_ID_FESTIVAL + ","
                + "fr." + DatabaseHelper.FIELD_FESTIVAL_NAME + ","
                + "fr." + DatabaseHelper.FIELD_FESTIVAL_START_DATE + ","
                + "fr." + DatabaseHelper.FIELD_FESTIVAL_END_DATE + ","
                + "fr." + DatabaseHelper.FIELD_FESTIVAL_HEADER_IMAGE_PATH + ","
                + "fr." + DatabaseHelper.FIELD_DISPLAYED + ","
                + "fr." + DatabaseHelper.FIELD_SEEN + ","
                + "fr." + DatabaseHelper.FIELD_DELETED + " "
                + "FROM "
                + DatabaseHelper.TABLE_FESTIVAL_RECOMMENDATION + " fr "
                + "INNER JOIN " + DatabaseHelper.TABLE_RECEIVED_CAMPAIGN + " rc ON fr." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " "
                + "WHERE "
                + "fr." + DatabaseHelper.FIELD_DISPLAYED + " = ? "
                + "ORDER BY "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + " ASC";

        Cursor cursor = database.rawQuery(query, new String[]{ "0" });
        newFestivalRecommendations = readFestivalRecommendations(cursor);

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return newFestivalRecommendations;
    }

    /**
     * Returns recommendations already shown and not deleted, most recently displayed first.
     * displayed_time is the moment markEventRecommendationDisplayed ran, so one displayed later
     * sorts ahead of one that was received later but displayed earlier.
     */
    public ArrayList<EventRecommendation> getDisplayedEventRecommendations() {
        ensureOpen();
        ArrayList<EventRecommendation> eventRecommendations;

        String query = "SELECT "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + ","
                + "er." + DatabaseHelper.FIELD_ID_CAMPAIGN + ","
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + ","
                + "er." + DatabaseHelper.FIELD_NOTIFICATION_CONTENT + ","
                + "er." + DatabaseHelper.FIELD_DISPLAY_IMAGE + ","
                + "er." + DatabaseHelper.FIELD_ID_EVENT + ","
                + "er." + DatabaseHelper.FIELD_EVENT_NAME + ","
                + "er." + DatabaseHelper.FIELD_EVENT_START_DATE + ","
                + "er." + DatabaseHelper.FIELD_EVENT_END_DATE + ","
                + "er." + DatabaseHelper.FIELD_EVENT_HEADER_IMAGE_PATH + ","
                + "er." + DatabaseHelper.FIELD_ID_VENUE + ","
                + "er." + DatabaseHelper.FIELD_VENUE_NAME + ","
                + "er." + DatabaseHelper.FIELD_MUSIC_GENRES_IDS + ","
                + "er." + DatabaseHelper.FIELD_DISPLAYED + ","
                + "er." + DatabaseHelper.FIELD_SEEN + ","
                + "er." + DatabaseHelper.FIELD_DELETED + " "
                + "FROM "
                + DatabaseHelper.TABLE_EVENT_RECOMMENDATION + " er "
                + "INNER JOIN " + DatabaseHelper.TABLE_RECEIVED_CAMPAIGN + " rc ON er." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " "
                + "WHERE "
                + "er." + DatabaseHelper.FIELD_DISPLAYED + " = ? AND er." + DatabaseHelper.FIELD_DELETED + " = ? "
                + "ORDER BY "
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + " DESC";

        // Binds displayed = 1 and deleted = 0, in the same order as the two placeholders in the
        // WHERE clause.
        Cursor cursor = database.rawQuery(query, new String[]{ "1", "0" });
        eventRecommendations = readEventRecommendations(cursor);

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return eventRecommendations;
    }

    /**
     * Festival counterpart of getDisplayedEventRecommendations, with the same filter, the same
     * ordering by displayed_time and the same positional reader contract.
     */
    public ArrayList<FestivalRecommendation> getDisplayedFestivalRecommendations() {
        ensureOpen();
        ArrayList<FestivalRecommendation> festivalRecommendations;

        String query = "SELECT "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + ","
                + "fr." + DatabaseHelper.FIELD_ID_CAMPAIGN + ","
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + ","
                + "fr." + DatabaseHelper.FIELD_NOTIFICATION_CONTENT + ","
                + "fr." + DatabaseHelper.FIELD_DISPLAY_IMAGE + ","
                + "fr." + DatabaseHelper.FIELD_ID_FESTIVAL + ","
                + "fr." + DatabaseHelper.FIELD_FESTIVAL_NAME + ","
                + "fr." + DatabaseHelper.FIELD_FESTIVAL_START_DATE + ","
                + "fr." + DatabaseHelper.FIELD_FESTIVAL_END_DATE + ","
                + "fr." + DatabaseHelper.FIELD_FESTIVAL_HEADER_IMAGE_PATH + ","
                + "fr." + DatabaseHelper.FIELD_DISPLAYED + ","
                + "fr." + DatabaseHelper.FIELD_SEEN + ","
                + "fr." + DatabaseHelper.FIELD_DELETED + " "
                + "FROM "
                + DatabaseHelper.TABLE_FESTIVAL_RECOMMENDATION + " fr "
                + "INNER JOIN " + DatabaseHelper.TABLE_RECEIVED_CAMPAIGN + " rc ON fr." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " "
                + "WHERE "
                + "fr." + DatabaseHelper.FIELD_DISPLAYED + " = ? AND fr." + DatabaseHelper.FIELD_DELETED + " = ? "
                + "ORDER BY "
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + " DESC";

        Cursor cursor = database.rawQuery(query, new String[]{ "1", "0" });
        festivalRecommendations = readFestivalRecommendations(cursor);

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return festivalRecommendations;
    }

    /**
     * Lists shown, non-deleted event experiences, newest displayed_time first. The campaign id is
     * taken from received_campaign here, which equals the detail row's id because the join is on
     * that column.
     */
    public ArrayList<EventGeofenceExperience> getDisplayedEventExperiences() {
        ensureOpen();
        ArrayList<EventGeofenceExperience> eventExperiences;

        String query = "SELECT "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + ","
                + "rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + ","
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + ","
                + "ee." + DatabaseHelper.FIELD_NOTIFICATION_CONTENT + ","
                + "ee." + DatabaseHelper.FIELD_CONTENT + ","
                + "ee." + DatabaseHelper.FIELD_ID_EVENT + ","
                + "ee." + DatabaseHelper.FIELD_EVENT_NAME + ","
                + "ee." + DatabaseHelper.FIELD_EVENT_START_DATE + ","
                + "ee." + DatabaseHelper.FIELD_EVENT_END_DATE + ","
                + "ee." + DatabaseHelper.FIELD_START_DATE + ","
                + "ee." + DatabaseHelper.FIELD_END_DATE + ","
                + "ee." + DatabaseHelper.FIELD_IS_CONSUMABLE + ","
                + "ee." + DatabaseHelper.FIELD_TRIGGER_ACTION + ","
                + "ee." + DatabaseHelper.FIELD_DISPLAYED + ","
                + "ee." + DatabaseHelper.FIELD_SEEN + ","
                + "ee." + DatabaseHelper.FIELD_DELETED + ","
                + "ee." + DatabaseHelper.FIELD_DISPLAY_IMAGE + ","
                + "ee." + DatabaseHelper.FIELD_IMAGE_PATH + " "
                + "FROM "
                + DatabaseHelper.TABLE_EVENT_EXPERIENCE + " ee "
                + "INNER JOIN " + DatabaseHelper.TABLE_RECEIVED_CAMPAIGN + " rc ON ee." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " "
                + "WHERE "
                + "ee." + DatabaseHelper.FIELD_DISPLAYED + " = ? AND ee." + DatabaseHelper.FIELD_DELETED + " = ?"
                + "ORDER BY "
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + " DESC";

        // Each row becomes an EventGeofenceExperience in readEventExperiences, whose 18 positions
        // follow the select list above, ending with display_image at 16 and image_path at 17.
        Cursor cursor = database.rawQuery(query, new String[]{ "1", "0" });
        eventExperiences = readEventExperiences(cursor);

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return eventExperiences;
    }

    /**
     * Festival counterpart of getDisplayedEventExperiences, read through readFestivalExperiences
     * with the same 18-position layout.
     */
    public ArrayList<FestivalGeofenceExperience> getDisplayedFestivalExperiences() {
        ensureOpen();
        ArrayList<FestivalGeofenceExperience> festivalExperiences;

        String query = "SELECT "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + ","
                + "rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + ","
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + ","
                + "fe." + DatabaseHelper.FIELD_NOTIFICATION_CONTENT + ","
                + "fe." + DatabaseHelper.FIELD_CONTENT + ","
                + "fe." + DatabaseHelper.FIELD_ID_FESTIVAL + ","
                + "fe." + DatabaseHelper.FIELD_FESTIVAL_NAME + ","
                + "fe." + DatabaseHelper.FIELD_FESTIVAL_START_DATE + ","
                + "fe." + DatabaseHelper.FIELD_FESTIVAL_END_DATE + ","
                + "fe." + DatabaseHelper.FIELD_START_DATE + ","
                + "fe." + DatabaseHelper.FIELD_END_DATE + ","
                + "fe." + DatabaseHelper.FIELD_IS_CONSUMABLE + ","
                + "fe." + DatabaseHelper.FIELD_TRIGGER_ACTION + ","
                + "fe." + DatabaseHelper.FIELD_DISPLAYED + ","
                + "fe." + DatabaseHelper.FIELD_SEEN + ","
                + "fe." + DatabaseHelper.FIELD_DELETED + ","
                + "fe." + DatabaseHelper.FIELD_DISPLAY_IMAGE + ","
                + "fe." + DatabaseHelper.FIELD_IMAGE_PATH + " "
                + "FROM "
                + DatabaseHelper.TABLE_FESTIVAL_EXPERIENCE + " fe "
                + "INNER JOIN " + DatabaseHelper.TABLE_RECEIVED_CAMPAIGN + " rc ON fe." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " "
                + "WHERE "
                + "fe." + DatabaseHelper.FIELD_DISPLAYED + " = ? AND fe." + DatabaseHelper.FIELD_DELETED + " = ?"
                + "ORDER BY "
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + " DESC";

        Cursor cursor = database.rawQuery(query, new String[]{ "1", "0" });
        festivalExperiences = readFestivalExperiences(cursor);

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return festivalExperiences;
    }

    /**
     * Returns every promoter communication that is not deleted, whether seen or not, newest
     * displayed_time first. There is no seen filter, so a seen communication stays in the list
     * until it is flagged deleted.
     */
    public ArrayList<PromoterCommunication> getNewPromoterCommunications() {
        ensureOpen();
        ArrayList<PromoterCommunication> promoterCommunications;

        String query = "SELECT "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + ","
                + "rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + ","
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + ","
                + "pfc." + DatabaseHelper.FIELD_NOTIFICATION_CONTENT + ","
                + "pfc." + DatabaseHelper.FIELD_DISPLAY_IMAGE + ","
                + "pfc." + DatabaseHelper.FIELD_ID_PROMOTER + ","
                + "pfc." + DatabaseHelper.FIELD_PROMOTER_NAME + ","
                + "pfc." + DatabaseHelper.FIELD_PROMOTER_HEADER_IMAGE_PATH + ","
                + "pfc." + DatabaseHelper.FIELD_PROMOTER_LOGO_IMAGE_PATH + ","
                + "pfc." + DatabaseHelper.FIELD_IMAGE_PATH + ","
                + "pfc." + DatabaseHelper.FIELD_CONTENT + ","
                + "pfc." + DatabaseHelper.FIELD_PUSH_NOTIFICATION + ","
                + "pfc." + DatabaseHelper.FIELD_SEEN + ","
                + "pfc." + DatabaseHelper.FIELD_DELETED + " "
                + "FROM "
                + DatabaseHelper.TABLE_PROMOTER_FOLLOWERS_COMMUNICATION + " pfc "
                + "INNER JOIN " + DatabaseHelper.TABLE_RECEIVED_CAMPAIGN + " rc ON pfc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " "
                + "WHERE "
                + "pfc." + DatabaseHelper.FIELD_DELETED + " = ?"
                + "ORDER BY "
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + " DESC";

        // The only placeholder is the deleted flag. The select list puts image_path before content
        // and push_notification, which is the order readPromoterCommunications expects at
        // positions 9 to 11.
        Cursor cursor = database.rawQuery(query, new String[]{ "0" });
        promoterCommunications = readPromoterCommunications(cursor);

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return promoterCommunications;
    }

    /**
     * Member card variant with 13 columns, one fewer than promoter and venue because there is no
     * header image. readMemberCardCommunications reads positions 0 to 12 in this order.
     */
    public ArrayList<MemberCardCommunication> getNewMemberCardCommunications() {
        ensureOpen();
        ArrayList<MemberCardCommunication> memberCardCommunications;

        String query = "SELECT "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + ","
                + "rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + ","
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + ","
                + "mcc." + DatabaseHelper.FIELD_NOTIFICATION_CONTENT + ","
                + "mcc." + DatabaseHelper.FIELD_DISPLAY_IMAGE + ","
                + "mcc." + DatabaseHelper.FIELD_ID_MEMBER_CARD + ","
                + "mcc." + DatabaseHelper.FIELD_MEMBER_CARD_NAME + ","
                + "mcc." + DatabaseHelper.FIELD_MEMBER_CARD_LOGO_IMAGE_PATH + ","
                + "mcc." + DatabaseHelper.FIELD_IMAGE_PATH + ","
                + "mcc." + DatabaseHelper.FIELD_CONTENT + ","
                + "mcc." + DatabaseHelper.FIELD_PUSH_NOTIFICATION + ","
                + "mcc." + DatabaseHelper.FIELD_SEEN + ","
                + "mcc." + DatabaseHelper.FIELD_DELETED + " "
                + "FROM "
                + DatabaseHelper.TABLE_MEMBER_CARD_COMMUNICATION + " mcc "
                + "INNER JOIN " + DatabaseHelper.TABLE_RECEIVED_CAMPAIGN + " rc ON mcc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " "
                + "WHERE "
                + "mcc." + DatabaseHelper.FIELD_DELETED + " = ?"
                + "ORDER BY "
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + " DESC";

        Cursor cursor = database.rawQuery(query, new String[]{ "0" });
        memberCardCommunications = readMemberCardCommunications(cursor);

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return memberCardCommunications;
    }

    /**
     * Selects FIELD_ID_VENUE and FIELD_VENUE_NAME from the venue followers table. These hold the
     * same strings as the FIELD_ID_VENUE2 and FIELD_VENUE2_NAME constants the table was created
     * with, so the names resolve.
     */
    public ArrayList<CampaignNotification> getNewVenueCommunications() {
        ensureOpen();
        ArrayList<CampaignNotification> venueCommunications;

        String query = "SELECT "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + ","
                + "rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + ","
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + ","
                + "vfc." + DatabaseHelper.FIELD_NOTIFICATION_CONTENT + ","
                + "vfc." + DatabaseHelper.FIELD_DISPLAY_IMAGE + ","
                + "vfc." + DatabaseHelper.FIELD_ID_VENUE + ","
                + "vfc." + DatabaseHelper.FIELD_VENUE_NAME + ","
                + "vfc." + DatabaseHelper.FIELD_VENUE_HEADER_IMAGE_PATH + ","
                + "vfc." + DatabaseHelper.FIELD_VENUE_LOGO_IMAGE_PATH + ","
                + "vfc." + DatabaseHelper.FIELD_IMAGE_PATH + ","
                + "vfc." + DatabaseHelper.FIELD_CONTENT + ","
                + "vfc." + DatabaseHelper.FIELD_PUSH_NOTIFICATION + ","
                + "vfc." + DatabaseHelper.FIELD_SEEN + ","
                + "vfc." + DatabaseHelper.FIELD_DELETED + " "
                + "FROM "
                + DatabaseHelper.TABLE_VENUE_FOLLOWERS_COMMUNICATION + " vfc "
                + "INNER JOIN " + DatabaseHelper.TABLE_RECEIVED_CAMPAIGN + " rc ON vfc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " "
                + "WHERE "
                + "vfc." + DatabaseHelper.FIELD_DELETED + " = ?"
                + "ORDER BY "
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + " DESC";

        Cursor cursor = database.rawQuery(query, new String[]{ "0" });
        venueCommunications = readVenueCommunications(cursor);

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return venueCommunications;
    }

    /**
     * Festival edition variant with header and logo images: 14 columns in the order
     * readFestivalCommunications consumes them, filtered on deleted = 0 only.
     */
    public ArrayList<FestivalCommunication> getNewFestivalCommunications() {
        ensureOpen();
        ArrayList<FestivalCommunication> festivalCommunications;

        String query = "SELECT "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + ","
                + "rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + ","
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + ","
                + "feac." + DatabaseHelper.FIELD_NOTIFICATION_CONTENT + ","
                + "feac." + DatabaseHelper.FIELD_DISPLAY_IMAGE + ","
                + "feac." + DatabaseHelper.FIELD_ID_FESTIVAL + ","
                + "feac." + DatabaseHelper.FIELD_FESTIVAL_NAME + ","
                + "feac." + DatabaseHelper.FIELD_FESTIVAL_HEADER_IMAGE_PATH + ","
                + "feac." + DatabaseHelper.FIELD_FESTIVAL_LOGO_IMAGE_PATH + ","
                + "feac." + DatabaseHelper.FIELD_IMAGE_PATH + ","
                + "feac." + DatabaseHelper.FIELD_CONTENT + ","
                + "feac." + DatabaseHelper.FIELD_PUSH_NOTIFICATION + ","
                + "feac." + DatabaseHelper.FIELD_SEEN + ","
                + "feac." + DatabaseHelper.FIELD_DELETED + " "
                + "FROM "
                + DatabaseHelper.TABLE_FESTIVAL_EDITION_ATTENDERS_COMMUNICATION + " feac "
                + "INNER JOIN " + DatabaseHelper.TABLE_RECEIVED_CAMPAIGN + " rc ON feac." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " "
                + "WHERE "
                + "feac." + DatabaseHelper.FIELD_DELETED + " = ?"
                + "ORDER BY "
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + " DESC";

        Cursor cursor = database.rawQuery(query, new String[]{ "0" });
        festivalCommunications = readFestivalCommunications(cursor);

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return festivalCommunications;
    }

    /**
     * Looks up one event experience by campaign id regardless of its displayed, seen or deleted
     * flags. It returns null when no detail row joins with received_campaign. id_campaign is the
     * table's primary key, so at most one row can match.
     */
    public EventGeofenceExperience getEventExperience(int idCampaign) {
        ensureOpen();
        EventGeofenceExperience eventExperience;

        String query = "SELECT "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + ","
                + "rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + ","
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + ","
                + "ee." + DatabaseHelper.FIELD_NOTIFICATION_CONTENT + ","
                + "ee." + DatabaseHelper.FIELD_CONTENT + ","
                + "ee." + DatabaseHelper.FIELD_ID_EVENT + ","
                + "ee." + DatabaseHelper.FIELD_EVENT_NAME + ","
                + "ee." + DatabaseHelper.FIELD_EVENT_START_DATE + ","
                + "ee." + DatabaseHelper.FIELD_EVENT_END_DATE + ","
                + "ee." + DatabaseHelper.FIELD_START_DATE + ","
                + "ee." + DatabaseHelper.FIELD_END_DATE + ","
                + "ee." + DatabaseHelper.FIELD_IS_CONSUMABLE + ","
                + "ee." + DatabaseHelper.FIELD_TRIGGER_ACTION + ","
                + "ee." + DatabaseHelper.FIELD_DISPLAYED + ","
                + "ee." + DatabaseHelper.FIELD_SEEN + ","
                + "ee." + DatabaseHelper.FIELD_DELETED + ","
                + "ee." + DatabaseHelper.FIELD_DISPLAY_IMAGE + ","
                + "ee." + DatabaseHelper.FIELD_IMAGE_PATH + " "
                + "FROM "
                + DatabaseHelper.TABLE_EVENT_EXPERIENCE + " ee "
                + "INNER JOIN " + DatabaseHelper.TABLE_RECEIVED_CAMPAIGN + " rc ON ee." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " "
                + "WHERE "
                + "ee." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?";

        Cursor cursor = database.rawQuery(query, new String[]{ String.valueOf(idCampaign) });
        eventExperience = null;
        // moveToFirst returns false on an empty result, which leaves the null assigned just above
        // as the return value.
        if (cursor.moveToFirst()) {
            // Builds the object inline with the same 18-position mapping as readEventExperiences.
            // Keep both in step if the select list changes.
            eventExperience = new EventGeofenceExperience(
                    cursor.getInt(0),  // id received campaign
                    cursor.getInt(1),  // id campaign
                    cursor.getInt(2),  // timestamp of the campaign
                    cursor.getString(3),  // content text
                    cursor.getString(4),  // html content
                    cursor.getInt(5),  // event id
                    cursor.getString(6),  // event name
                    DateUtils.parseDate(cursor.getString(7), "yyyy-MM-dd HH:mm:ss"),  // event start date
                    DateUtils.parseDate(cursor.getString(8), "yyyy-MM-dd HH:mm:ss"),  // event end date
                    DateUtils.parseDate(cursor.getString(9), "yyyy-MM-dd HH:mm:ss"),  // experience start date
                    DateUtils.parseDate(cursor.getString(10), "yyyy-MM-dd HH:mm:ss"),  // experience end date
                    cursor.getInt(11),  // is consumable
                    cursor.getString(12),  // trigger action
                    cursor.getInt(13),  // displayed
                    cursor.getInt(14),  // seen
                    cursor.getInt(15),  // deleted
                    cursor.getInt(16),  // display image
                    cursor.getString(17));  // image path
        }

        // The cursor is closed whether or not a row was found, before the result is returned.
        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return eventExperience;
    }

    /**
     * Festival counterpart of getEventExperience: one row by campaign id, flags ignored, null when
     * no joined row exists.
     */
    public FestivalGeofenceExperience getFestivalExperience(int idCampaign) {
        ensureOpen();
        FestivalGeofenceExperience festivalExperience;

        String query = "SELECT "
                + "rc." + DatabaseHelper.FIELD_ID_RECEIVED + ","
                + "rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + ","
                + "rc." + DatabaseHelper.FIELD_DISPLAYED_TIME + ","
                + "fe." + DatabaseHelper.FIELD_NOTIFICATION_CONTENT + ","
                + "fe." + DatabaseHelper.FIELD_CONTENT + ","
                + "fe." + DatabaseHelper.FIELD_ID_FESTIVAL + ","
                + "fe." + DatabaseHelper.FIELD_FESTIVAL_NAME + ","
                + "fe." + DatabaseHelper.FIELD_FESTIVAL_START_DATE + ","
                + "fe." + DatabaseHelper.FIELD_FESTIVAL_END_DATE + ","
                + "fe." + DatabaseHelper.FIELD_START_DATE + ","
                + "fe." + DatabaseHelper.FIELD_END_DATE + ","
                + "fe." + DatabaseHelper.FIELD_IS_CONSUMABLE + ","
                + "fe." + DatabaseHelper.FIELD_TRIGGER_ACTION + ","
                + "fe." + DatabaseHelper.FIELD_DISPLAYED + ","
                + "fe." + DatabaseHelper.FIELD_SEEN + ","
                + "fe." + DatabaseHelper.FIELD_DELETED + ","
                + "fe." + DatabaseHelper.FIELD_DISPLAY_IMAGE + ","
                + "fe." + DatabaseHelper.FIELD_IMAGE_PATH + " "
                + "FROM "
                + DatabaseHelper.TABLE_FESTIVAL_EXPERIENCE + " fe "
                + "INNER JOIN " + DatabaseHelper.TABLE_RECEIVED_CAMPAIGN + " rc ON fe." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = rc." + DatabaseHelper.FIELD_ID_CAMPAIGN + " "
                + "WHERE "
                + "fe." + DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?";

        Cursor cursor = database.rawQuery(query, new String[]{ String.valueOf(idCampaign) });
        festivalExperience = null;
        if (cursor.moveToFirst()) {
            festivalExperience = new FestivalGeofenceExperience(
                    cursor.getInt(0),  // id received campaign
                    cursor.getInt(1),  // id campaign
                    cursor.getInt(2),  // timestamp of the campaign
                    cursor.getString(3),  // content text
                    cursor.getString(4),  // html content
                    cursor.getInt(5),  // festival id
                    cursor.getString(6),  // festival name
                    DateUtils.parseDate(cursor.getString(7), "yyyy-MM-dd HH:mm:ss"),  // festival start date
                    DateUtils.parseDate(cursor.getString(8), "yyyy-MM-dd HH:mm:ss"),  // festival end date
                    DateUtils.parseDate(cursor.getString(9), "yyyy-MM-dd HH:mm:ss"),  // experience start date
                    DateUtils.parseDate(cursor.getString(10), "yyyy-MM-dd HH:mm:ss"),  // experience end date
                    cursor.getInt(11),  // is consumable
                    cursor.getString(12),  // trigger action
                    cursor.getInt(13),  // displayed
                    cursor.getInt(14),  // seen
                    cursor.getInt(15),  // deleted
                    cursor.getInt(16),  // display image
                    cursor.getString(17));  // image path
        }

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return festivalExperience;
    }

    /**
     * Returns up to limit geofences, nearest first, using a flat-earth squared distance in
     * degrees. No square root is taken, because ordering by the squared value gives the same
     * order.
     */
    public ArrayList<Geofence> getNearestGeofences(double latitude, double longitude, int limit) {
        ensureOpen();
        ArrayList<Geofence> geofences;

        // Longitude differences are scaled by cos^2(latitude) to approximate distances
        double cosL = Math.pow(Math.cos(Math.toRadians(latitude)), 2D);

        // The sort key is dLat² + dLon² · cosL. At latitude 60° the cosine is 0.5, so cosL is
        // 0.25. A geofence 1° east then scores 0.25, the same as one 0.5° north, since a degree of
        // longitude there covers about half the ground of a degree of latitude.
        String query = "SELECT "
                + "g." + DatabaseHelper.FIELD_ID_REQUEST + ","
                + "g." + DatabaseHelper.FIELD_LATITUDE + ","
                + "g." + DatabaseHelper.FIELD_LONGITUDE + ","
                + "g." + DatabaseHelper.FIELD_RADIUS + " "
                + "FROM "
                + DatabaseHelper.TABLE_GEOFENCE + " g "
                + "ORDER BY "
                + "((? - g." + DatabaseHelper.FIELD_LATITUDE + ") * (? - g." + DatabaseHelper.FIELD_LATITUDE + ") + (? - g." + DatabaseHelper.FIELD_LONGITUDE + ") * (? - g." + DatabaseHelper.FIELD_LONGITUDE + ") * ?) ASC"
                + " LIMIT ?";
        // Six bind values in placeholder order: latitude twice, longitude twice, cosL, then the
        // row limit. They are passed as strings, and SQLite converts them to numbers for the
        // arithmetic in the ORDER BY.
        Cursor cursor = database.rawQuery(query, new String[]{ String.valueOf(latitude), String.valueOf(latitude), String.valueOf(longitude), String.valueOf(longitude), String.valueOf(cosL), String.valueOf(limit) });
        geofences = readGeofences(cursor);

        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }
        return geofences;
    }

    /**
     * Returns every stored geofence request id, farthest first, using the same distance key as
     * getNearestGeofences. There is no LIMIT, so the list has one entry per row in the geofence
     * table.
     */
    public ArrayList<String> getFarthestGeofenceIds(double latitude, double longitude) {
        ensureOpen();

        double cosL = Math.pow(Math.cos(Math.toRadians(latitude)), 2D);

        String query = "SELECT "
                + "g." + DatabaseHelper.FIELD_ID_REQUEST + " "
                + "FROM "
                + DatabaseHelper.TABLE_GEOFENCE + " g "
                + "ORDER BY "
                + "((? - g." + DatabaseHelper.FIELD_LATITUDE + ") * (? - g." + DatabaseHelper.FIELD_LATITUDE + ") + (? - g." + DatabaseHelper.FIELD_LONGITUDE + ") * (? - g." + DatabaseHelper.FIELD_LONGITUDE + ") * ?) DESC";
        // Five bind values, the same as in the nearest query but without the limit.
        Cursor cursor = database.rawQuery(query, new String[]{ String.valueOf(latitude), String.valueOf(latitude), String.valueOf(longitude), String.valueOf(longitude), String.valueOf(cosL) });
        ArrayList<String> requestIds = new ArrayList<String>();
        // An empty table yields an empty list, because moveToFirst returns false and the loop
        // never runs.
        if (cursor.moveToFirst()) {
            do {
                requestIds.add(cursor.getString(0));
            } while(cursor.moveToNext());
        }
        if (null != cursor && !cursor.isClosed()) {
            cursor.close();
        }

        return requestIds;
    }

    /**
     * Turns every row of a cursor shaped like the event recommendation queries into a model
     * object, in cursor order. It does not close the cursor; that stays the caller's job.
     */
    protected ArrayList<EventRecommendation> readEventRecommendations(Cursor cursor) {
        ArrayList<EventRecommendation> eventRecommendations;
        eventRecommendations = new ArrayList<EventRecommendation>();
        // One formatter is created per call and reused for both date columns of every row.
        TextFormatter textFormatter = new TextFormatter();

        // moveToFirst is false on an empty cursor, so no rows gives an empty list rather than
        // null.
        if(cursor.moveToFirst()) {
            do {
                EventRecommendation eventRecommendation = new EventRecommendation(
                        cursor.getInt(0),  // id received campaign
                        cursor.getInt(1),  // id campaign
                        cursor.getInt(2),  // timestamp of the campaign
                        cursor.getString(3),  // content text
                        cursor.getInt(4),  // display image
                        cursor.getInt(5),  // event id
                        cursor.getString(6),  // event name
                        textFormatter.parseDate(cursor.getString(7), "yyyy-MM-dd HH:mm:ss"),  // event start date
                        textFormatter.parseDate(cursor.getString(8), "yyyy-MM-dd HH:mm:ss"),  // event end date
                        cursor.getString(9),  // event header image
                        cursor.getInt(10),  // venue id
                        cursor.getString(11),  // venue name
                        cursor.getString(12),  // imploded music genres ids
                        cursor.getInt(13),  // displayed
                        cursor.getInt(14),  // seen
                        cursor.getInt(15));  // deleted
                eventRecommendations.add(eventRecommendation);
            } while (cursor.moveToNext());
        }

        return eventRecommendations;
    }

    /**
     * Builds TaggedId values from the timestamp, event name and properties columns, located by
     * name. This works with SELECT * whatever the column order, and the auto-increment id column
     * is not read.
     */
    protected ArrayList<TaggedId> readFailedEvents(Cursor cursor) {
        ArrayList<TaggedId> failedEvents;
        failedEvents = new ArrayList<TaggedId>();

        if (cursor.moveToFirst()) {
            do {
                TaggedId taggedId = new TaggedId(
                        cursor.getLong(cursor.getColumnIndex(DatabaseHelper.FIELD_TIMESTAMP)),
                        cursor.getString(cursor.getColumnIndex(DatabaseHelper.FIELD_EVENT_NAME)),
                        cursor.getString(cursor.getColumnIndex(DatabaseHelper.FIELD_PROPERTIES)));
                failedEvents.add(taggedId);
            } while (cursor.moveToNext());
        }

        return failedEvents;
    }

    /**
     * Reads the 13-column festival recommendation shape by position, parsing both dates with the
     * storage pattern. Like the other readers it leaves the cursor open.
     */
    protected ArrayList<FestivalRecommendation> readFestivalRecommendations(Cursor cursor) {
        ArrayList<FestivalRecommendation> festivalRecommendations;
        festivalRecommendations = new ArrayList<FestivalRecommendation>();
        TextFormatter textFormatter = new TextFormatter();

        if(cursor.moveToFirst()) {
            do {
                FestivalRecommendation festivalRecommendation = new FestivalRecommendation(
                        cursor.getInt(0),  // id received campaign
                        cursor.getInt(1),  // id campaign
                        cursor.getInt(2),  // timestamp of the campaign
                        cursor.getString(3),  // content text
                        cursor.getInt(4),  // display image
                        cursor.getInt(5),  // festival id
                        cursor.getString(6),  // festival name
                        textFormatter.parseDate(cursor.getString(7), "yyyy-MM-dd HH:mm:ss"),  // festival start date
                        textFormatter.parseDate(cursor.getString(8), "yyyy-MM-dd HH:mm:ss"),  // festival end date
                        cursor.getString(9),  // festival header image
                        cursor.getInt(10),  // displayed
                        cursor.getInt(11),  // seen
                        cursor.getInt(12));  // deleted
                festivalRecommendations.add(festivalRecommendation);
            } while (cursor.moveToNext());
        }

        return festivalRecommendations;
    }

    /**
     * Used by getDisplayedEventExperiences. getEventExperience repeats the same mapping for its
     * single row, so a change here needs the same change there.
     */
    protected ArrayList<EventGeofenceExperience> readEventExperiences(Cursor cursor) {
        ArrayList<EventGeofenceExperience> eventExperiences;
        eventExperiences = new ArrayList<EventGeofenceExperience>();

        if(cursor.moveToFirst()) {
            do {
                EventGeofenceExperience eventExperience = new EventGeofenceExperience(
                        cursor.getInt(0),  // id received campaign
                        cursor.getInt(1),  // id campaign
                        cursor.getInt(2),  // timestamp of the campaign
                        cursor.getString(3),  // content text
                        cursor.getString(4),  // html content text
                        cursor.getInt(5),  // event id
                        cursor.getString(6),  // event name
                        DateUtils.parseDate(cursor.getString(7), "yyyy-MM-dd HH:mm:ss"),  // event start date
                        DateUtils.parseDate(cursor.getString(8), "yyyy-MM-dd HH:mm:ss"),  // event end date
                        DateUtils.parseDate(cursor.getString(9), "yyyy-MM-dd HH:mm:ss"),  // experience start date
                        DateUtils.parseDate(cursor.getString(10), "yyyy-MM-dd HH:mm:ss"),  // experience end date
                        cursor.getInt(11),  // is consumable
                        cursor.getString(12),  // trigger action
                        cursor.getInt(13),  // displayed
                        cursor.getInt(14),  // seen
                        cursor.getInt(15),  // deleted
                        cursor.getInt(16),  // display image
                        cursor.getString(17));  // image path
                eventExperiences.add(eventExperience);
            } while (cursor.moveToNext());
        }

        return eventExperiences;
    }

    /**
     * Festival experience mapping, the same shape as readEventExperiences with festival fields at
     * positions 5 to 8.
     */
    protected ArrayList<FestivalGeofenceExperience> readFestivalExperiences(Cursor cursor) {
        ArrayList<FestivalGeofenceExperience> festivalExperiences;
        festivalExperiences = new ArrayList<FestivalGeofenceExperience>();

        if(cursor.moveToFirst()) {
            do {
                FestivalGeofenceExperience festivalExperience = new FestivalGeofenceExperience(
                        cursor.getInt(0),  // id received campaign
                        cursor.getInt(1),  // id campaign
                        cursor.getInt(2),  // timestamp of the campaign
                        cursor.getString(3),  // content text
                        cursor.getString(4),  // html content text
                        cursor.getInt(5),  // festival id
                        cursor.getString(6),  // festival name
                        DateUtils.parseDate(cursor.getString(7), "yyyy-MM-dd HH:mm:ss"),  // festival start date
                        DateUtils.parseDate(cursor.getString(8), "yyyy-MM-dd HH:mm:ss"),  // festival end date
                        DateUtils.parseDate(cursor.getString(9), "yyyy-MM-dd HH:mm:ss"),  // experience start date
                        DateUtils.parseDate(cursor.getString(10), "yyyy-MM-dd HH:mm:ss"),  // experience end date
                        cursor.getInt(11),  // is consumable
                        cursor.getString(12),  // trigger action
                        cursor.getInt(13),  // displayed
                        cursor.getInt(14),  // seen
                        cursor.getInt(15),  // deleted
                        cursor.getInt(16),  // display image
                        cursor.getString(17));  // image path
                festivalExperiences.add(festivalExperience);
            } while (cursor.moveToNext());
        }

        return festivalExperiences;
    }

    /**
     * Maps the 14 promoter columns. Position 12 carries the seen column, which the model calls
     * opened.
     */
    protected ArrayList<PromoterCommunication> readPromoterCommunications(Cursor cursor) {
        ArrayList<PromoterCommunication> promoterCommunications;
        promoterCommunications = new ArrayList<PromoterCommunication>();

        if(cursor.moveToFirst()) {
            do {
                PromoterCommunication promoterCommunication = new PromoterCommunication(
                        cursor.getInt(0),  // id received campaign
                        cursor.getInt(1),  // id campaign
                        cursor.getInt(2),  // timestamp of the campaign
                        cursor.getString(3),  // notification content
                        cursor.getInt(4),  // display image
                        cursor.getInt(5),  // promoter id
                        cursor.getString(6),  // promoter name
                        cursor.getString(7), // header image path
                        cursor.getString(8),  // logo image path
                        cursor.getString(9),  // image path
                        cursor.getString(10),  // content text
                        cursor.getString(11),  // push notification
                        cursor.getInt(12), // opened
                        cursor.getInt(13));  // deleted
                promoterCommunications.add(promoterCommunication);
            } while (cursor.moveToNext());
        }

        return promoterCommunications;
    }

    /**
     * Maps the 13 member card columns. With no header image, content sits at 9 and the push
     * notification at 10.
     */
    protected ArrayList<MemberCardCommunication> readMemberCardCommunications(Cursor cursor) {
        ArrayList<MemberCardCommunication> memberCardCommunications;
        memberCardCommunications = new ArrayList<MemberCardCommunication>();

        if(cursor.moveToFirst()) {
            do {
                MemberCardCommunication memberCardCommunication = new MemberCardCommunication(
                        cursor.getInt(0),  // id received campaign
                        cursor.getInt(1),  // id campaign
                        cursor.getInt(2),  // timestamp of the campaign
                        cursor.getString(3),  // notification content
                        cursor.getInt(4),  // display image
                        cursor.getInt(5),  // member card id
                        cursor.getString(6),  // member card name
                        cursor.getString(7),  // logo image path
                        cursor.getString(8),  // image path
                        cursor.getString(9),  // content text
                        cursor.getString(10),  // push notification
                        cursor.getInt(11), // opened
                        cursor.getInt(12));  // deleted
                memberCardCommunications.add(memberCardCommunication);
            } while (cursor.moveToNext());
        }

        return memberCardCommunications;
    }

    /**
     * Venue rows become CampaignNotification objects with the same 14-position layout as promoter
     * communications.
     */
    protected ArrayList<CampaignNotification> readVenueCommunications(Cursor cursor) {
        ArrayList<CampaignNotification> venueCommunications;
        venueCommunications = new ArrayList<CampaignNotification>();

        if(cursor.moveToFirst()) {
            do {
                CampaignNotification venueCommunication = new CampaignNotification(
                        cursor.getInt(0),  // id received campaign
                        cursor.getInt(1),  // id campaign
                        cursor.getInt(2),  // timestamp of the campaign
                        cursor.getString(3),  // notification content
                        cursor.getInt(4),  // display image
                        cursor.getInt(5),  // venue id
                        cursor.getString(6),  // venue name
                        cursor.getString(7), // header image path
                        cursor.getString(8),  // logo image path
                        cursor.getString(9),  // image path
                        cursor.getString(10),  // content text
                        cursor.getString(11),  // push notification
                        cursor.getInt(12), // opened
                        cursor.getInt(13));  // deleted
                venueCommunications.add(venueCommunication);
            } while (cursor.moveToNext());
        }

        return venueCommunications;
    }

    /**
     * Festival edition communication mapping, with header and logo image paths at 7 and 8.
     */
    protected ArrayList<FestivalCommunication> readFestivalCommunications(Cursor cursor) {
        ArrayList<FestivalCommunication> festivalCommunications;
        festivalCommunications = new ArrayList<FestivalCommunication>();

        if(cursor.moveToFirst()) {
            do {
                FestivalCommunication festivalCommunication = new FestivalCommunication(
                        cursor.getInt(0),  // id received campaign
                        cursor.getInt(1),  // id campaign
                        cursor.getInt(2),  // timestamp of the campaign
                        cursor.getString(3),  // notification content
                        cursor.getInt(4),  // display image
                        cursor.getInt(5),  // festival id
                        cursor.getString(6),  // festival name
                        cursor.getString(7), // header image path
                        cursor.getString(8),  // logo image path
                        cursor.getString(9),  // image path
                        cursor.getString(10),  // content text
                        cursor.getString(11),  // push notification
                        cursor.getInt(12), // opened
                        cursor.getInt(13));  // deleted
                festivalCommunications.add(festivalCommunication);
            } while (cursor.moveToNext());
        }

        return festivalCommunications;
    }

    /**
     * Reads request id, latitude, longitude and radius at positions 0 to 3, matching
     * getNearestGeofences. getFarthestGeofenceIds selects only the id and reads its own cursor
     * instead.
     */
    protected ArrayList<Geofence> readGeofences(Cursor cursor) {
        ArrayList<Geofence> geofences;
        geofences = new ArrayList<Geofence>();

        if (cursor.moveToFirst()) {
            do {
                Geofence geofence = new Geofence(
                        cursor.getString(0),  // id request
                        cursor.getDouble(1),  // latitude
                        cursor.getDouble(2),  // longitude
                        cursor.getInt(3));  // radius
                geofences.add(geofence);
            } while (cursor.moveToNext());
        }

        return geofences;
    }

    /**
     * Marks a recommendation as shown in one transaction: first stamp
     * received_campaign.displayed_time with the current time, then set displayed to 1 on the
     * detail row. Both updates must change at least one row. If either matches nothing, for
     * example a campaign id that was never saved, the transaction rolls back and false is
     * returned.
     */
    public boolean markEventRecommendationDisplayed(EventRecommendation eventRecommendation) {
        boolean success;
        ContentValues updateValues = new ContentValues();
        // The string "1" is stored as integer 1 because the column is declared INTEGER, so the "1"
        // and "0" bind values in the read queries compare against it as numbers.
        updateValues.put(DatabaseHelper.FIELD_DISPLAYED, "1");

        ensureOpen();
        database.beginTransaction();
        // markCampaignReceived relies on the connection and transaction opened just above. It runs
        // first, so displayed_time is already set when the displayed flag changes.
        success = markCampaignReceived(eventRecommendation.getIdCampaign());
        if (success) {
            // Assigning the update result to success means a missing detail row also cancels the
            // displayed_time stamp made above.
            success = database.update(DatabaseHelper.TABLE_EVENT_RECOMMENDATION,
                    updateValues,
                    DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                    new String[]{String.valueOf(eventRecommendation.getIdCampaign())}) > 0;
        }
        if (success) {
            database.setTransactionSuccessful();
        }

        database.endTransaction();
        return success;
    }

    /**
     * Festival version of markEventRecommendationDisplayed, with the same two updates and the same
     * rollback rule.
     */
    public boolean markFestivalRecommendationDisplayed(FestivalRecommendation festivalRecommendation) {
        boolean success;
        ContentValues updateValues = new ContentValues();
        updateValues.put(DatabaseHelper.FIELD_DISPLAYED, "1");

        ensureOpen();
        database.beginTransaction();
        success = markCampaignReceived(festivalRecommendation.getIdCampaign());
        if (success) {
            success = database.update(DatabaseHelper.TABLE_FESTIVAL_RECOMMENDATION,
                    updateValues,
                    DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                    new String[]{String.valueOf(festivalRecommendation.getIdCampaign())}) > 0;
        }
        if (success) {
            database.setTransactionSuccessful();
        }

        database.endTransaction();

        return success;
    }

    /**
     * Sets displayed_time to now, in seconds, for the campaign and reports whether a row matched.
     * It neither calls ensureOpen nor starts a transaction, so callers must open the database
     * first and wrap this with the detail update, as the mark*Displayed methods do. A second call
     * overwrites the earlier time.
     */
    protected boolean markCampaignReceived(int idCampaign) {
        ContentValues updateValues = new ContentValues();
        updateValues.put(DatabaseHelper.FIELD_DISPLAYED_TIME, System.currentTimeMillis() / 1000L);

        return database.update(DatabaseHelper.TABLE_RECEIVED_CAMPAIGN,
                updateValues,
                DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                new String[]{String.valueOf(idCampaign)}) > 0;
    }

    /**
     * Sets seen to 1 on the matching detail row without touching received_campaign or the
     * displayed flag. It returns false when no row has that campaign id. A repeated call still
     * returns true, because the row still matches even though its value does not change.
     */
    public boolean markEventRecommendationSeen(EventRecommendation eventRecommendation) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.FIELD_SEEN, "1");

        ensureOpen();

        return database.update(DatabaseHelper.TABLE_EVENT_RECOMMENDATION,
                values,
                DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                new String[]{String.valueOf(eventRecommendation.getIdCampaign())}) > 0;
    }

    /**
     * Same seen update against festival_recommendation, keyed by campaign id.
     */
    public boolean markFestivalRecommendationSeen(FestivalRecommendation festivalRecommendation) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.FIELD_SEEN, "1");

        ensureOpen();

        return database.update(DatabaseHelper.TABLE_FESTIVAL_RECOMMENDATION,
                values,
                DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                new String[]{String.valueOf(festivalRecommendation.getIdCampaign())}) > 0;
    }

    /**
     * Seen flag for promoter communications. Their list query does not filter on seen, so a seen
     * communication stays listed until it is flagged deleted.
     */
    public boolean markPromoterCommunicationSeen(PromoterCommunication promoterCommunication) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.FIELD_SEEN, "1");

        ensureOpen();

        return database.update(DatabaseHelper.TABLE_PROMOTER_FOLLOWERS_COMMUNICATION,
                values,
                DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                new String[]{String.valueOf(promoterCommunication.getIdCampaign())}) > 0;
    }

    /**
     * Seen flag for member card communications, keyed by campaign id like the others.
     */
    public boolean markMemberCardCommunicationSeen(MemberCardCommunication memberCardCommunication) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.FIELD_SEEN, "1");

        ensureOpen();

        return database.update(DatabaseHelper.TABLE_MEMBER_CARD_COMMUNICATION,
                values,
                DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                new String[]{String.valueOf(memberCardCommunication.getIdCampaign())}) > 0;
    }

    /**
     * Seen flag for venue communications in the venue followers table.
     */
    public boolean markVenueCommunicationSeen(CampaignNotification venueCommunication) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.FIELD_SEEN, "1");

        ensureOpen();

        return database.update(DatabaseHelper.TABLE_VENUE_FOLLOWERS_COMMUNICATION,
                values,
                DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                new String[]{String.valueOf(venueCommunication.getIdCampaign())}) > 0;
    }

    /**
     * Seen flag for festival edition attenders communications.
     */
    public boolean markFestivalCommunicationSeen(FestivalCommunication festivalCommunication) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.FIELD_SEEN, "1");

        ensureOpen();

        return database.update(DatabaseHelper.TABLE_FESTIVAL_EDITION_ATTENDERS_COMMUNICATION,
                values,
                DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                new String[]{String.valueOf(festivalCommunication.getIdCampaign())}) > 0;
    }

    /**
     * Seen flag for event experiences. getDisplayedEventExperiences does not filter on it, so the
     * experience is still listed afterwards.
     */
    public boolean markEventExperienceSeen(EventGeofenceExperience eventGeofenceExperience) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.FIELD_SEEN, "1");

        ensureOpen();

        return database.update(DatabaseHelper.TABLE_EVENT_EXPERIENCE,
                values,
                DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                new String[]{String.valueOf(eventGeofenceExperience.getIdCampaign())}) > 0;
    }

    /**
     * Festival experience counterpart of markEventExperienceSeen.
     */
    public boolean markFestivalExperienceSeen(FestivalGeofenceExperience festivalGeofenceExperience) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.FIELD_SEEN, "1");

        ensureOpen();

        return database.update(DatabaseHelper.TABLE_FESTIVAL_EXPERIENCE,
                values,
                DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                new String[]{String.valueOf(festivalGeofenceExperience.getIdCampaign())}) > 0;
    }

    /**
     * Soft delete: sets deleted to 1 and keeps the row, so the experience drops out of
     * getDisplayedEventExperiences while getEventExperience still returns it. The
     * received_campaign row also stays, so saving the same campaign id again fails on its UNIQUE
     * constraint.
     */
    public boolean deleteEventExperience(EventGeofenceExperience eventGeofenceExperience) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.FIELD_DELETED, "1");

        ensureOpen();

        return database.update(DatabaseHelper.TABLE_EVENT_EXPERIENCE,
                values,
                DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                new String[]{String.valueOf(eventGeofenceExperience.getIdCampaign())}) > 0;
    }

    /**
     * Festival counterpart of deleteEventExperience, with the same soft-delete effects on listing,
     * lookup and re-saving.
     */
    public boolean deleteFestivalExperience(FestivalGeofenceExperience festivalGeofenceExperience) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.FIELD_DELETED, "1");

        ensureOpen();

        return database.update(DatabaseHelper.TABLE_FESTIVAL_EXPERIENCE,
                values,
                DatabaseHelper.FIELD_ID_CAMPAIGN + " = ?",
                new String[]{String.valueOf(festivalGeofenceExperience.getIdCampaign())}) > 0;
    }

    /**
     * Empties the geofence table with a null where clause. No other table is touched.
     */
    public void clearGeofences() {
        ensureOpen();
        database.delete(DatabaseHelper.TABLE_GEOFENCE, null, null);
    }

    /**
     * Removes every received campaign (recommendations, communications and experiences, including
     * the pending beacon experiences) in one transaction.
     */
    public void clearCampaigns() {
        ensureOpen();
        database.beginTransaction();
        try {
            // received_campaign is cleared along with every detail table, so afterwards any
            // campaign id can be saved again without hitting the UNIQUE constraint.
            database.delete(DatabaseHelper.TABLE_RECEIVED_CAMPAIGN, null, null);
            database.delete(DatabaseHelper.TABLE_EVENT_RECOMMENDATION, null, null);
            database.delete(DatabaseHelper.TABLE_FESTIVAL_RECOMMENDATION, null, null);
            database.delete(DatabaseHelper.TABLE_EVENT_EXPERIENCE, null, null);
            database.delete(DatabaseHelper.TABLE_FESTIVAL_EXPERIENCE, null, null);
            database.delete(DatabaseHelper.TABLE_PROMOTER_FOLLOWERS_COMMUNICATION, null, null);
            database.delete(DatabaseHelper.TABLE_MEMBER_CARD_COMMUNICATION, null, null);
            database.delete(DatabaseHelper.TABLE_VENUE_FOLLOWERS_COMMUNICATION, null, null);
            database.delete(DatabaseHelper.TABLE_FESTIVAL_EDITION_ATTENDERS_COMMUNICATION, null, null);
            database.delete(DatabaseHelper.TABLE_EVENT_BEACON_PENDING_EXPERIENCE, null, null);
            database.delete(DatabaseHelper.TABLE_FESTIVAL_BEACON_PENDING_EXPERIENCE, null, null);
            // Geofences, failed events, reminders, the guest list and received_beacon_campaign are
            // left untouched. If any delete throws, finally still ends the transaction without
            // success, so all the deletes roll back together.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Closes the handle only when it exists and is open, so repeated calls do nothing extra. The
     * next ensureOpen obtains a fresh handle through the helper.
     */
    protected void closeDatabase() {
        if (null != database && database.isOpen()) {
            database.close();
        }
    }

    /**
     * Owns the schema: the table and column names, creation for new installs, and the step-by-step
     * migration for older databases. It is private and reached only through getInstance. Its
     * constants are the only source of table and column names for the outer queries.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Process-wide singleton, created lazily under the class lock in getInstance.
         */
        private static DatabaseHelper instance;
        /**
         * SQLiteOpenHelper compares this with the version stored in the database file. Raising it
         * without adding a matching case to onUpgrade leaves upgrading databases unchanged,
         * because the switch has no case for the old value.
         */
        protected static final int DATABASE_VERSION = 18;
        /**
         * File name that SQLiteOpenHelper opens in the app's database directory.
         */
        protected static final String DATABASE_NAME = "dordanex_db";

        // Table names
        private static final String TABLE_CAMPAIGN = "campaign";
        /**
         * Holds one row per saved campaign of any type: the unique campaign id and the time it was
         * displayed. Every campaign save writes here first, and every campaign read joins against
         * it.
         */
        private static final String TABLE_RECEIVED_CAMPAIGN = "received_campaign";
        /**
         * Created by onCreate and by the version 10 upgrade step.
         */
        private static final String TABLE_RECEIVED_BEACON_CAMPAIGN = "received_beacon_campaign";
        private static final String TABLE_EVENT_RECOMMENDATION = "event_recommendation";
        private static final String TABLE_FESTIVAL_RECOMMENDATION = "festival_recommendation";
        private static final String TABLE_EVENT_EXPERIENCE = "event_experience";
        private static final String TABLE_FESTIVAL_EXPERIENCE = "festival_experience";
        private static final String TABLE_GEOFENCE = "geofence";
        private static final String TABLE_EVENT_REMINDER = "event_reminder";
        private static final String TABLE_FESTIVAL_REMINDER = "festival_reminder";
        private static final String TABLE_SHOW_REMINDER = "show_reminder";
        private static final String TABLE_GUEST_LIST = "guest_list";
        private static final String TABLE_PROMOTER_FOLLOWERS_COMMUNICATION = "promoter_followers_communication";
        private static final String TABLE_MEMBER_CARD_COMMUNICATION = "member_card_communication";
        private static final String TABLE_VENUE_FOLLOWERS_COMMUNICATION = "venue_followers_communication";
        private static final String TABLE_FESTIVAL_EDITION_ATTENDERS_COMMUNICATION = "festival_edition_attenders_communication";
        /**
         * Holds events written by saveFailedEvent, each with its name, timestamp and properties
         * text.
         */
        private static final String TABLE_FAILED_EVENTS = "failed_events";
        /**
         * Both beacon pending experience tables are created by onCreate and by the version 17
         * step, and are emptied by clearCampaigns.
         */
        private static final String TABLE_EVENT_BEACON_PENDING_EXPERIENCE = "event_beacon_pending_experience";
        private static final String TABLE_FESTIVAL_BEACON_PENDING_EXPERIENCE = "festival_beacon_pending_experience";

        // Common fields
        private static final String FIELD_ID = "id_";
        /**
         * AUTOINCREMENT primary key of received_campaign. Its values only grow, so ordering by it
         * gives save order.
         */
        private static final String FIELD_ID_RECEIVED = "id_received";
        private static final String FIELD_ID_CAMPAIGN = "id_campaign";
        private static final String FIELD_CONTENT = "content";
        private static final String FIELD_NOTIFICATION_CONTENT = "notification_content";
        private static final String FIELD_IMAGE_PATH = "image_path";
        private static final String FIELD_DISPLAY_IMAGE = "display_image";
        private static final String FIELD_START_DATE = "start_date";
        private static final String FIELD_END_DATE = "end_date";
        /**
         * Seconds since the epoch. It is written at save time for communications and experiences,
         * and by markCampaignReceived for recommendations.
         */
        private static final String FIELD_DISPLAYED_TIME = "displayed_time";
        /**
         * The displayed, seen and deleted flags are stored as integers 0 or 1 and compared against
         * bound strings "0" or "1".
         */
        private static final String FIELD_DISPLAYED = "displayed";
        /**
         * Only festival_experience declares this column, defaulting to 0, and
         * saveFestivalExperience leaves it at that default.
         */
        private static final String FIELD_DISPLAY_NOTIFIED = "display_notified";
        private static final String FIELD_SEEN = "seen";
        /**
         * Set to 1 by the delete*Experience methods. Rows keep existing, and the read queries
         * exclude them by filtering on 0.
         */
        private static final String FIELD_DELETED = "deleted";
        /**
         * Declared in received_beacon_campaign with a default of -1.
         */
        private static final String FIELD_TYPE = "type";
        private static final String FIELD_CONFIRMED = "confirmed";

        // Event recommendation fields
        private static final String FIELD_ID_EVENT = "id_event";
        /**
         * Also the name column of failed_events, so deleteFailedEvent and hasFailedEvent filter on
         * this same column name.
         */
        private static final String FIELD_EVENT_NAME = "event_name";
        private static final String FIELD_EVENT_START_DATE = "event_start_date";
        private static final String FIELD_EVENT_END_DATE = "event_end_date";
        private static final String FIELD_EVENT_HEADER_IMAGE_PATH = "event_header_image_path";
        /**
         * Same string as FIELD_ID_VENUE2. Both refer to a column named id_venue, in different
         * tables.
         */
        private static final String FIELD_ID_VENUE = "id_venue";
        private static final String FIELD_VENUE_NAME = "venue_name";
        /**
         * Holds the genre ids as a single text value, NOT NULL in both event_recommendation and
         * guest_list.
         */
        private static final String FIELD_MUSIC_GENRES_IDS = "music_genres_ids";

        // Festival recommendation fields
        private static final String FIELD_ID_FESTIVAL = "id_festival";
        private static final String FIELD_FESTIVAL_NAME = "festival_name";
        private static final String FIELD_FESTIVAL_START_DATE = "festival_start_date";
        private static final String FIELD_FESTIVAL_END_DATE = "festival_end_date";
        private static final String FIELD_FESTIVAL_HEADER_IMAGE_PATH = "festival_header_image_path";

        // Experience fields
        private static final String FIELD_IS_CONSUMABLE = "is_consumable";
        private static final String FIELD_TRIGGER_ACTION = "trigger_action";

        // Beacon fields
        private static final String FIELD_BEACON_MAJOR = "beacon_major";
        private static final String FIELD_BEACON_MINOR = "beacon_minor";
        private static final String FIELD_ID_GEOFENCE = "id_geofence";
        /**
         * Declared in both beacon pending experience tables next to the geofence id.
         */
        private static final String FIELD_BEACON_IDENTIFIER = "beacon_identifier";

        // Geofence fields
        private static final String FIELD_ID_REQUEST = "id_request";
        /**
         * The DOUBLE type name gives REAL affinity in SQLite, and values are stored and compared
         * in degrees by the distance expression.
         */
        private static final String FIELD_LATITUDE = "latitude";
        private static final String FIELD_LONGITUDE = "longitude";
        /**
         * Declared INTEGER, so whole radii are stored as integers and read back with getInt.
         */
        private static final String FIELD_RADIUS = "radius";

        // Event reminder fields
        private static final String FIELD_EVENT_JSON = "event_json";
        private static final String FIELD_VENUE_JSON = "venue_json";

        // Show reminder fields
        private static final String FIELD_ID_SHOW = "id_show";
        private static final String FIELD_SHOW_JSON = "show_json";
        private static final String FIELD_PLACE_JSON = "place_json";
        /**
         * Stored as text in show_reminder alongside the show and place JSON.
         */
        private static final String FIELD_FESTIVAL_TICKET_PRICE= "festival_ticket_price";

        // Festival reminder fields
        private static final String FIELD_FESTIVAL_JSON = "festival_json";

        // Venue guest list
        private static final String FIELD_ID_PUBLIC_RELATIONS = "id_public_relations";

        // Promoter followers communication
        private static final String FIELD_PROMOTER_NAME = "promoter_name";
        private static final String FIELD_ID_PROMOTER = "id_promoter";
        private static final String FIELD_PROMOTER_HEADER_IMAGE_PATH = "promoter_header_image_path";
        private static final String FIELD_PROMOTER_LOGO_IMAGE_PATH = "promoter_logo_image_path";
        /**
         * Text column that is NOT NULL in every communication table, so each communication mapping
         * must supply it.
         */
        private static final String FIELD_PUSH_NOTIFICATION = "push_notification";

        // Member card communication
        private static final String FIELD_ID_MEMBER_CARD = "id_member_card";
        private static final String FIELD_MEMBER_CARD_NAME = "member_card_name";
        private static final String FIELD_MEMBER_CARD_LOGO_IMAGE_PATH = "member_card_logo_image_path";

        // Venue followers communication
        private static final String FIELD_ID_VENUE2 = "id_venue";
        /**
         * These values repeat FIELD_ID_VENUE and FIELD_VENUE_NAME exactly, so the venue followers
         * table can be queried with either pair of constants.
         */
        private static final String FIELD_VENUE2_NAME = "venue_name";
        private static final String FIELD_VENUE_HEADER_IMAGE_PATH = "venue_header_image_path";
        private static final String FIELD_VENUE_LOGO_IMAGE_PATH = "venue_logo_image_path";

        // Festival edition attenders communication
        private static final String FIELD_FESTIVAL_LOGO_IMAGE_PATH = "festival_logo_image_path";

        // Failed events
        private static final String FIELD_TIMESTAMP = "timestamp";
        /**
         * Free-form properties text stored with each failed event and returned as the third
         * TaggedId argument.
         */
        private static final String FIELD_PROPERTIES = "properties";

        /**
         * Synchronized, so concurrent first calls cannot create two helpers. Later calls return
         * the same instance whatever context is passed in.
         */
        public static synchronized DatabaseHelper getInstance(Context context) {
            if (null == instance) {
                // Stores the application context, so the singleton holds no reference to the
                // caller's own context object.
                instance = new DatabaseHelper(context.getApplicationContext());
            }

            return instance;
        }

        /**
         * Private, so instances come only from getInstance. The null cursor factory selects the
         * default cursor implementation.
         */
        private DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Builds the current schema for a new database and is also called by onUpgrade for
         * versions 0 to 5. The helper calls at the end follow the order of the upgrade steps, so a
         * fresh install and a fully upgraded database end with the same tables.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // No IF NOT EXISTS here, so this succeeds only when received_campaign is absent. The
            // path for old versions drops it before calling onCreate.
            db.execSQL("CREATE TABLE " + TABLE_RECEIVED_CAMPAIGN + "("
                    + FIELD_ID_RECEIVED + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + FIELD_ID_CAMPAIGN + " INTEGER UNIQUE,"
                    + FIELD_DISPLAYED_TIME + " INTEGER DEFAULT NULL)");

            // Uses IF NOT EXISTS, so running it again through the version 10 upgrade step does
            // nothing.
            createReceivedBeaconCampaignTable(db);

            // id_campaign is both the primary key and a reference to received_campaign. Every NOT
            // NULL column must be supplied by eventRecommendationValues, or the insert fails and
            // the save rolls back.
            db.execSQL("CREATE TABLE " + TABLE_EVENT_RECOMMENDATION + "("
                    + FIELD_ID_CAMPAIGN + " INTEGER PRIMARY KEY,"
                    + FIELD_NOTIFICATION_CONTENT + " TEXT NOT NULL,"
                    + FIELD_DISPLAY_IMAGE + " INTEGER NOT NULL,"
                    + FIELD_ID_EVENT + " INTEGER  NOT NULL,"
                    + FIELD_EVENT_NAME + " TEXT  NOT NULL,"
                    + FIELD_EVENT_START_DATE + " TEXT NOT NULL,"
                    + FIELD_EVENT_END_DATE + " TEXT NOT NULL,"
                    + FIELD_EVENT_HEADER_IMAGE_PATH + " TEXT NOT NULL,"
                    + FIELD_ID_VENUE + " INTEGER NOT NULL,"
                    + FIELD_VENUE_NAME + " TEXT NOT NULL,"
                    + FIELD_MUSIC_GENRES_IDS + " TEXT NOT NULL,"
                    + FIELD_DISPLAYED + " INTEGER NOT NULL,"
                    + FIELD_SEEN + " INTEGER NOT NULL,"
                    + FIELD_DELETED + " INTEGER NOT NULL,"
                    + "FOREIGN KEY(" + FIELD_ID_CAMPAIGN + ") REFERENCES " + TABLE_RECEIVED_CAMPAIGN + "(" + FIELD_ID_CAMPAIGN + "))");

            // Festival recommendations follow the same layout without the venue and genre columns.
            db.execSQL("CREATE TABLE " + TABLE_FESTIVAL_RECOMMENDATION + "("
                    + FIELD_ID_CAMPAIGN + " INTEGER PRIMARY KEY,"
                    + FIELD_NOTIFICATION_CONTENT + " TEXT NOT NULL,"
                    + FIELD_DISPLAY_IMAGE + " INTEGER NOT NULL,"
                    + FIELD_ID_FESTIVAL + " INTEGER NOT NULL,"
                    + FIELD_FESTIVAL_NAME + " TEXT NOT NULL,"
                    + FIELD_FESTIVAL_START_DATE + " TEXT NOT NULL,"
                    + FIELD_FESTIVAL_END_DATE + " TEXT NOT NULL,"
                    + FIELD_FESTIVAL_HEADER_IMAGE_PATH + " TEXT NOT NULL,"
                    + FIELD_DISPLAYED + " INTEGER NOT NULL,"
                    + FIELD_SEEN + " INTEGER NOT NULL,"
                    + FIELD_DELETED + " INTEGER NOT NULL,"
                    + "FOREIGN KEY(" + FIELD_ID_CAMPAIGN + ") REFERENCES " + TABLE_RECEIVED_CAMPAIGN + "(" + FIELD_ID_CAMPAIGN + "))");

            // Created without display_image and image_path. addMissingExperienceColumns adds them
            // later in onCreate, so new and upgraded databases end with the same columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EVENT_EXPERIENCE + " ("
                    + FIELD_ID_CAMPAIGN + " INTEGER PRIMARY KEY,"
                    + FIELD_NOTIFICATION_CONTENT + " TEXT NOT NULL,"
                    + FIELD_CONTENT + " TEXT NOT NULL,"
                    + FIELD_ID_EVENT + " INTEGER  NOT NULL,"
                    + FIELD_EVENT_NAME + " TEXT  NOT NULL,"
                    + FIELD_EVENT_START_DATE + " TEXT NOT NULL,"
                    + FIELD_EVENT_END_DATE + " TEXT NOT NULL,"
                    + FIELD_START_DATE + " TEXT NOT NULL,"
                    + FIELD_END_DATE + " TEXT NOT NULL,"
                    + FIELD_IS_CONSUMABLE + " INTEGER NOT NULL,"
                    + FIELD_TRIGGER_ACTION + " TEXT NOT NULL,"
                    + FIELD_DISPLAYED + " INTEGER NOT NULL,"
                    + FIELD_SEEN + " INTEGER NOT NULL,"
                    + FIELD_DELETED + " INTEGER NOT NULL,"
                    + "FOREIGN KEY(" + FIELD_ID_CAMPAIGN + ") REFERENCES " + TABLE_RECEIVED_CAMPAIGN + "(" + FIELD_ID_CAMPAIGN + "))");

            // Same as event_experience plus display_notified, which defaults to 0. display_image
            // and image_path are again added afterwards by addMissingExperienceColumns.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FESTIVAL_EXPERIENCE + " ("
                    + FIELD_ID_CAMPAIGN + " INTEGER PRIMARY KEY,"
                    + FIELD_NOTIFICATION_CONTENT + " TEXT NOT NULL,"
                    + FIELD_CONTENT + " TEXT NOT NULL,"
                    + FIELD_ID_FESTIVAL + " INTEGER NOT NULL,"
                    + FIELD_FESTIVAL_NAME + " TEXT NOT NULL,"
                    + FIELD_FESTIVAL_START_DATE + " TEXT NOT NULL,"
                    + FIELD_FESTIVAL_END_DATE + " TEXT NOT NULL,"
                    + FIELD_START_DATE + " TEXT NOT NULL,"
                    + FIELD_END_DATE + " TEXT NOT NULL,"
                    + FIELD_IS_CONSUMABLE + " INTEGER NOT NULL,"
                    + FIELD_TRIGGER_ACTION + " TEXT NOT NULL,"
                    + FIELD_DISPLAYED + " INTEGER NOT NULL,"
                    + FIELD_DISPLAY_NOTIFIED + " INTEGER NOT NULL DEFAULT 0,"
                    + FIELD_SEEN + " INTEGER NOT NULL,"
                    + FIELD_DELETED + " INTEGER NOT NULL,"
                    + "FOREIGN KEY(" + FIELD_ID_CAMPAIGN + ") REFERENCES " + TABLE_CAMPAIGN + "(" + FIELD_ID_CAMPAIGN + "))");

            // Request ids form the primary key. Under SQLite's affinity rules the STRING type name
            // gives this column NUMERIC affinity.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_GEOFENCE + " ("
                    + FIELD_ID_REQUEST + " STRING PRIMARY KEY,"
                    + FIELD_LATITUDE + " DOUBLE NOT NULL,"
                    + FIELD_LONGITUDE + " DOUBLE NOT NULL,"
                    + FIELD_RADIUS + " INTEGER NOT NULL)");

            // Reminder tables hold whole JSON payloads as text, keyed by event, show or festival
            // id.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EVENT_REMINDER + " ("
                    + FIELD_ID_EVENT + " INTEGER PRIMARY KEY,"
                    + FIELD_EVENT_JSON + " STRING NOT NULL,"
                    + FIELD_VENUE_JSON + " STRING NOT NULL)");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SHOW_REMINDER + " ("
                    + FIELD_ID_SHOW + " INTEGER PRIMARY KEY,"
                    + FIELD_SHOW_JSON + " STRING NOT NULL,"
                    + FIELD_PLACE_JSON + " STRING NOT NULL,"
                    + FIELD_ID_FESTIVAL + " INTEGER NOT NULL,"
                    + FIELD_FESTIVAL_NAME + " STRING NOT NULL,"
                    + FIELD_FESTIVAL_TICKET_PRICE + " STRING NOT NULL)");

            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FESTIVAL_REMINDER + " ("
                    + FIELD_ID_FESTIVAL + " INTEGER PRIMARY KEY,"
                    + FIELD_FESTIVAL_JSON + " STRING NOT NULL)");

            // Every helper here uses IF NOT EXISTS or a column check. That lets onUpgrade call
            // onCreate and then fall through to the same helpers without errors.
            createGuestListTable(db);
            createPromoterCommunicationTable(db);
            // Must run after event_experience and festival_experience are created above, because
            // it alters both tables.
            addMissingExperienceColumns(db);
            createFailedEventsTable(db);
            createMemberCardCommunicationTable(db);
            createVenueCommunicationTable(db);
            createFestivalEditionCommunicationTable(db);
            createEventBeaconPendingTable(db);
            createFestivalBeaconPendingTable(db);
        }

        /**
         * Runs every migration step from oldVersion up to the current version by falling through
         * the cases. For example, a database at version 14 runs case 14 to add member card
         * communications, then 15, 16 and 17, ending with both beacon pending tables. newVersion
         * is not consulted, so the last case must be DATABASE_VERSION - 1.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Cases fall through so every later migration step runs as well
            switch (oldVersion) {
                // Versions 0 to 5 drop received campaigns, recommendations and experiences and
                // rebuild everything through onCreate, so any rows in those tables are lost.
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT_RECOMMENDATION);
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_FESTIVAL_RECOMMENDATION);
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECEIVED_CAMPAIGN);
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT_EXPERIENCE);
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_FESTIVAL_EXPERIENCE);
                    // After onCreate the remaining cases still run. They succeed because they use
                    // IF NOT EXISTS or column checks, except that case 7 drops and recreates
                    // geofence.
                    onCreate(db); // recreate all tables
                case 6:
                case 7:
                    // Dropping geofence discards every stored geofence for databases below version
                    // 8, including the table onCreate just built on the older path.
                    db.execSQL("DROP TABLE IF EXISTS " + TABLE_GEOFENCE);

                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_GEOFENCE + " ("
                            + FIELD_ID_REQUEST + " STRING PRIMARY KEY,"
                            + FIELD_LATITUDE + " DOUBLE NOT NULL,"
                            + FIELD_LONGITUDE + " DOUBLE NOT NULL,"
                            + FIELD_RADIUS + " INTEGER NOT NULL)");
                // Reminder tables for databases below version 9. IF NOT EXISTS keeps this harmless
                // after onCreate.
                case 8:
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EVENT_REMINDER + " ("
                            + FIELD_ID_EVENT + " INTEGER PRIMARY KEY,"
                            + FIELD_EVENT_JSON + " STRING NOT NULL,"
                            + FIELD_VENUE_JSON + " STRING NOT NULL)");

                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SHOW_REMINDER + " ("
                            + FIELD_ID_SHOW + " INTEGER PRIMARY KEY,"
                            + FIELD_SHOW_JSON + " STRING NOT NULL,"
                            + FIELD_PLACE_JSON + " STRING NOT NULL,"
                            + FIELD_ID_FESTIVAL + " INTEGER NOT NULL,"
                            + FIELD_FESTIVAL_NAME + " STRING NOT NULL,"
                            + FIELD_FESTIVAL_TICKET_PRICE + " STRING NOT NULL)");

                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FESTIVAL_REMINDER + " ("
                            + FIELD_ID_FESTIVAL + " INTEGER PRIMARY KEY,"
                            + FIELD_FESTIVAL_JSON + " STRING NOT NULL)");
                case 9:
                    // Guest list table for databases below version 10.
                    createGuestListTable(db);
                case 10:
                    // Received beacon campaign table for databases below version 11.
                    createReceivedBeaconCampaignTable(db);
                case 11:
                    // Promoter followers communication table for databases below version 12.
                    createPromoterCommunicationTable(db);
                case 12:
                    // Adds display_image and image_path to both experience tables where they are
                    // absent. Failures are logged rather than stopping the later steps.
                    addMissingExperienceColumns(db);
                case 13:
                    // Failed events table for databases below version 14.
                    createFailedEventsTable(db);
                case 14:
                    // Member card communication table for databases below version 15.
                    createMemberCardCommunicationTable(db);
                case 15:
                    // Venue followers communication table for databases below version 16.
                    createVenueCommunicationTable(db);
                case 16:
                    // Festival edition attenders communication table for databases below version
                    // 17.
                    createFestivalEditionCommunicationTable(db);
                case 17:
                    // Final step: a database at version 17 runs only these two creates.
                    createEventBeaconPendingTable(db);
                    createFestivalBeaconPendingTable(db);
            }
        }

        /**
         * Each row needs a timestamp, name and properties. The id_ column is an AUTOINCREMENT key
         * that the outer lookups do not filter on.
         */
        private void createFailedEventsTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FAILED_EVENTS + "("
                    + FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + FIELD_TIMESTAMP + " LONG NOT NULL,"
                    + FIELD_EVENT_NAME + " TEXT NOT NULL,"
                    + FIELD_PROPERTIES + " TEXT NOT NULL)");
        }

        /**
         * The composite primary key of venue and event allows one guest list row per
         * venue-and-event pair. id_public_relations may stay NULL, and confirmed defaults to 0.
         */
        protected void createGuestListTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_GUEST_LIST + " ("
                    + FIELD_ID_VENUE + " INTEGER NOT NULL,"
                    + FIELD_VENUE_NAME + " TEXT NOT NULL,"
                    + FIELD_ID_EVENT + " INTEGER NOT NULL,"
                    + FIELD_EVENT_NAME + " TEXT NOT NULL,"
                    + FIELD_MUSIC_GENRES_IDS + " TEXT NOT NULL,"
                    + FIELD_EVENT_START_DATE + " TEXT NOT NULL,"
                    + FIELD_EVENT_END_DATE + " TEXT NOT NULL,"
                    + FIELD_ID_PUBLIC_RELATIONS + " INTEGER DEFAULT NULL,"
                    + FIELD_CONFIRMED + " INTEGER NOT NULL DEFAULT 0,"
                    + "PRIMARY KEY (" + FIELD_ID_VENUE + ", " + FIELD_ID_EVENT + "))");
        }

        /**
         * One row per beacon campaign, identified by beacon major and minor. Unlike
         * received_campaign, the campaign id here is not UNIQUE.
         */
        protected void createReceivedBeaconCampaignTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RECEIVED_BEACON_CAMPAIGN + "("
                    + FIELD_ID_RECEIVED + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + FIELD_ID_CAMPAIGN + " INTEGER NOT NULL,"
                    + FIELD_ID_EVENT + " INTEGER NOT NULL,"
                    + FIELD_BEACON_MAJOR + " INTEGER NOT NULL,"
                    + FIELD_BEACON_MINOR + " INTEGER NOT NULL,"
                    + FIELD_EVENT_NAME + " TEXT NOT NULL,"
                    + FIELD_EVENT_START_DATE + " TEXT NOT NULL,"
                    + FIELD_EVENT_END_DATE + " TEXT NOT NULL,"
                    + FIELD_START_DATE + " TEXT NOT NULL,"
                    + FIELD_END_DATE + " TEXT NOT NULL,"
                    + FIELD_CONTENT + " TEXT NOT NULL,"
                    + FIELD_NOTIFICATION_CONTENT + " TEXT NOT NULL,"
                    + FIELD_IS_CONSUMABLE + " INTEGER DEFAULT 0,"
                    + FIELD_DELETED + " INTEGER DEFAULT 0,"
                    + FIELD_TYPE + " INTEGER DEFAULT -1)");
        }

        /**
         * Content and image path may be NULL, while the header and logo paths and the push
         * notification text are required.
         */
        protected void createPromoterCommunicationTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PROMOTER_FOLLOWERS_COMMUNICATION + " ("
                    + FIELD_ID_CAMPAIGN + " INTEGER PRIMARY KEY,"
                    + FIELD_ID_PROMOTER + " INTEGER NOT NULL,"
                    + FIELD_PROMOTER_NAME + " TEXT NOT NULL,"
                    + FIELD_PROMOTER_HEADER_IMAGE_PATH + " TEXT NOT NULL,"
                    + FIELD_PROMOTER_LOGO_IMAGE_PATH + " TEXT NOT NULL,"
                    + FIELD_IMAGE_PATH + " TEXT DEFAULT NULL,"
                    + FIELD_DISPLAY_IMAGE + " INTEGER NOT NULL,"
                    + FIELD_NOTIFICATION_CONTENT + " TEXT NOT NULL,"
                    + FIELD_CONTENT + " TEXT DEFAULT NULL,"
                    + FIELD_PUSH_NOTIFICATION + " TEXT NOT NULL,"
                    + FIELD_SEEN + " INTEGER NOT NULL,"
                    + FIELD_DELETED + " INTEGER NOT NULL,"
                    + "FOREIGN KEY(" + FIELD_ID_CAMPAIGN + ") REFERENCES " + TABLE_CAMPAIGN + "(" + FIELD_ID_CAMPAIGN + "))");
        }

        /**
         * Each column is checked and added on its own. An SQLiteException goes to ErrorReporter.logException instead of
         * being thrown, so one failure neither stops the remaining columns nor aborts the upgrade.
         */
        protected void addMissingExperienceColumns(SQLiteDatabase db) {
            // Each ALTER runs in its own try, so a failure on one column still lets the remaining
            // columns be added.
            try {
                if (!hasColumn(db, TABLE_EVENT_EXPERIENCE, FIELD_DISPLAY_IMAGE)) {
                    // SQLite allows ADD COLUMN with NOT NULL only when a non-null default is
                    // given, so existing rows receive 0.
                    db.execSQL("ALTER TABLE " + TABLE_EVENT_EXPERIENCE + " ADD COLUMN " + FIELD_DISPLAY_IMAGE + " INTEGER NOT NULL DEFAULT 0");
                }
            } catch (SQLiteException e) {
                ErrorReporter.logException(e);
            }

            try {
                if (!hasColumn(db, TABLE_EVENT_EXPERIENCE, FIELD_IMAGE_PATH)) {
                    db.execSQL("ALTER TABLE " + TABLE_EVENT_EXPERIENCE + " ADD COLUMN " + FIELD_IMAGE_PATH + " TEXT DEFAULT \"\"");
                }
            } catch (SQLiteException e) {
                ErrorReporter.logException(e);
            }

            try {
                if (!hasColumn(db, TABLE_FESTIVAL_EXPERIENCE, FIELD_DISPLAY_IMAGE)) {
                    db.execSQL("ALTER TABLE " + TABLE_FESTIVAL_EXPERIENCE + " ADD COLUMN " + FIELD_DISPLAY_IMAGE + " INTEGER NOT NULL DEFAULT 0");
                }
            } catch (SQLiteException e) {
                ErrorReporter.logException(e);
            }

            try {
                if (!hasColumn(db, TABLE_FESTIVAL_EXPERIENCE, FIELD_IMAGE_PATH)) {
                    db.execSQL("ALTER TABLE " + TABLE_FESTIVAL_EXPERIENCE + " ADD COLUMN " + FIELD_IMAGE_PATH + " TEXT DEFAULT \"\"");
                }
            } catch (SQLiteException e) {
                ErrorReporter.logException(e);
            }
        }

        /**
         * Same nullable rules as the promoter table, with member card id, name and logo in place
         * of the promoter columns.
         */
        protected void createMemberCardCommunicationTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MEMBER_CARD_COMMUNICATION + " ("
                    + FIELD_ID_CAMPAIGN + " INTEGER PRIMARY KEY,"
                    + FIELD_ID_MEMBER_CARD + " INTEGER NOT NULL,"
                    + FIELD_MEMBER_CARD_NAME + " TEXT NOT NULL,"
                    + FIELD_MEMBER_CARD_LOGO_IMAGE_PATH + " TEXT NOT NULL,"
                    + FIELD_IMAGE_PATH + " TEXT DEFAULT NULL,"
                    + FIELD_DISPLAY_IMAGE + " INTEGER NOT NULL,"
                    + FIELD_NOTIFICATION_CONTENT + " TEXT NOT NULL,"
                    + FIELD_CONTENT + " TEXT DEFAULT NULL,"
                    + FIELD_PUSH_NOTIFICATION + " TEXT NOT NULL,"
                    + FIELD_SEEN + " INTEGER NOT NULL,"
                    + FIELD_DELETED + " INTEGER NOT NULL,"
                    + "FOREIGN KEY(" + FIELD_ID_CAMPAIGN + ") REFERENCES " + TABLE_CAMPAIGN + "(" + FIELD_ID_CAMPAIGN + "))");
        }

        /**
         * Created with the FIELD_ID_VENUE2 and FIELD_VENUE2_NAME constants; the column names equal
         * the event recommendation venue columns.
         */
        protected void createVenueCommunicationTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_VENUE_FOLLOWERS_COMMUNICATION + " ("
                    + FIELD_ID_CAMPAIGN + " INTEGER PRIMARY KEY,"
                    + FIELD_ID_VENUE2 + " INTEGER NOT NULL,"
                    + FIELD_VENUE2_NAME + " TEXT NOT NULL,"
                    + FIELD_VENUE_HEADER_IMAGE_PATH + " TEXT NOT NULL,"
                    + FIELD_VENUE_LOGO_IMAGE_PATH + " TEXT NOT NULL,"
                    + FIELD_IMAGE_PATH + " TEXT DEFAULT NULL,"
                    + FIELD_DISPLAY_IMAGE + " INTEGER NOT NULL,"
                    + FIELD_NOTIFICATION_CONTENT + " TEXT NOT NULL,"
                    + FIELD_CONTENT + " TEXT DEFAULT NULL,"
                    + FIELD_PUSH_NOTIFICATION + " TEXT NOT NULL,"
                    + FIELD_SEEN + " INTEGER NOT NULL,"
                    + FIELD_DELETED + " INTEGER NOT NULL,"
                    + "FOREIGN KEY(" + FIELD_ID_CAMPAIGN + ") REFERENCES " + TABLE_CAMPAIGN + "(" + FIELD_ID_CAMPAIGN + "))");
        }

        /**
         * Festival edition attenders communications carry both header and logo image paths, with
         * content and image path nullable.
         */
        protected void createFestivalEditionCommunicationTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FESTIVAL_EDITION_ATTENDERS_COMMUNICATION + " ("
                    + FIELD_ID_CAMPAIGN + " INTEGER PRIMARY KEY,"
                    + FIELD_ID_FESTIVAL + " INTEGER NOT NULL,"
                    + FIELD_FESTIVAL_NAME + " TEXT NOT NULL,"
                    + FIELD_FESTIVAL_HEADER_IMAGE_PATH + " TEXT NOT NULL,"
                    + FIELD_FESTIVAL_LOGO_IMAGE_PATH + " TEXT NOT NULL,"
                    + FIELD_IMAGE_PATH + " TEXT DEFAULT NULL,"
                    + FIELD_DISPLAY_IMAGE + " INTEGER NOT NULL,"
                    + FIELD_NOTIFICATION_CONTENT + " TEXT NOT NULL,"
                    + FIELD_CONTENT + " TEXT DEFAULT NULL,"
                    + FIELD_PUSH_NOTIFICATION + " TEXT NOT NULL,"
                    + FIELD_SEEN + " INTEGER NOT NULL,"
                    + FIELD_DELETED + " INTEGER NOT NULL,"
                    + "FOREIGN KEY(" + FIELD_ID_CAMPAIGN + ") REFERENCES " + TABLE_CAMPAIGN + "(" + FIELD_ID_CAMPAIGN + "))");
        }

        /**
         * Carries the event experience columns plus a geofence id and beacon identifier.
         * display_image and image_path are declared here directly, so addMissingExperienceColumns
         * does not alter this table.
         */
        protected void createEventBeaconPendingTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_EVENT_BEACON_PENDING_EXPERIENCE + " ("
                    + FIELD_ID_CAMPAIGN + " INTEGER PRIMARY KEY,"
                    + FIELD_ID_GEOFENCE + " INTEGER NOT NULL,"
                    + FIELD_BEACON_IDENTIFIER + " TEXT NOT NULL,"
                    + FIELD_NOTIFICATION_CONTENT + " TEXT NOT NULL,"
                    + FIELD_CONTENT + " TEXT NOT NULL,"
                    + FIELD_ID_EVENT + " INTEGER  NOT NULL,"
                    + FIELD_EVENT_NAME + " TEXT  NOT NULL,"
                    + FIELD_EVENT_START_DATE + " TEXT NOT NULL,"
                    + FIELD_EVENT_END_DATE + " TEXT NOT NULL,"
                    + FIELD_START_DATE + " TEXT NOT NULL,"
                    + FIELD_END_DATE + " TEXT NOT NULL,"
                    + FIELD_IS_CONSUMABLE + " INTEGER NOT NULL,"
                    + FIELD_TRIGGER_ACTION + " TEXT NOT NULL,"
                    + FIELD_DISPLAY_IMAGE + " INTEGER NOT NULL DEFAULT 0,"
                    + FIELD_IMAGE_PATH + " TEXT DEFAULT \"\")");
        }

        /**
         * Festival counterpart of the event beacon pending table, with festival id, name and dates
         * in place of the event ones.
         */
        protected void createFestivalBeaconPendingTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_FESTIVAL_BEACON_PENDING_EXPERIENCE + " ("
                    + FIELD_ID_CAMPAIGN + " INTEGER PRIMARY KEY,"
                    + FIELD_ID_GEOFENCE + " INTEGER NOT NULL,"
                    + FIELD_BEACON_IDENTIFIER + " TEXT NOT NULL,"
                    + FIELD_NOTIFICATION_CONTENT + " TEXT NOT NULL,"
                    + FIELD_CONTENT + " TEXT NOT NULL,"
                    + FIELD_ID_FESTIVAL + " INTEGER NOT NULL,"
                    + FIELD_FESTIVAL_NAME + " TEXT NOT NULL,"
                    + FIELD_FESTIVAL_START_DATE + " TEXT NOT NULL,"
                    + FIELD_FESTIVAL_END_DATE + " TEXT NOT NULL,"
                    + FIELD_START_DATE + " TEXT NOT NULL,"
                    + FIELD_END_DATE + " TEXT NOT NULL,"
                    + FIELD_IS_CONSUMABLE + " INTEGER NOT NULL,"
                    + FIELD_TRIGGER_ACTION + " TEXT NOT NULL,"
                    + FIELD_DISPLAY_IMAGE + " INTEGER NOT NULL DEFAULT 0,"
                    + FIELD_IMAGE_PATH + " TEXT DEFAULT \"\")");
        }

        protected boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName  + ")", null);

            if (null != cursor) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    // SQLite column names are case-insensitive, so the comparison ignores case as
                    // well.
                    if (columnName.equalsIgnoreCase(name)) {
                        cursor.close();
                        return true;
                    }
                }
            }

            cursor.close();
            return false;
        }
    }
}
