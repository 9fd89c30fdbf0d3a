/*
 * Binds the card image, membership id and member name views of a MemberCardViewHolder, failing on
 * any missing view. It also makes the image clickable, so a tap calls goToMemberCardDetail. reset
 * nulls the three fields.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class MemberCardViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.MemberCardViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.member_card_image, "field 'vImage' and method 'goToMemberCardDetail'");
        target.vImage = finder.castView(view, R.id.member_card_image, "field 'vImage'");
        // The listener goes on the same view just cast into vImage, so the image is both shown
        // content and tap target, with quick repeated taps debounced.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View view) {
                target.goToMemberCardDetail();
            }
        });
        view = finder.findRequiredView(source, R.id.member_card_membership_id, "field 'vIdMembership'");
        target.vIdMembership = finder.castView(view, R.id.member_card_membership_id, "field 'vIdMembership'");
        view = finder.findRequiredView(source, R.id.member_card_member_name, "field 'vMemberName'");
        target.vMemberName = finder.castView(view, R.id.member_card_member_name, "field 'vMemberName'");
    }

    @Override public void reset(T target) {
        target.vImage = null;
        target.vIdMembership = null;
        target.vMemberName = null;
    }
}
