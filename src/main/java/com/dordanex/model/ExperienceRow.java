package com.dordanex.model;

import com.dordanex.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * A pending guest-list experience of an event, as read from the guest_list table.
 */
public class ExperienceRow {

    protected int nIdVenue;
    protected String sVenueName;
    protected int nIdEvent;
    protected String sEventName;
    protected ArrayList<Integer> oGenres;
    protected String sStartDate;
    protected Integer nIdPublicRelations;

    public ExperienceRow(int idVenue, String venueName, int idEvent, String eventName, ArrayList<Integer> genres,
                         String startDate, String endDate, Integer idPublicRelations) {
        this.nIdVenue = idVenue;
        this.sVenueName = venueName;
        this.nIdEvent = idEvent;
        this.sEventName = eventName;
        this.oGenres = genres;
        this.sStartDate = startDate;
        this.nIdPublicRelations = idPublicRelations;
    }

    public int getVenueId() {
        return nIdVenue;
    }

    public String getVenueName() {
        return sVenueName;
    }

    public int getEventId() {
        return nIdEvent;
    }

    public String getEventName() {
        return sEventName;
    }

    public Date getEventDate() {
        return DateUtils.parseDate(sStartDate, "yyyy-MM-dd HH:mm:ss");
    }

    public ArrayList<Integer> getGenres() {
        return oGenres;
    }

    /**
     * The public relations person whose guest list this is, or null when the user signed up alone.
     */
    public String getSource() {
        return nIdPublicRelations == null ? null : String.valueOf(nIdPublicRelations);
    }
}
