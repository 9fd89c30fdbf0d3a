package com.dordanex.deeplink;

/**
 * The promoter of a deep link. Once setPromoterId is called, the state stays deep-linked, like
 * FestivalDeepLinkState.
 */
public class PromoterDeeplinkStore {

    protected Integer promoterId = null;
    protected boolean promoterDeepLinked = false;

    public void setPromoterId(int promoterId) {
        this.promoterId = promoterId;
        this.promoterDeepLinked = true;
    }

    public boolean isPromoterDeepLinked() {
        return (promoterDeepLinked && promoterId != null);
    }

    /**
     * Throws unless setPromoterId has been called.
     */
    public int getPromoterId() {
        if(!isPromoterDeepLinked()) throw new RuntimeException("Do not call this method if isPromoterDeepLinked() returns false.");

        return promoterId;
    }
}
