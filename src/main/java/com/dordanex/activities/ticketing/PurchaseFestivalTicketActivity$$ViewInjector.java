/*
 * Adds two debounced click handlers to the parent purchase bindings, one confirming the sale and
 * one opening payment method addition. Reset only defers to the parent because this level binds no
 * fields.
 */
package com.dordanex.activities.ticketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class PurchaseFestivalTicketActivity$$ViewInjector<T extends PurchaseFestivalTicketActivity>
		extends PurchaseTicketActivity$$ViewInjector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// The parent bindings run first, so the shared purchase views are bound before these
		// buttons are wired.
		super.inject(finder, target, source);

		View view = finder.findRequiredView(source, R.id.btn_confirm_purchase, "method 'confirmSalePurchase'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.confirmSalePurchase();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_add_payment_method, "method 'goToAddPaymentMethod'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goToAddPaymentMethod();
			}
		});
	}

	@Override
	public void reset(T target) {
		super.reset(target);

	}
}
