/*
 * Body of the PUT to /me. It extends User so that Gson writes the inherited profile fields next to
 * the extra keys declared below.
 */
package com.dordanex.rest.model;

import com.dordanex.AppConstants;
import com.dordanex.model.User;
import com.google.gson.annotations.SerializedName;

public class UserProfileRequest extends User {

    /**
     * Starts at 1 and nothing here changes it, so every request sends
     * accepts_recommendations_check=1.
     */
    @SerializedName("accepts_recommendations_check")
    protected int acceptsRecommendationsCheck = 1;

    @SerializedName("id_app")
    protected int idApp = AppConstants.APP_ID;

    @SerializedName("access_token")
    protected String accessToken;

    /**
     * Copies the profile out of the given user one field at a time. Any User field not copied here
     * is sent with its default value.
     */
    public UserProfileRequest(String accessToken, User user) {
        this.accessToken = accessToken;
        sEmail = user.getEmail();
        sName = user.getName();
        sSurname = user.getSurname();
        sGender = user.getGender();
        oMusicGenresIds = user.getMusicGenres();
        sProfileImageUrl = user.getProfileImageUrl();
        bPublicProfile = user.getPublicProfile();
        setAcceptRecommendations(user.hasAcceptedRecommendations());
        setBirthDate(user.getBirthDate());
    }

}
