/*
 * Fills a static info page from the inherited festival: the dates formatted with the current
 * context, the description text, and a logo fetched by ImageLoader from its URL, with a
 * placeholder drawable. The only other behaviour is logging a festival view event when the page
 * becomes visible.
 */
package com.dordanex.fragments.festival;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.analytics.EventTracker;
import com.dordanex.ui.helpers.ImageLoader;

public class FestivalInfoFragment extends FestivalBaseFragment {


    @InjectView(R.id.festival_logo_image)
    protected ImageView vLogoImage;
    @InjectView(R.id.festival_dates)
    protected TextView vDates;
    @InjectView(R.id.festival_description)
    protected TextView vDescription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_festival_info, container, false);
        ButterKnife.inject(this, view);

        // Unlike the discover tab, onCreateView reads festival without a null check, so festival
        // must be set before this view is created.
        vDates.setText(festival.getDatesAsString(getContext()));
        vDescription.setText(festival.getDescription());

        // The fragment itself is passed in, not just a context, so the load is tied to this
        // fragment.
        ImageLoader.loadFragmentImageWithPlaceholder(this, festival.getLogoImageUrl(),
                vLogoImage, R.drawable.venue_logo_placeholder);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && festival != null) {
            EventTracker.trackViewFestival(festival.getIdFestival(), festival.getName());
        }
    }
}
