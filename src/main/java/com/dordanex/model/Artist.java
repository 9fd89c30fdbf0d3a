/*
 * Artist model filled from JSON by Gson and passed between screens through Parceler or Java
 * serialization. It adds preview and full-track URLs, music genres, a data source and follower
 * data to FollowingArtist. The follower count and follower list it returns are adjusted so they
 * reflect the logged-in user's current follow state even when the server data is older.
 */
package com.dordanex.model;

import com.dordanex.DordanexApplication;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.rest.model.FollowingArtist;
import com.google.gson.annotations.SerializedName;
import com.reporting.errors.ErrorReporter;

import java.io.Serializable;
import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Artist extends FollowingArtist implements Serializable {

    /**
     * Known values of sDataSource, as returned by getSource.
     */
    public static final String DATA_SOURCE_SPOTIFY = "spotify";
    public static final String DATA_SOURCE_SOUNDCLOUD = "soundcloud";

    @SerializedName("url_clip_preview")
    protected String sPreviewUrl;

    @SerializedName("url_full_track")
    protected String sOriginalUrl;

    @SerializedName("following_users_list")
    protected ArrayList<SocialUser> oArtistFollowingUsers;

    @SerializedName("musics")
    protected ArrayList<WhereToGoMusicGenre> oMusicGenres;

    @SerializedName("data_source")
    protected String sDataSource;

    @SerializedName("followers_count")
    protected int nFollowersCount;

    public String getPreviewUrl() {
        return sPreviewUrl;
    }

    public String getOriginalUrl() {
        return sOriginalUrl;
    }

    public String getSource() {
        return sDataSource;
    }

    public ArrayList<Integer> getMusicsIds() {
        ArrayList<Integer> aMusicsIds = new ArrayList<>();
        // Ids come out in the same order as the genre list.
        for (WhereToGoMusicGenre oMusic : oMusicGenres) {
            aMusicsIds.add(oMusic.getId());
        }

        return aMusicsIds;
    }

    public ArrayList<WhereToGoMusicGenre> getMusics() {
        return oMusicGenres;
    }

    /**
     * True when the current user follows this artist but is not yet in the follower list; a
     * NullPointerException during the lookup is logged and yields false.
     */
    protected boolean shouldAddLoggedUser() {
        boolean bShouldAdd = false;

        try {
            bShouldAdd = DordanexApplication.getCurrentUser().isFollowingArtist(nIdArtist) &&
                !DordanexApplication.getCurrentUser().toSocialUser().existsInCollection(oArtistFollowingUsers);
        } catch (NullPointerException oException) {
            ErrorReporter.logException(oException);
        }

        return bShouldAdd;
    }

    /**
     * Mirror of shouldAddLoggedUser: true when the user no longer follows but is still listed.
     */
    protected boolean shouldRemoveLoggedUser() {
        boolean bShouldRemove = false;

        try {
            bShouldRemove = !DordanexApplication.getCurrentUser().isFollowingArtist(nIdArtist) &&
                DordanexApplication.getCurrentUser().toSocialUser().existsInCollection(oArtistFollowingUsers);
        } catch (NullPointerException oException) {
            ErrorReporter.logException(oException);
        }

        return bShouldRemove;
    }

    public int getFollowersCount() {
        // Starts from the larger of the stored count and the list size, then adds or removes the
        // current user; for example, a count of 10, a list of 3 and a follow not yet listed give
        // 11.
        int nCount = nFollowersCount;
        if (oArtistFollowingUsers.size() > nFollowersCount) {
            nCount = oArtistFollowingUsers.size();
        }

        if (shouldAddLoggedUser()) {
            ++nCount;
        } else if (shouldRemoveLoggedUser()) {
            --nCount;
        }

        return nCount;
    }

    public void setFollowersCount(int nFollowersCount) {
        this.nFollowersCount = nFollowersCount;
    }

    public ArrayList<SocialUser> getFollowingUsers() {
        // Works on a copy, so the stored list is never changed by the adjustment.
        ArrayList<SocialUser> aFollowing = new ArrayList<>(oArtistFollowingUsers);

        try {
            SocialUser oLoggedUser = DordanexApplication.getCurrentUser().toSocialUser();

            if (shouldAddLoggedUser()) {
                aFollowing.add(oLoggedUser);
            } else if (shouldRemoveLoggedUser()) {
                // The result of removeFromCollection replaces the copy.
                aFollowing = oLoggedUser.removeFromCollection(aFollowing);
            }
        } catch (NullPointerException ex) {
            ErrorReporter.logException(ex);
        }

        return aFollowing;
    }

}
