/*
 * Connects a PurchaseTicketActivity to its layout: each annotated field gets the view with the
 * matching id, and the confirm and add-payment-method buttons call back into the activity when
 * clicked. inject resolves every view through the Finder against source and casts it to the
 * field's type, so an id missing from the layout fails here rather than leaving a null field.
 * reset later drops the activity's references to the eight bound views.
 */
package com.dordanex.activities.ticketing;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;
import com.dordanex.view.LoadingButton;

public class PurchaseTicketActivity$$ViewInjector<T extends PurchaseTicketActivity>
implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.vAppBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'vAppBar'"), R.id.app_bar, "field 'vAppBar'");
        target.rvPaymentMethods = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_payment_methods, "field 'rvPaymentMethods'"), R.id.recycler_payment_methods, "field 'rvPaymentMethods'");
        // The confirm button is looked up once and used both for the field and for the click
        // listener, which is why its description names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.btn_confirm_purchase, "field 'vBtnConfirmPurchase' and method 'confirmSalePurchase'");
        target.vBtnConfirmPurchase = (LoadingButton) finder.castView(view, R.id.btn_confirm_purchase, "field 'vBtnConfirmPurchase'");
        // DebouncingOnClickListener forwards to doClick while filtering rapid repeat clicks, so
        // one tap leads to one confirmSalePurchase call.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.confirmSalePurchase();
            }
        });
        // vLoading is declared as a plain View, so no cast step is needed.
        target.vLoading = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'vLoading'");
        target.vLoadingText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar_text, "field 'vLoadingText'"), R.id.progress_bar_text, "field 'vLoadingText'");
        target.vTotalPriceText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_price_value, "field 'vTotalPriceText'"), R.id.total_price_value, "field 'vTotalPriceText'");
        target.vSubtotalPriceText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subtotal_price_value, "field 'vSubtotalPriceText'"), R.id.subtotal_price_value, "field 'vSubtotalPriceText'");
        target.vManagementFeeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.management_fee_value, "field 'vManagementFeeText'"), R.id.management_fee_value, "field 'vManagementFeeText'");
        ((View) finder.findRequiredView(source, R.id.btn_add_payment_method, "method 'goToAddPaymentMethod'")).setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.goToAddPaymentMethod();
            }
        });
    }

    /**
     * Only fields are cleared; the click listeners set in inject stay on their views, and the
     * add-payment-method button has no field to clear.
     */
    @Override
    public void reset(T target) {
        target.vAppBar = null;
        target.rvPaymentMethods = null;
        target.vBtnConfirmPurchase = null;
        target.vLoading = null;
        target.vLoadingText = null;
        target.vTotalPriceText = null;
        target.vSubtotalPriceText = null;
        target.vManagementFeeText = null;
    }
}
