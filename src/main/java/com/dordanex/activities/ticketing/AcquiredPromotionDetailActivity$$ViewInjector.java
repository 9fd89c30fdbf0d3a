/*
 * Binds the instructions wrapper view onto the acquired promotion detail screen after the parent
 * ticket detail bindings run. Reset clears that field again, so the activity drops the view
 * reference.
 */
package com.dordanex.activities.ticketing;

import android.view.View;

import butterknife.ButterKnife;

import com.antfluence.fortfestival.R;

public class AcquiredPromotionDetailActivity$$ViewInjector<T extends AcquiredPromotionDetailActivity>
		extends PurchasedTicketDetailActivity$$ViewInjector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		super.inject(finder, target, source);

		View view = finder.findRequiredView(source, R.id.section_instructions_wrapper, "field 'vSectionTicketsInstructions'");
		target.vSectionTicketsInstructions = view;
	}

	@Override
	public void reset(T target) {
		super.reset(target);

		target.vSectionTicketsInstructions = null;
	}
}
