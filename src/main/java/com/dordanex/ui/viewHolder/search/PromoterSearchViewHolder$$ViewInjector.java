/*
 * Binds a promoter search card onto a PromoterSearchViewHolder. inject finds and casts the logo
 * and name views into the target's fields and sends card_view clicks to
 * startPromoterDetailActivity. reset nulls the two view fields.
 */
package com.dordanex.ui.viewHolder.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class PromoterSearchViewHolder$$ViewInjector<T extends PromoterSearchViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView throw, naming the field given in the quoted text, when the id
    // is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.promoter_image, "field 'vPromoterLogo'");
    target.vPromoterLogo = finder.castView(view, R.id.promoter_image, "field 'vPromoterLogo'");
    view = finder.findRequiredView(source, R.id.promoter_name, "field 'vPromoterName'");
    target.vPromoterName = finder.castView(view, R.id.promoter_name, "field 'vPromoterName'");
    view = finder.findRequiredView(source, R.id.card_view, "method 'startPromoterDetailActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.startPromoterDetailActivity();
      }
    });
  }

  /**
   * The card_view click listener set in inject is not removed here.
   */
  @Override public void reset(T target) {
    target.vPromoterLogo = null;
    target.vPromoterName = null;
  }
}
