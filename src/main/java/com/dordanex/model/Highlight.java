/*
 * Holds one highlight entry as read by Gson from its JSON keys and exposes its id, title, image
 * URL, deep link and priority through getters; it can be passed as a Serializable or, through
 * Highlight$$Parcelable, in a Parcel.
 */
package com.dordanex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Highlight implements Serializable {

    @SerializedName("id_highlight")
    protected int nIdHighlight;
    @SerializedName("title")
    protected String sTitle;
    @SerializedName("image_url")
    protected String sImageUrl;
    @SerializedName("deeplink")
    protected String sDeepLink;
    @SerializedName("priority")
    protected int nPriority;

    public int getIdHighlight() {
        return nIdHighlight;
    }

    public String getTitle() {
        return sTitle;
    }

    public String getImageUrl() {
        return sImageUrl;
    }

    public String getDeepLink() {
        return sDeepLink;
    }

    public int getPriority() {
        return nPriority;
    }

}
