/*
 * Extends the LandingActivity binder for the member card landing screen. inject first runs the
 * parent's binding, then binds the logo, the description and the two containers. It also wires the
 * get-card button to getMemberCard. reset clears the parent's fields first, then these four.
 */
package com.dordanex.activities.memberCard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.LandingActivity$$ViewInjector;

public class MemberCardLandingActivity$$ViewInjector<T extends MemberCardLandingActivity> extends LandingActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Fills the fields declared on LandingActivity before the ones declared in the subclass.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.member_card_logo_image, "field 'vImageLogo'");
    target.vImageLogo = finder.castView(view, R.id.member_card_logo_image, "field 'vImageLogo'");
    view = finder.findRequiredView(source, R.id.member_card_landing_description, "field 'vContentText'");
    target.vContentText = finder.castView(view, R.id.member_card_landing_description, "field 'vContentText'");
    view = finder.findRequiredView(source, R.id.member_card_promotion_button_wrapper, "field 'vAlreadyLoggedContainer'");
    // Both containers are plain View fields, so no cast is needed.
    target.vAlreadyLoggedContainer = view;
    view = finder.findRequiredView(source, R.id.onboarding_container, "field 'vLoginContainer'");
    target.vLoginContainer = view;
    // The button is looked up only to attach the click listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.button_get_member_card, "method 'getMemberCard'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls getMemberCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.getMemberCard();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vImageLogo = null;
    target.vContentText = null;
    target.vAlreadyLoggedContainer = null;
    target.vLoginContainer = null;
  }
}
