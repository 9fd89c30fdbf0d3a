/*
 * Binds the festival detail screen's views to the fields of a FestivalDetailActivity and wires up
 * its two click handlers. inject first lets the FestivalActivity binder fill the inherited fields.
 * It then looks up each view in source by id: required ids must exist, while optional ones may
 * leave their field null. reset undoes this in the same parent-first order and clears every field
 * it set, so the activity no longer holds those views.
 */
package com.dordanex.activities.festival;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;
import com.dordanex.view.AttendFloatingActionButton;
import com.dordanex.view.CustomViewPager;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class FestivalDetailActivity$$ViewInjector<T extends FestivalDetailActivity>
  extends FestivalActivity$$ViewInjector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // Parent bindings run first, so the fields declared in FestivalActivity are set before any of
    // this class's lookups.
    super.inject(finder, target, source);
    // findRequiredView fails with an error naming the field when the id is absent, so a layout
    // without app_bar cannot be bound.
    target.vAppBar = ((Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'"));
    target.vAppBarLayout = ((AppBarLayout)finder.castView((View)finder.findRequiredView(source, R.id.app_bar_layout, "field 'vAppBarLayout'"), R.id.app_bar_layout, "field 'vAppBarLayout'"));
    // Optional lookups pass null as the description and may return null, which leaves
    // vCollapsingAppBar null when the layout lacks the id.
    target.vCollapsingAppBar = ((CollapsingToolbarLayout)finder.castView((View)finder.findOptionalView(source, R.id.collapsing_toolbar, null), R.id.collapsing_toolbar, "field 'vCollapsingAppBar'"));
    target.vHeaderImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.header_image, "field 'vHeaderImage'"), R.id.header_image, "field 'vHeaderImage'"));
    target.vLocationText = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.festival_location, null), R.id.festival_location, "field 'vLocationText'"));
    target.vDatesText = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.festival_dates, null), R.id.festival_dates, "field 'vDatesText'"));
    target.vLogoImage = ((ImageView)finder.castView((View)finder.findOptionalView(source, R.id.festival_logo, null), R.id.festival_logo, "field 'vLogoImage'"));
    // The raw view is kept in a local so that the listener below is attached only when the button
    // exists.
    Object view = finder.findOptionalView(source, R.id.festival_attend_button, null);
    target.vFollowFab = ((AttendFloatingActionButton)finder.castView((View)view, R.id.festival_attend_button, "field 'vFollowFab'"));
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then forwards the
    // click to followFestival on the activity.
    if (view != null) {
      ((View)view).setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View clickedView)
        {
          target.followFestival();
        }
      });
    }
    // The same local is reused for the social preview, which is stored uncast as a plain View and
    // gets its own handler that opens the following-users list.
    view = finder.findOptionalView(source, R.id.social_users_preview, null);
    target.vSocialUsersPreview = ((View)view);
    if (view != null) {
      ((View)view).setOnClickListener(new DebouncingOnClickListener()
      {
        @Override
        public void doClick(View clickedView)
        {
          target.viewFollowingUsers();
        }
      });
    }
    // No castView is needed because the field is a plain View.
    target.vRecommendationWrapper = finder.findOptionalView(source, R.id.recommendation_wrapper, null);
    target.vRecommendationText = ((TextView)finder.castView((View)finder.findOptionalView(source, R.id.recommendation_text, null), R.id.recommendation_text, "field 'vRecommendationText'"));
    target.vTabLayout = ((TabLayout)finder.castView((View)finder.findRequiredView(source, R.id.festival_tabs, "field 'vTabLayout'"), R.id.festival_tabs, "field 'vTabLayout'"));
    target.vViewPager = ((CustomViewPager)finder.castView((View)finder.findRequiredView(source, R.id.view_pager, "field 'vViewPager'"), R.id.view_pager, "field 'vViewPager'"));
    target.vProgressBar = ((View)finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'"));
  }
  
  @Override
  public void reset(T target)
  {
    // Clears the parent's fields first, mirroring inject; afterwards every field this binder set
    // is null.
    super.reset(target);
    target.vAppBar = null;
    target.vAppBarLayout = null;
    target.vCollapsingAppBar = null;
    target.vHeaderImage = null;
    target.vLocationText = null;
    target.vDatesText = null;
    target.vLogoImage = null;
    target.vFollowFab = null;
    target.vSocialUsersPreview = null;
    target.vRecommendationWrapper = null;
    target.vRecommendationText = null;
    target.vTabLayout = null;
    target.vViewPager = null;
    target.vProgressBar = null;
  }
}
