/*
 * Converts density-independent pixels to whole pixels using the display metrics of the context it
 * was built with.
 */
package com.dordanex.ui.helpers;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts sizes in dp to pixels for the screen's density.
 */
public class SizeConverter {

    protected final Context context;

    public SizeConverter(Context context) {
        this.context = context;
    }

    public int toPixels(int dp) {
        // applyDimension gives a float that is rounded to the nearest pixel: 1 dp at density 1.5
        // gives 1.5, which becomes 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public int convert(int dp) {
        return toPixels(dp);
    }
}
