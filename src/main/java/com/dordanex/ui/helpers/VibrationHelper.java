/*
 * Vibrates the device through the system Vibrator, with vibratePattern skipping the vibration
 * during a call when the system setting vibrate_when_ringing is on.
 */
package com.dordanex.ui.helpers;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

public class VibrationHelper {
    public static void vibratePattern(Context context, long[] pattern, int repeat) {
        if (isVibrateEnabled(context)) {
            Vibrator vibrator = ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE));
            vibrator.vibrate(pattern, repeat);
        }
    }

    /**
     * Vibrates for the given milliseconds without the in-call check that vibratePattern applies.
     */
    public static void vibrate(Context context, long miliseconds) {
        Vibrator vibrator = ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE));
        vibrator.vibrate(miliseconds);
    }

    protected static boolean isVibrateEnabled(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Picks the check by platform level; Android M and later use the variant marked for that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return isVibrateEnabledApi23(context, audioManager);
        } else {
            return isVibrateEnabledLegacy(context, audioManager);
        }
    }

    protected static boolean isVibrateEnabledLegacy(Context context, AudioManager audioManager) {
        // Returns false only when the audio mode is in-call and the setting reads 1; a missing
        // setting counts as 0, so vibration is allowed.
        return !(audioManager.getMode() == AudioManager.MODE_IN_CALL
                && 1 == Settings.System.getInt(context.getContentResolver(), "vibrate_when_ringing", 0));
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected static boolean isVibrateEnabledApi23(Context context, AudioManager audioManager) {
        return !(audioManager.getMode() == AudioManager.MODE_IN_CALL
                && 1 == Settings.System.getInt(context.getContentResolver(), "vibrate_when_ringing", 0));
    }
}
