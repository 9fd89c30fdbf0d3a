/*
 * Remembers a deep-linked member card id and code. Both getters throw a RuntimeException unless
 * setMemberCard was called with a non-null code and no clear has happened since.
 */
package com.dordanex.deeplink;

public class MemberCardDeepLinkState {

    protected Integer memberCardId = null;
    protected String memberCardCode = null;
    protected boolean memberCardDeepLinked = false;

    public void setMemberCard(int memberCardId, String memberCardCode) {
        this.memberCardId = memberCardId;
        this.memberCardCode = memberCardCode;
        memberCardDeepLinked = true;
    }

    public boolean isMemberCardDeepLinked() {
        // A null code passed to setMemberCard leaves this false even though the flag is set.
        return (memberCardDeepLinked && memberCardId != null && memberCardCode != null);
    }

    public int getMemberCardId() {
        if(!isMemberCardDeepLinked()) {
            throw new RuntimeException("Do not call this method if isMemberCardDeepLinked() returns false.");
        }

        return memberCardId;
    }

    public String getMemberCardCode() {
        if(!isMemberCardDeepLinked()) {
            throw new RuntimeException("Do not call this method if isMemberCardDeepLinked() returns false.");
        }

        return memberCardCode;
    }

    /**
     * Only the flag is reset; the id and code stay in memory but the getters throw until
     * setMemberCard is called again.
     */
    public void clearMemberCard() {
        memberCardDeepLinked = false;
    }

}
