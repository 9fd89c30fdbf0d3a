/*
 * A music genre item whose id and name are filled from the id_music_style and music_style JSON
 * keys and returned by the overridden ImageItem getters.
 */
package com.dordanex.model.artists;

import com.dordanex.model.ImageItem;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ArtistMusicGenre extends ImageItem {

    @SerializedName("id_music_style")
    protected int nId;

    @SerializedName("music_style")
    protected String sName;
    protected String sImageUrl;

    @Override
    public int getId(){
        return nId;
    }

    @Override
    public String getName(){
        return sName;

    }
}
