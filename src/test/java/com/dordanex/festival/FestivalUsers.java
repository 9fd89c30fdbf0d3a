package com.dordanex.festival;

import com.dordanex.AppConstants;
import com.dordanex.TestApi;

import java.io.IOException;

/** The users of these tests as the stand-in sees them. */
final class FestivalUsers {

    private FestivalUsers() {
    }

    /** A user of this test alone, signed up at the stand-in once and following no festival. */
    static void freshUser(String email) throws Exception {
        TestApi.signUp(email, "secret000");
        String token = TestApi.request("POST", "/users/email/auth", "email=" + email + "&password=secret000")
                .getAsJsonObject().get("access_token").getAsString();
        TestApi.request("DELETE", "/me/followed-festivals?access_token=" + token, "festival_id=" + AppConstants.FESTIVAL_ID);
    }

    /** Whether the logged-in user follows the festival at the stand-in. */
    static boolean followsFestival() {
        try {
            return TestApi.me().getAsJsonArray("followed_festivals").toString()
                    .contains("\"id_festival\":" + AppConstants.FESTIVAL_ID);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
