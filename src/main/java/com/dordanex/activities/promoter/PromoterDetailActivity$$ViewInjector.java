/*
 * Binds PromoterDetailActivity's views and click handlers. Views with a field are looked up by id
 * and cast to the field's type. Some views get a click listener that calls a target method: the
 * social-users preview, the follow button, the two event-list buttons and the description section.
 * The preview and the follow button have both a field and a handler; the two event-list buttons
 * and the description section have only a handler. reset nulls the ten fields and leaves the
 * listeners on the views.
 */
package com.dordanex.activities.promoter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;
import com.dordanex.view.FollowFloatingActionButton;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class PromoterDetailActivity$$ViewInjector<T extends PromoterDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted text only names the field in the message shown when the id is missing or the
        // view has the wrong type.
        target.vAppBar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.app_bar, "field \'vAppBar\'"), R.id.app_bar, "field \'vAppBar\'");
        target.vCollapsingAppBar = (CollapsingToolbarLayout)finder.castView((View)finder.findRequiredView(source, R.id.collapsing_toolbar, "field \'vCollapsingAppBar\'"), R.id.collapsing_toolbar, "field \'vCollapsingAppBar\'");
        // One local view variable is reused for every view that also needs a click listener.
        View view;
        // The preview stays a plain View, so it is stored without a cast.
        view = (View)finder.findRequiredView(source, R.id.social_users_preview, "field \'vSocialUsersPreview\' and method \'viewFollowingUsers\'");
        target.vSocialUsersPreview = view;
        // DebouncingOnClickListener ignores a click that comes right after another one, which
        // keeps a double tap from opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewFollowingUsers();
            }
        });
        target.vImageHeader = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.header_image, "field \'vImageHeader\'"), R.id.header_image, "field \'vImageHeader\'");
        target.vImageLogo = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.logo_image, "field \'vImageLogo\'"), R.id.logo_image, "field \'vImageLogo\'");
        target.vDescriptionShort = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.description_short, "field \'vDescriptionShort\'"), R.id.description_short, "field \'vDescriptionShort\'");
        target.vDescription = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.description, "field \'vDescription\'"), R.id.description, "field \'vDescription\'");
        target.vDescriptionCollapseImage = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.detail_description_collapse_image, "field \'vDescriptionCollapseImage\'"), R.id.detail_description_collapse_image, "field \'vDescriptionCollapseImage\'");
        // The follow button is looked up once and used twice: it is cast and stored in vFollowFab,
        // and the same view gets the listener below.
        view = (View)finder.findRequiredView(source, R.id.promoter_follow_button, "field \'vFollowFab\' and method \'followPromoter\'");
        target.vFollowFab = (FollowFloatingActionButton)finder.castView(view, R.id.promoter_follow_button, "field \'vFollowFab\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // followPromoter returns at once while the promoter is still null, so taps before
                // loading finishes do nothing.
                target.followPromoter();
            }
        });
        // Only visibility is changed on the progress bar, so no cast to a narrower type is needed.
        target.vProgressBar = (View)finder.findRequiredView(source, R.id.progress_bar, "field \'vProgressBar\'");
        // No field holds this button; it is looked up only to attach the handler, and the message
        // names the method.
        view = (View)finder.findRequiredView(source, R.id.button_upcoming_events, "method \'seeUpcomingEvents\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeUpcomingEvents();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.button_past_events, "method \'seePastEvents\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seePastEvents();
            }
        });
        // A tap anywhere on the description section, not just on the arrow image, switches between
        // the short and full description.
        view = (View)finder.findRequiredView(source, R.id.section_description_wrapper, "method \'toggleDescription\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleDescription();
            }
        });
    }

    /**
     * Clears the ten field references. The listeners stay on the views and still point at the
     * target.
     */
    @Override
    public void reset(T target) {
        target.vAppBar = null;
        target.vCollapsingAppBar = null;
        target.vSocialUsersPreview = null;
        target.vImageHeader = null;
        target.vImageLogo = null;
        target.vDescriptionShort = null;
        target.vDescription = null;
        target.vDescriptionCollapseImage = null;
        target.vFollowFab = null;
        target.vProgressBar = null;
    }
}
