package com.dordanex.model.whereToGo;

import com.dordanex.model.ImageItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * Implementation of music genre used for the Where2Go, as an ImageItem.
 */
@Parcel
public class WhereToGoMusicGenre extends ImageItem implements Serializable {

    /**
     * Unique identification of the music genre.
     */
    @SerializedName("id_music_style")
    protected int nId;

    /**
     * The name of the music genre
     */
    @SerializedName("music_style")
    protected String sName;

    /**
     * Url of the music genre image to be displayed.
     */
    @SerializedName("url")
    protected String sImageUrl;
    /**
     * Gets the ID of the music genre.
     *
     * @return The ID of the music genre.
     */
    @Override
    public int getId() {
        // A missing id_music_style key leaves this at 0. Any new field here must be written and
        // read at matching positions in WhereToGoMusicGenre$$Parcelable.
        return nId;
    }
    /**
     * Gets the name of the music genre.
     *
     * @return The name of the music genre.
     */
    @Override
    public String getName() {
        return sName;
    }
}
