/*
 * Base for venue screens. onCreate unwraps the Venue passed as a Parceler-wrapped "venue" extra,
 * and the other methods read it to name the analytics screen, fill the toolbar title and header
 * image, and format prices. bindHeader needs the toolbar already installed as the support action
 * bar, since it writes the title there.
 */
package com.dordanex.activities.common;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.Optional;

import com.antfluence.fortfestival.R;
import com.dordanex.model.Venue;
import com.dordanex.ui.helpers.ImageLoader;
import com.dordanex.util.TextFormatter;
import com.dordanex.view.HeaderMusicMiniView;

import org.parceler.Parcels;

public abstract class VenueActivity extends NetworkAwareActivity {

    @InjectView(R.id.app_bar) protected Toolbar vAppBar;
    @InjectView(R.id.venue_musics) @Optional protected HeaderMusicMiniView vMusicStyles;
    @InjectView(R.id.header_image) protected ImageView vHeaderImage;

    protected Venue venue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before getScreenName, which NetworkAwareActivity calls from onResume, because
        // that method reads the venue name.
        venue = Parcels.unwrap(getIntent().getParcelableExtra("venue"));
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName() + "-" + venue.getVenueName();
    }

    /**
     * initialize header
     */
    protected void bindHeader() {
        getSupportActionBar().setTitle(venue.getVenueName());

        ImageLoader.loadImageWithPlaceholder(
                this,
                venue.getHeaderImageUrl(),
                vHeaderImage,
                R.drawable.no_header_placeholder
        );
    }

    protected String localize(String value) {
        return new TextFormatter().formatPrice(this, value);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (android.R.id.home == id) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
