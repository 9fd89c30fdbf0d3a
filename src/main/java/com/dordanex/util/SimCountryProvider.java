package com.dordanex.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The user's country as an ISO 3166 code: the SIM's country, or the device locale's country when
 * there is no SIM.
 */
public class SimCountryProvider {

    protected final Context context;

    public SimCountryProvider(Context context) {
        this.context = context;
    }

    public String getCountryCode() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.ENGLISH);
    }
}
