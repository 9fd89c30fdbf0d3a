/*
 * Artist entry in the following list, mapped from JSON id_artist, name and url_image and
 * parcelable through Parceler. As a FollowingAdapter entry it always reports itself as an artist
 * and never as a venue, festival or promoter. getImageUrl and getIconUrl return the same URL.
 */
package com.dordanex.rest.model;

import com.dordanex.ui.adapters.FollowingAdapter;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class FollowingArtist implements FollowingAdapter.FollowingEntry {
    @SerializedName("id_artist")
    protected int nIdArtist;
    @SerializedName("name")
    protected String sName;
    @SerializedName("url_image")
    protected String sImageUrl;

    public int getIdArtist() {
        return nIdArtist;
    }

    @Override
    public String getName() {
        return sName;
    }

    public String getImageUrl() {
        return sImageUrl;
    }

    public String getIconUrl() {
        return sImageUrl;
    }

    @Override
    public boolean isArtist() {
        return true;
    }

    @Override
    public boolean isVenue() {
        return false;
    }

    @Override
    public boolean isFestival() {
        return false;
    }

    @Override
    public boolean isPromoter() {
        return false;
    }
}
