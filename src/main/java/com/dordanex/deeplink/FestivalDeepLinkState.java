/*
 * Remembers one deep-linked festival id. getFestivalId throws a RuntimeException unless
 * setFestivalId has been called, and nothing in this class resets it.
 */
package com.dordanex.deeplink;

public class FestivalDeepLinkState {

    protected Integer festivalId = null;
    protected boolean festivalDeepLinked = false;

    public void setFestivalId(int festivalId) {
        this.festivalId = festivalId;
        this.festivalDeepLinked = true;
    }

    public boolean isFestivalDeepLinked() {
        return (festivalDeepLinked && festivalId != null);
    }

    public int getFestivalId() {
        if(!isFestivalDeepLinked()) throw new RuntimeException("Do not call this method if isFestivalDeepLinked() returns false.");

        return festivalId;
    }

}
