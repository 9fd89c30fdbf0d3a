package com.dordanex.model.images;

import com.google.gson.annotations.SerializedName;

/**
 * The API's answer to a profile image upload.
 */
public class ImageUploadResponse {

    @SerializedName("image_url")
    protected String sImageUrl;

    public String getImageUrl() {
        return sImageUrl;
    }
}
