/*
 * Fills the four views of a BadgeIconTabViewHolder from a source view by id, failing if any of
 * them is absent. reset nulls all four fields again.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class BadgeIconTabViewHolder$$ViewInjector<T extends com.dordanex.ui.viewHolder.BadgeIconTabViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_icon, "field 'vIcon'");
        target.vIcon = finder.castView(view, R.id.tab_icon, "field 'vIcon'");
        view = finder.findRequiredView(source, R.id.tab_text, "field 'vText'");
        target.vText = finder.castView(view, R.id.tab_text, "field 'vText'");
        view = finder.findRequiredView(source, R.id.tab_badge, "field 'vBadge'");
        // vBadge is declared as a plain View, so the found view is assigned without a cast.
        target.vBadge = view;
        view = finder.findRequiredView(source, R.id.tab_badge_content, "field 'vBadgeContent'");
        target.vBadgeContent = finder.castView(view, R.id.tab_badge_content, "field 'vBadgeContent'");
    }

    /**
     * Clears exactly the four fields that inject sets, in the same order.
     */
    @Override public void reset(T target) {
        target.vIcon = null;
        target.vText = null;
        target.vBadge = null;
        target.vBadgeContent = null;
    }
}
