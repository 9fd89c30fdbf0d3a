/*
 * Holds a promoter profile that is mapped from JSON field names and carried as a parcel. The
 * follower figures it reports are adjusted to the logged-in user's own follow state.
 * shouldAddLoggedUser and shouldRemoveLoggedUser compare that state with the follower list, and
 * getFollowersCount and getFollowingUsers add or drop that user accordingly.
 */
package com.dordanex.model;

import com.dordanex.DordanexApplication;
import com.dordanex.model.social.SocialUser;
import com.dordanex.ui.adapters.FollowingAdapter;
import com.google.gson.annotations.SerializedName;
import com.reporting.errors.ErrorReporter;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * Clase que representa un promotor
 */
@Parcel
public class Promoter implements FollowingAdapter.FollowingItem {

    /**
     * isPublicProfile is true only for values above this, so 0 and any negative value mean not
     * public.
     */
    protected final static int NOT_PUBLIC = 0;

    // region Propiedades mapeadas

    @SerializedName("followers_count")
    protected int nFollowersCount;
    @SerializedName("id_promoter")
    protected int nIdPromoter;
    @SerializedName("is_public_profile")
    protected int nIsPublicProfile;
    @SerializedName("name")
    protected String sName;
    @SerializedName("url")
    protected String sUrl;
    @SerializedName("description")
    protected String sDescription;
    @SerializedName("logo_image_path")
    protected String sLogoImageUrl;
    @SerializedName("header_image_path")
    protected String sHeaderImageUrl;
    @SerializedName("upcoming_events")
    protected ArrayList<Event> oUpcomingEvents;
    @SerializedName("past_events")
    protected ArrayList<Event> oPastEvents;
    @SerializedName("following_users_list")
    protected ArrayList<SocialUser> oFollowingUsers;

    // endregion

    // region Getters y Setters
    public int getIdPromoter() {
        return nIdPromoter;
    }

    @Override
    public boolean isArtist() {
        return false;
    }

    @Override
    public boolean isVenue() {
        return false;
    }

    @Override
    public boolean isPromoter() {
        return true;
    }

    @Override
    public boolean isFestival() {
        return false;
    }

    @Override
    public String getName() {
        return sName;
    }

    public String getUrl() {
        return sUrl;
    }

    public String getDescription() {
        return sDescription;
    }

    public String getLogoImageUrl() {
        return sLogoImageUrl;
    }

    public String getHeaderImageUrl() {
        return sHeaderImageUrl;
    }

    public boolean isPublicProfile() {
        return nIsPublicProfile > NOT_PUBLIC;
    }

    /**
     * Método para determinar si la lista debe añadir al usuario logeado (porque lo siga o no)
     *
     * @return si se debe añadir el usuario
     */
    protected boolean shouldAddLoggedUser() {
        try {
            // True when the current user follows this promoter but is absent from oFollowingUsers.
            // A NullPointerException on the way, such as from a missing current user, is logged
            // and answered with false.
            return DordanexApplication.getCurrentUser().isFollowingPromoter(nIdPromoter)
                    && !DordanexApplication.getCurrentUser().toSocialUser().existsInCollection(oFollowingUsers);
        } catch (NullPointerException e){
            ErrorReporter.logException(e);
            return false;
        }
    }

    /**
     * Método para determinar si la lista debe eliminar al usuario logeado (porque lo siga o no)
     *
     * @return si se debe eliminar el usuario
     */
    protected boolean shouldRemoveLoggedUser() {
        try {
            // The reverse case: the user is listed among the followers but no longer follows this
            // promoter. Given the same state, at most one of the two checks is true.
            return !DordanexApplication.getCurrentUser().isFollowingPromoter(nIdPromoter)
                    && DordanexApplication.getCurrentUser().toSocialUser().existsInCollection(oFollowingUsers);
        } catch (NullPointerException e){
            ErrorReporter.logException(e);
            return false;
        }
    }

    public int getFollowersCount() {
        int count = nFollowersCount;
        // Takes the larger of the stored count and the list size, then adjusts by one for the
        // logged-in user. For example, a count of 10 with a list of 3 and a user who follows but
        // is not listed gives 11. A count of 2 with a list of 5 and a user who is listed but not
        // following gives 4. oFollowingUsers must be non-null, because size() here is outside any
        // catch.
        if (oFollowingUsers.size() > nFollowersCount) {
            count = oFollowingUsers.size();
        }
        if (shouldAddLoggedUser()) {
            count++;
        } else if (shouldRemoveLoggedUser()) {
            count--;
        }
        return count;
    }

    public void setFollowersCount(int nFollowersCount) {
        this.nFollowersCount = nFollowersCount;
    }

    public ArrayList<SocialUser> getFollowingUsers() {
        // Works on a copy, so adding or removing the current user never alters the stored list.
        // The copy constructor also needs oFollowingUsers to be non-null.
        ArrayList<SocialUser> followingUsers = new ArrayList<SocialUser>(oFollowingUsers);
        try {
            SocialUser currentUser =  DordanexApplication.getCurrentUser().toSocialUser();
            if (shouldAddLoggedUser()) {
                followingUsers.add(currentUser);
            } else if (shouldRemoveLoggedUser()) {
                // The list returned by removeFromCollection replaces the copy.
                followingUsers = currentUser.removeFromCollection(followingUsers);
            }
        } catch (NullPointerException e){
            // If the current user cannot be read, the copy is returned without adjustment.
            ErrorReporter.logException(e);
        }
        return followingUsers;
    }

    public void setFollowingUsers(ArrayList<SocialUser> oFollowingUsers) {
        this.oFollowingUsers = oFollowingUsers;
    }

    public ArrayList<Event> getUpcomingEvents() {
        return oUpcomingEvents;
    }

    public ArrayList<Event> getPastEvents() {
        return oPastEvents;
    }

    // endregion

}
