/*
 * Checks two profile-editing screens that each finish with result code 2. The first test drives
 * the photo path. The profile starts the cropper, the cropper asks for content and a generated PNG
 * is returned as the picked file. The cropper's result goes back to the profile, and going back
 * saves the renamed profile. The second test picks one music style and saves it. Both tests
 * confirm the change on the server's stored user record.
 */
package com.dordanex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.antfluence.fortfestival.R;
import com.dordanex.TestApi;
import com.dordanex.activities.ImageCropperActivity;
import com.dordanex.activities.MusicStylesEditActivity;
import com.dordanex.activities.ProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Edit profile with a new photo, and the music styles. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @BeforeClass
    public static void api() {
        TestApi.server();
    }

    @Test
    public void profileSaveUploadsThePhotoAndReturnsResult2() throws Exception {
        Accounts.signUp("profile");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestApi.click(profile.findViewById(R.id.profile_change_picture));
        // The cropper is built from the intent the profile screen started, so it receives whatever
        // extras the profile put on it.
        Intent cropIntent = shadowOf(profile).getNextStartedActivity();
        ImageCropperActivity cropper = Robolectric.buildActivity(ImageCropperActivity.class, cropIntent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = new File(cropper.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 800 × 1000 bitmap written as PNG at quality 100 gives the cropper a real image
            // file to decode.
            Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning RESULT_OK with the file's URI simulates the user picking this image in the
        // content chooser.
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestApi.waitFor(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The cropper's result is delivered to the profile by hand, against the intent the profile
        // started it with, as the system would return it.
        shadowOf(profile).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // The progress bar no longer being visible is treated as the end of the upload.
        TestApi.waitFor(() -> profile.findViewById(R.id.progress_bar).getVisibility() != android.view.View.VISIBLE);

        ((TextView) profile.findViewById(R.id.profile_name_value)).setText("Renamed");
        profile.onBackPressed(); // back saves, then closes
        TestApi.waitFor(profile::isFinishing);
        assertEquals(2, shadowOf(profile).getResultCode());
        assertEquals("Renamed", TestApi.me().get("name").getAsString());
        // The stored picture must point at an uploaded image path.
        assertTrue(TestApi.me().get("picture").getAsString().contains("/img/upload-"));
    }

    @Test
    public void musicStylesSaveReturnsResult2() throws Exception {
        Accounts.signUp("styles");
        MusicStylesEditActivity styles = Robolectric.buildActivity(MusicStylesEditActivity.class).setup().get();
        // With nothing picked yet, the submit button starts disabled.
        assertTrue(!styles.findViewById(R.id.submit_button).isEnabled());
        GridView grid = styles.findViewById(R.id.music_genres_grid);
        TestApi.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
        grid.performItemClick(null, 1, grid.getAdapter().getItemId(1));
        TestApi.click(styles.findViewById(R.id.submit_button));
        TestApi.waitFor(styles::isFinishing);
        assertEquals(2, shadowOf(styles).getResultCode());
        // One style was clicked, so the server must hold exactly one style id.
        assertEquals(1, TestApi.me().getAsJsonArray("id_music_styles").size());
    }
}
