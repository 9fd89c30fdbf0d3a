/*
 * A Beacon that also carries festival campaigns from the JSON key "campaigns"; getCampaigns
 * returns the stored list itself, which may be null.
 */
package com.dordanex.model.beacons;

import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class BeaconFestival extends Beacon
{
    @SerializedName("campaigns") protected ArrayList<FestivalGeofenceExperience> oFestivalGeofenceExperiences;

    public ArrayList<FestivalGeofenceExperience> getCampaigns()
    {
        return oFestivalGeofenceExperiences;
    }
}
