/*
 * Sends the refreshed registration to the server through FollowAttendActions only when an access
 * token is stored; CustomFirebaseMessagingService.onNewToken also calls onTokenRefresh directly.
 */
package com.dordanex.services.firebase;

import com.dordanex.DordanexApplication;
import com.dordanex.attendance.FollowAttendActions;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class CustomFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        if (DordanexApplication.getAppComponent().getAuthStore().getAccessToken() != null) {
            // Update server with push id
            new FollowAttendActions().updateRegisterId();
        }
    }
}
