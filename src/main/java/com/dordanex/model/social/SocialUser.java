/*
 * Holds a social profile that Gson maps from JSON through the SerializedName keys, and that its
 * Parceler wrapper parcels by reading and writing the protected fields directly. The string
 * getters turn a null field into an empty string and store it, so later calls and the wrapper see
 * "" rather than null. The collection helpers compare users by id alone.
 */
package com.dordanex.model.social;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.Parcel;

@Parcel
public class SocialUser implements Serializable {

    /**
     * Stored values of nIsPublicProfile; setPublicProfile writes only these two.
     */
    protected static final int PROFILE_IS_PUBLIC = 1;
    protected static final int PROFILE_NOT_PUBLIC = 0;

    @SerializedName("name")
    protected String sName;

    @SerializedName("surname")
    protected String sSurname;

    @SerializedName("picture")
    protected String sPictureUrl;

    @SerializedName("id_user")
    protected int nId;

    @SerializedName("is_public_profile")
    protected int nIsPublicProfile;

    public String getName() {
        if (null == sName) {
            sName = "";
        }
        return sName;
    }

    /**
     * Any value other than 0 counts as public, so a stored 2 also gives true.
     */
    public boolean getIsPublicProfile() {
        return PROFILE_NOT_PUBLIC != nIsPublicProfile;
    }

    public String getCompleteName() {
        if (null == sName) {
            sName = "";
        }
        if (null == sSurname) {
            sSurname = "";
        }
        // Name "Ana" with a null surname gives "Ana ", which is trimmed to "Ana"; both null gives
        // an empty string.
        return (sName + " " + sSurname).trim();
    }

    public String getPictureUrl() {
        if (null == sPictureUrl) {
            sPictureUrl = "";
        }
        return sPictureUrl;
    }

    public int getId() {
        return nId;
    }

    public void setsName(String name) {
        this.sName = name;
    }

    public void setsSurname(String surname) {
        this.sSurname = surname;
    }

    public void setsPictureUrl(String sPictureUrl) {
        this.sPictureUrl = sPictureUrl;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }

    public void setnIsPublicProfile(int nIsPublicProfile) {
        this.nIsPublicProfile = nIsPublicProfile;
    }

    public void setPublicProfile(boolean isPublic) {
        this.nIsPublicProfile = isPublic ? PROFILE_IS_PUBLIC : PROFILE_NOT_PUBLIC;
    }

    /**
     * Matches on id only, so a different object with the same nId counts as present.
     */
    public boolean existsInCollection(ArrayList<SocialUser> socialUsersToVerify) {
        for (Iterator<SocialUser> iterator = socialUsersToVerify.iterator(); iterator.hasNext(); ) {
            SocialUser socialUser = iterator.next();
            if (socialUser.getId() == this.nId) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<SocialUser> removeFromCollection(ArrayList<SocialUser> socialUsersToFilter) {
        for (Iterator<SocialUser> iterator = socialUsersToFilter.iterator(); iterator.hasNext(); ) {
            SocialUser socialUser = iterator.next();
            if (socialUser.getId() == this.nId) {
                // Only the first match is removed, and the list passed in is changed in place;
                // returning right after the remove keeps the ArrayList iterator from advancing
                // after the change, which would throw ConcurrentModificationException.
                socialUsersToFilter.remove(socialUser);
                return socialUsersToFilter;
            }

        }
        return socialUsersToFilter;
    }
}
