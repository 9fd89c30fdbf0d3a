/*
 * Wires the purchase error screen's close button to the activity's close method through a
 * debouncing click listener. Reset has nothing to clear because no view fields are bound.
 */
package com.dordanex.activities.ticketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class PurchaseErrorActivity$$ViewInjector<T extends PurchaseErrorActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view = finder.findRequiredView(source, R.id.button_close, "method 'close'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.close();
			}
		});
	}

	@Override
	public void reset(T target) {
	}
}
