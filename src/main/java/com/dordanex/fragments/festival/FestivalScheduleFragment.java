/*
 * Builds the schedule tab. Segment titles come from string resources and are added to the
 * segmented control, and a ScheduleTabsAdapter fills the pager and the hidden tab layout. A
 * segment tap stores its position in selectedPosition and moves the pager to that page. onResume
 * restores both the segment and the page from that field, so the control and the pager stay in
 * step.
 */
package com.dordanex.fragments.festival;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.AppConstants;
import com.dordanex.activities.festival.PlannerActivity;
import com.dordanex.analytics.EventTracker;
import com.dordanex.ui.adapters.festival.ScheduleTabsAdapter;
import com.dordanex.view.CustomViewPager;
import com.reporting.errors.ErrorReporter;

import java.util.ArrayList;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentClickListener;

/**
 * Schedule tab: a three-segment control (when, where, agenda) drives a view pager with swiping
 * disabled, so the segments are the only way to change page.
 */
public class FestivalScheduleFragment extends FestivalBaseFragment
        implements OnSegmentClickListener<String> {

    /**
     * The array order fixes the segment positions 0, 1 and 2 that onSegmentClick passes straight
     * to the pager as page indices.
     */
    protected static final int[] tabTitleIds = new int[] {
            R.string.festival_when,
            R.string.festival_where,
            R.string.festival_agenda
    };

    @InjectView(R.id.segmented_control)
    protected SegmentedControl<String> vSegmentedControl;
    @InjectView(R.id.view_planner)
    protected View vPlannerButton;
    /**
     * Linked to the pager so the adapter can supply tab titles, while the actual page choice is
     * made through the segmented control.
     */
    @InjectView(R.id.hidden_tab_layout)
    protected TabLayout vTabLayout;
    @InjectView(R.id.view_pager)
    protected CustomViewPager vViewPager;

    protected ScheduleTabsAdapter pagerAdapter;
    protected ArrayList<String> segmentTitles = new ArrayList<>();
    /**
     * As a field it outlives the view, so a recreated view reopens the last chosen page instead of
     * page 0.
     */
    protected int selectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_festival_schedule, container, false);
        ButterKnife.inject(this, view);
        // With swiping disabled, the page changes only through setCurrentItem calls made from
        // segment clicks and onResume.
        vViewPager.setSwipeEnabled(false);
        if (AppConstants.HIDE_PLANNER_BUTTON) vPlannerButton.setVisibility(View.GONE);
        populateSegments();
        setupPager();
        return view;
    }

    protected void populateSegments() {
        // Clearing keeps the list at exactly three titles when onCreateView runs again for a new
        // view.
        segmentTitles.clear();
        for(int titleId : tabTitleIds) segmentTitles.add(getString(titleId));
        vSegmentedControl.addSegments(segmentTitles);
        vSegmentedControl.addOnSegmentClickListener(this);
    }

    protected void setupPager() {
        try {
            // If construction throws a NullPointerException, for example from a null festival, the
            // failure is logged and the pager is left with no adapter.
            pagerAdapter = new ScheduleTabsAdapter(getChildFragmentManager(), vViewPager,
                    vTabLayout, activity, festival);
        } catch (NullPointerException npe) {
            ErrorReporter.logException(npe);
            return;
        }
        vViewPager.setAdapter(pagerAdapter);
        vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        vTabLayout.setupWithViewPager(vViewPager);
        // This is called after setupWithViewPager, which rebuilds the tabs from the adapter.
        pagerAdapter.updateTabTitles();
        vViewPager.setCurrentItem(selectedPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The segmented control is recreated with each new view, so its selection is reapplied
        // here together with the page.
        vSegmentedControl.setSelectedSegment(selectedPosition);
        vViewPager.setCurrentItem(selectedPosition);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // festival is read without a null check, so it must be set before the page becomes
            // visible.
            EventTracker.trackViewFestivalShowsList(festival.getIdFestival(), festival.getName());
        }
    }

    @Override
    public void onSegmentClick(SegmentViewHolder<String> segment) {
        // The absolute position follows tabTitleIds order; for example, tapping the agenda segment
        // gives 2 and opens page 2.
        selectedPosition = segment.getAbsolutePosition();
        vViewPager.setCurrentItem(selectedPosition);
    }

    @OnClick(R.id.view_planner)
    public void showPlanner() {
        Intent intent = new Intent(getActivity(), PlannerActivity.class);
        // The festival id is passed as an extra under this key, for PlannerActivity to read.
        intent.putExtra("com.dordanex.id_festival", festival.getIdFestival());
        startActivity(intent);
    }
}
