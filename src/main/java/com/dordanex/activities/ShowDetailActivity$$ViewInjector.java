/*
 * Binds the views of the show detail screen to the activity's fields and wires three click
 * handlers, then clears those fields again in reset. inject looks up each view by resource id in
 * the given source through the ButterKnife finder. It casts each view to its field's type and
 * assigns it. Every lookup is required and carries a description naming the field, so a missing id
 * or wrong type is reported with that name. The click listeners forward to the activity's
 * toggleDescription, addToAgenda and viewAttendingUsers methods, and reset nulls each field that
 * inject set.
 */
package com.dordanex.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;
import com.dordanex.view.AttendFloatingActionButton;

public class ShowDetailActivity$$ViewInjector<T extends ShowDetailActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each binding passes the same id and field description twice: once to find the view and once
    // to cast it, so either failure names the field.
    target.vAppBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
    target.vHeaderImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.header_image, "field 'vHeaderImage'"), R.id.header_image, "field 'vHeaderImage'");
    target.vShowName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.show_name, "field 'vShowName'"), R.id.show_name, "field 'vShowName'");
    target.vShowDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.show_date, "field 'vShowDate'"), R.id.show_date, "field 'vShowDate'");
    target.vShowPlace = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.show_place, "field 'vShowPlace'"), R.id.show_place, "field 'vShowPlace'");
    target.vDescriptionShort = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.show_description_short, "field 'vDescriptionShort'"), R.id.show_description_short, "field 'vDescriptionShort'");
    target.vDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.show_description, "field 'vDescription'"), R.id.show_description, "field 'vDescription'");
    // One local view is reused for the three bindings that also take a click listener, because the
    // listener must be set on the very view that was found.
    View view;
    view = (View) finder.findRequiredView(source, R.id.section_description_wrapper, "field 'vDescriptionSection' and method 'toggleDescription'");
    target.vDescriptionSection = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap does not run toggleDescription twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.toggleDescription();
      }
    });
    target.vDescriptionCollapseImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.detail_description_collapse_image, "field 'vDescriptionCollapseImage'"), R.id.detail_description_collapse_image, "field 'vDescriptionCollapseImage'");
    target.vMusicStyles = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.music_genres, "field 'vMusicStyles'"), R.id.music_genres, "field 'vMusicStyles'");
    view = (View) finder.findRequiredView(source, R.id.show_attend_button, "field 'vWillAttendButton' and method 'addToAgenda'");
    // The view already found is cast rather than looked up again, so the field and the listener
    // refer to the same button.
    target.vWillAttendButton = (AttendFloatingActionButton) finder.castView(view, R.id.show_attend_button, "field 'vWillAttendButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.addToAgenda();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.social_users_preview, "field 'vSocialUsersPreview' and method 'viewAttendingUsers'");
    target.vSocialUsersPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.viewAttendingUsers();
      }
    });
    // The field is typed as a plain View, so the found view is assigned without a cast.
    target.vProgressBar = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'vProgressBar'");
  }

  /**
   * Nulls exactly the thirteen fields bound in inject; the click listeners stay set on the views,
   * which the target no longer references.
   */
  @Override
  public void reset(T target) {
    target.vAppBar = null;
    target.vHeaderImage = null;
    target.vShowName = null;
    target.vShowDate = null;
    target.vShowPlace = null;
    target.vDescriptionShort = null;
    target.vDescription = null;
    target.vDescriptionSection = null;
    target.vDescriptionCollapseImage = null;
    target.vMusicStyles = null;
    target.vWillAttendButton = null;
    target.vSocialUsersPreview = null;
    target.vProgressBar = null;
  }
}
