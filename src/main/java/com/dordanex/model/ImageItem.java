/*
 * Holds one image entry whose id, name and image URL Gson fills from the JSON keys id, name and
 * image_url, plus a selection flag that only code sets. Equality and hashing depend on the id
 * alone, so items that share an id act as one element in sets and maps whatever their name, URL or
 * selection.
 */
package com.dordanex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageItem implements Serializable {
    protected boolean bSelected = false;
    @SerializedName("id")
    protected int nId;
    @SerializedName("name")
    protected String sName;
    @SerializedName("image_url")
    protected String sImageUrl;

    public ImageItem () {
    }

    public ImageItem (int nId, String sName, String sImageUrl) {
        this.nId = nId;
        this.sName = sName;
        this.sImageUrl = sImageUrl;
    }

    public int getId () {
        return nId;
    }

    public String getName () {
        return sName;
    }

    public String getImageUrl () {
        return sImageUrl;
    }

    public boolean isSelected () {
        return bSelected;
    }

    public void setSelected (boolean bSelected) {
        this.bSelected = bSelected;
    }

    /**
     * Only ids are compared, and any ImageItem subclass instance with the same id counts as equal.
     */
    @Override
    public boolean equals (Object object) {
        boolean result = false;
        if (object instanceof ImageItem) {
            ImageItem o = (ImageItem) object;
            result = (o.getId() == nId);
        }
        return result;
    }

    /**
     * Returning the id keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode () {
        return nId;
    }

}
