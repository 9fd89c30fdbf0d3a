/*
 * A Beacon that also carries the event campaigns from the JSON key "campaigns"; getCampaigns hands
 * back that stored list itself, which may be null.
 */
package com.dordanex.model.beacons;

import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class BeaconEvent extends Beacon
{
    @SerializedName("campaigns") protected ArrayList<EventGeofenceExperience> oEventGeofenceExperiences;

    public ArrayList<EventGeofenceExperience> getCampaigns()
    {
        return oEventGeofenceExperiences;
    }
}
