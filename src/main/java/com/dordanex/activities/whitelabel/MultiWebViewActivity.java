/*
 * Shows a tabbed screen of web pages. onCreate reads a title resource, an array of tab title
 * resources and an array of URLs from the launching intent. setupViewPager then hands both arrays
 * to a WebPagesPagerAdapter that drives the view pager and its tabs. The fields are filled before
 * setupViewPager runs, so that call must stay last in onCreate.
 */
package com.dordanex.activities.whitelabel;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.reporting.errors.ErrorReporter;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.ui.adapters.tabs.WebPagesPagerAdapter;

public class MultiWebViewActivity extends NetworkAwareActivity {

  protected int tabTitles[];
  protected String tabUrls[];
  @InjectView(R.id.app_bar) protected Toolbar vAppBar;
  @InjectView(R.id.tab_layout) protected TabLayout vTabLayout;
  @InjectView(R.id.view_pager) protected ViewPager vViewPager;

  protected WebPagesPagerAdapter adapter;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tabs);
    ButterKnife.inject(this);

    // -1 marks a missing title extra; in that case the action bar title is hidden instead of set.
    int activityTitleRes = getIntent().getIntExtra("com.antfluence.activity_title_res_id", -1);
    tabTitles = getIntent().getIntArrayExtra("com.antfluence.destiny_titles_array");
    tabUrls = getIntent().getStringArrayExtra("com.antfluence.destiny_urls_array");

    setSupportActionBar(vAppBar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    if (-1 != activityTitleRes) {
      getSupportActionBar().setTitle(activityTitleRes);
    }
    else {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    setupViewPager();
  }


  protected void setupViewPager() {
    try {
    // If building the adapter throws NullPointerException, the exception is logged and the method
    // returns, leaving the pager without an adapter and the tabs unlinked.
    adapter = new WebPagesPagerAdapter(getSupportFragmentManager(), vViewPager, vTabLayout, this, tabTitles, tabUrls);
    }
    catch (NullPointerException npe) {
      ErrorReporter.logException(npe);
      return;
    }
    // The adapter is attached before setupWithViewPager so the tab layout can build its tabs from
    // it; refreshTabTitles then runs on the linked tabs, and the first page is selected.
    vViewPager.setAdapter(adapter);
    vTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    vTabLayout.setupWithViewPager(vViewPager);
    adapter.refreshTabTitles();
    vViewPager.setCurrentItem(0);
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (android.R.id.home == item.getItemId()) {
      onBackPressed();
      return true;
    }
    else {
      return super.onOptionsItemSelected(item);
    }
  }
}
