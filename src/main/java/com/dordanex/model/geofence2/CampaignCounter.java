package com.dordanex.model.geofence2;

import android.database.Cursor;

import com.dordanex.DordanexApplication;

/**
 * Counts received campaigns still waiting for the user, across seven campaign kinds; each count
 * uses the same received_campaign join, so only campaigns present there are counted.
 */
public class CampaignCounter {

    /**
     * Sum of the seven per-kind counts. For example, 2 pending event recommendations plus 1 member
     * card communication gives 3. A campaign present in two kind tables is counted once per table.
     */
    public int countAll() {
        return countRecommendedEvents() +
                countRecommendedFestivals() +
                countExperiencedEvents() +
                countExperiencedFestivals() +
                countPromoterFollowerCommunications() +
                countMemberCardCommunications() +
                countVenueFollowerCommunications();
    }

    /**
     * A recommendation counts once it has been displayed but is neither seen nor deleted.
     */
    protected int countRecommendedEvents() {
        String sql = "";
        sql += "SELECT ";
        sql += "er.id_campaign ";
        sql += "FROM ";
        sql += "event_recommendation er ";
        sql += "INNER JOIN received_campaign rc ON er.id_campaign = rc.id_campaign ";
        sql += "WHERE ";
        sql += "displayed = ? AND seen = ? AND deleted = ?";

        // The values "1", "0", "0" bind to displayed, seen and deleted in that order, so
        // reordering the WHERE clause needs this array reordered too.
        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(sql, new String[]{"1", "0", "0"});

        // Only the number of joined rows is used; the selected column is never read.
        int count = cursor.getCount();

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return count;
    }

    /**
     * Same rule as countRecommendedEvents, for festival recommendations.
     */
    protected int countRecommendedFestivals() {
        String sql = "";
        sql += "SELECT ";
        sql += "fr.id_campaign ";
        sql += "FROM ";
        sql += "festival_recommendation fr ";
        sql += "INNER JOIN received_campaign rc ON fr.id_campaign = rc.id_campaign ";
        sql += "WHERE ";
        sql += "displayed = ? AND seen = ? AND deleted = ?";

        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(sql, new String[]{"1", "0", "0"});

        int count = cursor.getCount();

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return count;
    }

    /**
     * Same rule as countRecommendedEvents, for event experiences.
     */
    protected int countExperiencedEvents() {
        String sql = "";
        sql += "SELECT ";
        sql += "ee.id_campaign ";
        sql += "FROM ";
        sql += "event_experience ee ";
        sql += "INNER JOIN received_campaign rc ON ee.id_campaign = rc.id_campaign ";
        sql += "WHERE ";
        sql += "displayed = ? AND seen = ? AND deleted = ?";

        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(sql, new String[]{"1", "0", "0"});

        int count = cursor.getCount();

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return count;
    }

    /**
     * Same rule as countRecommendedEvents, for festival experiences.
     */
    protected int countExperiencedFestivals() {
        String sql = "";
        sql += "SELECT ";
        sql += "fe.id_campaign ";
        sql += "FROM ";
        sql += "festival_experience fe ";
        sql += "INNER JOIN received_campaign rc ON fe.id_campaign = rc.id_campaign ";
        sql += "WHERE ";
        sql += "displayed = ? AND seen = ? AND deleted = ?";

        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(sql, new String[]{"1", "0", "0"});

        int count = cursor.getCount();

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return count;
    }

    /**
     * Communications have no displayed condition: any row not seen and not deleted counts. The two
     * "0" values bind to seen and deleted.
     */
    protected int countPromoterFollowerCommunications() {
        String sql = "";
        sql += "SELECT ";
        sql += "pfc.id_campaign ";
        sql += "FROM ";
        sql += "promoter_followers_communication pfc ";
        sql += "INNER JOIN received_campaign rc ON pfc.id_campaign = rc.id_campaign ";
        sql += "WHERE ";
        sql += "seen = ? AND deleted = ?";

        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(sql, new String[]{"0", "0"});

        int count = cursor.getCount();

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return count;
    }

    /**
     * Same rule as countPromoterFollowerCommunications, for member card communications.
     */
    protected int countMemberCardCommunications() {
        String sql = "";
        sql += "SELECT ";
        sql += "mcc.id_campaign ";
        sql += "FROM ";
        sql += "member_card_communication mcc ";
        sql += "INNER JOIN received_campaign rc ON mcc.id_campaign = rc.id_campaign ";
        sql += "WHERE ";
        sql += "seen = ? AND deleted = ?";

        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(sql, new String[]{"0", "0"});

        int count = cursor.getCount();

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return count;
    }

    /**
     * Same rule as countPromoterFollowerCommunications, for venue follower communications.
     */
    protected int countVenueFollowerCommunications() {
        String sql = "";
        sql += "SELECT ";
        sql += "vfc.id_campaign ";
        sql += "FROM ";
        sql += "venue_followers_communication vfc ";
        sql += "INNER JOIN received_campaign rc ON vfc.id_campaign = rc.id_campaign ";
        sql += "WHERE ";
        sql += "seen = ? AND deleted = ?";

        Cursor cursor = DordanexApplication.getCacheManager().rawQuery(sql, new String[]{"0", "0"});

        int count = cursor.getCount();

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return count;
    }
}
