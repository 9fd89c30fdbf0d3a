package com.dordanex.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.common.NetworkAwareActivity;
import com.dordanex.model.campaigns.CampaignExperience;
import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.FestivalGeofenceExperience;

import org.parceler.Parcels;

/**
 * Shows the HTML content of the campaign experience given in "experience" (a Parceler wrap).
 */
public class HtmlExperienceActivity extends NetworkAwareActivity {

    @InjectView(R.id.app_bar)
    protected Toolbar vAppBar;

    @InjectView(R.id.web_view)
    protected WebView vWebView;

    protected CampaignExperience experience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_experience);
        ButterKnife.inject(this);

        setSupportActionBar(vAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        experience = Parcels.unwrap(getIntent().getParcelableExtra("experience"));

        // The title is the event or festival the experience belongs to.
        if (experience instanceof EventGeofenceExperience) {
            getSupportActionBar().setTitle(((EventGeofenceExperience) experience).getEventName());
        } else if (experience instanceof FestivalGeofenceExperience) {
            getSupportActionBar().setTitle(((FestivalGeofenceExperience) experience).getFestivalName());
        }

        vWebView.loadDataWithBaseURL(null, experience.getContent(), "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
