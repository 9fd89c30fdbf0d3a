/*
 * Delivers a member card by id, first from the application's member card cache if present and then
 * from the private service, whose answer refreshes the cache. Unlike the artist, event, festival
 * and genre loaders, this request sends no access token. When a card is cached, the listener can
 * receive that cached card and then onMemberCardFailed if the refresh fails.
 */
package com.dordanex.attendance;

import com.reporting.errors.ErrorReporter;
import com.dordanex.DordanexApplication;
import com.dordanex.model.memberCard.PublicMemberCard;
import com.dordanex.rest.ApiCallback;
import com.dordanex.rest.model.ErrorResponse;

import retrofit.client.Response;

public class MemberCardLoader {

    public MemberCardLoader() {

    }

    public void loadMemberCard(final int id, final MemberCardLoadListener listener) {

        // A cached card is delivered at once, a fresh copy is still requested afterwards
        if(DordanexApplication.hasMemberCard(id)) {
            // There is no return here, unlike the other loaders' cache hits, so the request below
            // always runs.
            listener.onMemberCardLoaded(DordanexApplication.getMemberCard(id));
        }

        DordanexApplication.getAppComponent().getPrivateService().getMemberCard(id, new ApiCallback() {
            @Override
            public void success(Object o, Response response) {
                handleMemberCard((PublicMemberCard) o, response);
            }
            public void handleMemberCard(PublicMemberCard card, Response response) {
                DordanexApplication.putMemberCard(card);
                listener.onMemberCardLoaded(card);
            }

            @Override
            public void handleError(ErrorResponse error) {
                // A failure leaves any cached card in place and logs the card id, so the listener
                // may already hold a usable card.
                ErrorReporter.logException(new Exception("Cannot load member card information with ID: " + id));
                listener.onMemberCardFailed();
            }
        });
    }

    public interface MemberCardLoadListener {

        void onMemberCardLoaded(PublicMemberCard memberCard);
        void onMemberCardFailed();

    }

}
