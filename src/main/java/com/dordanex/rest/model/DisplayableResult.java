/*
 * Response model whose single displayable flag is mapped from JSON; an absent field leaves it
 * false.
 */
package com.dordanex.rest.model;

import com.google.gson.annotations.SerializedName;

public class DisplayableResult {
    @SerializedName("displayable")
    protected boolean displayable;

    public boolean isDisplayable() {
        return displayable;
    }
}
