/*
 * Static accessors that read and write the sImageUrl, nIdArtist and sName fields of a
 * FollowingArtist directly. This compiles only because those fields are visible inside this
 * package. Each method dereferences its argument, so a null artist throws NullPointerException.
 */
package com.dordanex.rest.model;

public class FollowingArtistHelper {

    public static String getImageUrl(FollowingArtist artist) {
        return artist.sImageUrl;
    }

    public static int getIdArtist(FollowingArtist artist) {
        return artist.nIdArtist;
    }

    public static String getName(FollowingArtist artist) {
        return artist.sName;
    }

    public static void setImageUrl(FollowingArtist artist, String sImageUrl) {
        artist.sImageUrl = sImageUrl;
    }

    public static void setIdArtist(FollowingArtist artist, int nIdArtist) {
        artist.nIdArtist = nIdArtist;
    }

    public static void setName(FollowingArtist artist, String sName) {
        artist.sName = sName;
    }

}
