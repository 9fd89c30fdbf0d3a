package com.dordanex.activities.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * forwards the extras of this activity's intent to the activities it starts
 */
public abstract class ExtrasForwardingActivity extends NetworkAwareActivity {

    /**
     * Read once in onCreate. copyExtrasTo forwards these fields, so changing one later changes
     * what is forwarded.
     */
    protected boolean showFestivalDetail;
    protected boolean obtainMemberCard;
    protected boolean showEventDetail;
    protected boolean showShowDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Key spellings differ ("-" vs "_", with or without the prefix) and must match the
        // receivers exactly.
        obtainMemberCard = getIntent().getBooleanExtra("com.dordanex.obtain_member_card", false);
        showEventDetail = getIntent().getBooleanExtra("show-event-detail", false);
        showShowDetail = getIntent().getBooleanExtra("show_show_detail", false);
        showFestivalDetail = getIntent().getBooleanExtra("show_festival_detail", false);
    }

    /**
     * wrapper for startActivity
     */
    public void startActivityWithExtras(Intent i) {
        copyExtrasTo(i);

        super.startActivity(i);
    }

    /**
     * wrapper for startActivityForResult
     */
    public void startActivityForResultWithExtras(Intent i, int requestCode) {
        copyExtrasTo(i);

        super.startActivityForResult(i, requestCode);
    }

    protected void copyExtrasTo(Intent i) {
        i.putExtra(
            "com.dordanex.view_activity_tab",
            getIntent().getBooleanExtra("com.dordanex.view_activity_tab", false)
        );

        // The cast selects the Parcelable overload; a missing extra is forwarded as null.
        i.putExtra(
            "show-event-recommendation",
            (Parcelable) getIntent().getParcelableExtra("show-event-recommendation")
        );

        i.putExtra(
            "show-festival-recommendation",
            (Parcelable) getIntent().getParcelableExtra("show-festival-recommendation")
        );

        i.putExtra(
            "show-event-experience",
            (Parcelable) getIntent().getParcelableExtra("show-event-experience")
        );

        i.putExtra(
            "show-festival-experience",
            (Parcelable) getIntent().getParcelableExtra("show-festival-experience")
        );

        i.putExtra("com.dordanex.obtain_member_card", this.obtainMemberCard);

        i.putExtra("show-event-detail", this.showEventDetail);

        i.putExtra("show_show_detail", showShowDetail);

        i.putExtra("show_festival_detail", showFestivalDetail);

        // Each detail payload is forwarded only when its flag is set and the intent does not
        // already carry it.
        if (showEventDetail && !i.hasExtra("event-to-show")) {
            i.putExtra(
                "event-to-show",
                (Parcelable) getIntent().getParcelableExtra("event-to-show")
            );
        }

        if (showShowDetail) {
            i.putExtra(
                "show_wrapper_bundle",
                getIntent().getBundleExtra("show_wrapper_bundle")
            );
        }

        // Taken out of the wrapper bundle (or, after a first forward, the top level) and
        // forwarded at top level under "festival_to_show".
        if (showFestivalDetail && !i.hasExtra("festival_to_show")) {
            Bundle festivalBundle = getIntent().hasExtra("festival_wrapper_bundle")
                    ? getIntent().getBundleExtra("festival_wrapper_bundle") : getIntent().getExtras();
            i.putExtra(
                "festival_to_show",
                (Parcelable) festivalBundle.getParcelable("festival_to_show")
            );
        }

        // -1 when absent, so the started activity always receives both deeplink keys. Ids
        // already put on the intent are kept.
        if (!i.hasExtra("venue-deeplink")) {
            i.putExtra(
                    "venue-deeplink",
                    getIntent().getIntExtra("venue-deeplink", -1)
            );
        }

        if (!i.hasExtra("event-deeplink")) {
            i.putExtra(
                    "event-deeplink",
                    getIntent().getIntExtra("event-deeplink", -1)
            );
        }
    }

}
