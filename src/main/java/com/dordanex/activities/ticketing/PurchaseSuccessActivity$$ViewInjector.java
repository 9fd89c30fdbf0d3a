/*
 * Binds the success screen's confirmation title and subtitle text views. It wires the close, my
 * tickets and more events buttons to the matching activity methods through debouncing click
 * listeners. Reset clears only the two text fields, since the listeners store nothing on the
 * target.
 */
package com.dordanex.activities.ticketing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.antfluence.fortfestival.R;

public class PurchaseSuccessActivity$$ViewInjector<T extends PurchaseSuccessActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view = finder.findRequiredView(source, R.id.confirmation_text, "field 'vConfirmationText'");
		// The found view is cast to the field's declared type, and the field name is used in the
		// error if the view is missing or of another type.
		target.vConfirmationText = finder.castView(view, R.id.confirmation_text, "field 'vConfirmationText'");

		view = finder.findRequiredView(source, R.id.confirmation_subtitle, "field 'vConfirmationSubtitle'");
		target.vConfirmationSubtitle = finder.castView(view, R.id.confirmation_subtitle, "field 'vConfirmationSubtitle'");

		view = finder.findRequiredView(source, R.id.button_close, "method 'close'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.close();
			}
		});

		view = finder.findRequiredView(source, R.id.button_my_tickets, "method 'goToMyTickets'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goToMyTickets();
			}
		});

		view = finder.findRequiredView(source, R.id.button_more_events, "method 'goToNearby'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goToNearby();
			}
		});
	}

	@Override
	public void reset(T target) {
		target.vConfirmationText = null;
		target.vConfirmationSubtitle = null;
	}
}
