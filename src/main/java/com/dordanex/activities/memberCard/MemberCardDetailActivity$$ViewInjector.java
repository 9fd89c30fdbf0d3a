/*
 * Binds the views of a MemberCardDetailActivity to its fields and clears them again. inject looks
 * up each required view by resource id in the given source and casts it to the type of its field.
 * Calling ButterKnife.inject(this) in the activity therefore fills all seven fields. reset sets
 * the same seven fields back to null.
 */
package com.dordanex.activities.memberCard;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;
import com.dordanex.view.CustomViewPager;

public class MemberCardDetailActivity$$ViewInjector<T extends MemberCardDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in the source. The quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'");
    target.vAppBar = finder.castView(view, R.id.app_bar, "field 'vAppBar'");
    view = finder.findRequiredView(source, R.id.member_card_image, "field 'vImage'");
    target.vImage = finder.castView(view, R.id.member_card_image, "field 'vImage'");
    view = finder.findRequiredView(source, R.id.member_card_membership_id, "field 'vIdMembership'");
    target.vIdMembership = finder.castView(view, R.id.member_card_membership_id, "field 'vIdMembership'");
    view = finder.findRequiredView(source, R.id.member_card_member_name, "field 'vMemberName'");
    target.vMemberName = finder.castView(view, R.id.member_card_member_name, "field 'vMemberName'");
    view = finder.findRequiredView(source, R.id.member_card_tabs, "field 'vTabLayout'");
    target.vTabLayout = finder.castView(view, R.id.member_card_tabs, "field 'vTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'vViewPager'");
    target.vViewPager = finder.castView(view, R.id.view_pager, "field 'vViewPager'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
    // The progress bar field is a plain View, so the view is assigned without a cast.
    target.vProgressBar = view;
  }

  /**
   * Clears every field set in inject, so the activity no longer holds its views.
   */
  @Override public void reset(T target) {
    target.vAppBar = null;
    target.vImage = null;
    target.vIdMembership = null;
    target.vMemberName = null;
    target.vTabLayout = null;
    target.vViewPager = null;
    target.vProgressBar = null;
  }
}
