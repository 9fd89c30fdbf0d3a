/*
 * Binds the promoter row's views onto a PromoterViewHolder's fields, after the
 * CustomViewHolder$$ViewInjector base has bound its own fields, and unbinds them on reset. inject
 * finds each required view by id in source and casts it to the field's declared type. It also
 * routes the follow button's clicks to followPromoter through a debouncing listener. reset nulls
 * the same four fields, so the holder stops referring to the views.
 */
package com.dordanex.ui.viewHolder.promoter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder$$ViewInjector;

public class PromoterViewHolder$$ViewInjector<T extends PromoterViewHolder>
        extends CustomViewHolder$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T holder, Object source) {
        // The base injector handles the fields declared in CustomViewHolder, so this class binds
        // only the four fields that PromoterViewHolder adds.
        super.inject(finder, holder, source);

        View view;
        // findRequiredView fails if source has no view with this id, and the quoted text names the
        // field and method in that failure message.
        view = finder.findRequiredView(source, R.id.promoter_list_item, "field 'vPromoterView'");
        // vPromoterView is declared as a plain View, so no cast is needed.
        holder.vPromoterView = view;
        view = finder.findRequiredView(source, R.id.promoter_image, "field 'vPromoterImage'");
        holder.vPromoterImage = finder.castView(view, R.id.promoter_image, "field 'vPromoterImage'");
        view = finder.findRequiredView(source, R.id.promoter_name, "field 'vPromoterName'");
        holder.vPromoterName = finder.castView(view, R.id.promoter_name, "field 'vPromoterName'");
        view = finder.findRequiredView(source, R.id.promoter_follow_button, "field 'vFollowButton' and method 'followPromoter'");
        holder.vFollowButton = finder.castView(view, R.id.promoter_follow_button, "field 'vFollowButton'");
        // The debouncing listener ignores clicks that arrive while an earlier click is still being
        // handled, so a quick double tap calls followPromoter once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        holder.followPromoter();
                    }
                });
    }

    @Override
    public void reset(T holder) {
        // super.reset clears the base fields, and the lines below clear only the fields that
        // inject bound here.
        super.reset(holder);

        holder.vPromoterView = null;
        holder.vPromoterImage = null;
        holder.vPromoterName = null;
        holder.vFollowButton = null;
    }
}
