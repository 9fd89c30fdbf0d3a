/*
 * Base for the festival fragments: holds the hosting FestivalActivity and the Festival that
 * subclasses read to build views and log events. Both arrive through setFestivalData or, when
 * attached to a FestivalDetailActivity, from that activity in onAttach.
 */
package com.dordanex.fragments.festival;

import android.content.Context;

import com.dordanex.activities.festival.FestivalActivity;
import com.dordanex.activities.festival.FestivalDetailActivity;
import com.dordanex.fragments.common.TrackedFragment;
import com.dordanex.model.festivals.Festival;

public class FestivalBaseFragment extends TrackedFragment {

    protected FestivalActivity activity;
    protected Festival festival;

    public FestivalBaseFragment() {
    }

    /**
     * Sets the Festival used as data source and the activity hosting this fragment.
     */
    public void setFestivalData(Festival festival, FestivalActivity activity) {
        this.activity = activity;
        this.festival = festival;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts keep the fields from setFestivalData, and a null festival from the detail
        // activity keeps the earlier one.
        if (context instanceof FestivalDetailActivity) {
            this.activity = (FestivalDetailActivity) context;
            if (((FestivalDetailActivity) activity).getFestival() != null) {
                festival = ((FestivalDetailActivity) activity).getFestival();
            }
        }
    }
}
