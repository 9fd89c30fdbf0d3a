package com.dordanex.fragments.festival;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.analytics.EventTracker;
import com.dordanex.ui.adapters.festival.TicketTabsAdapter;
import com.dordanex.view.CustomViewPager;

/**
 * Fragment used as tab for Ticketing management.
 * It shows a ViewPager ({@link CustomViewPager}) whose tabs are bound to a hidden {@link TabLayout}.
 */
public class FestivalTicketingFragment extends FestivalBaseFragment {

    @InjectView(R.id.hidden_tab_layout)
    protected TabLayout vTabLayout;

    @InjectView(R.id.view_pager)
    protected CustomViewPager vViewPager;

    /**
     * Page that is shown when the pager is set up in onCreateView().
     */
    protected int pendingPage = 0;

    protected TicketTabsAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View vChild = inflater.inflate(R.layout.fragment_festival_ticketing, container, false);
        ButterKnife.inject(this, vChild);
        // Swiping is off, so pages change only through setCurrentItem calls such as the one in
        // selectPage().
        vViewPager.setSwipeEnabled(false); //Disable swiping
        setupPager();
        return vChild;
    }

    protected void setupPager() {
        try {
            // If the adapter cannot be built, the error is reported and the pager is left with no
            // adapter and no bound tabs.
            pagerAdapter = new TicketTabsAdapter(getChildFragmentManager(), vViewPager, vTabLayout,
                    activity, festival);
        } catch (NullPointerException e) {
            ErrorReporter.logException(e);
            return;
        }
        vViewPager.setAdapter(pagerAdapter);

        //Bind TabLayout and ViewPager
        vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter must already be set. setupWithViewPager builds the tabs from the pager's
        // adapter and replaces any existing ones, so tab titles are updated only after this call.
        vTabLayout.setupWithViewPager(vViewPager);
        pagerAdapter.updateTabTitles();

        // This is applied last so the page is selected only once the adapter and tabs exist.
        vViewPager.setCurrentItem(pendingPage);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This is tracked each time the tab becomes visible, so festival must be set by then.
            EventTracker.trackViewFestivalTicketsList(festival.getIdFestival(), festival.getName());
        }
    }

    /**
     * Select and show the given page now if the view is already created, else when it is.
     */
    public void selectPage(int pageIndex) {
        this.pendingPage = pageIndex;
        // Without a view the pager is not injected; setupPager shows the page later.
        if (getView() != null) {
            vViewPager.setCurrentItem(pageIndex);
        }
    }
}
