/*
 * Wraps a dialog's container view and sets the recommendation text on its one text view, which the
 * constructor binds through ButterKnife before any setter can run.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;

public class AcceptRecommendationsDialogViewHolder {
    @InjectView(R.id.dialog_recommendations_text)
    protected TextView vText;

    public AcceptRecommendationsDialogViewHolder(View containerView) {
        ButterKnife.inject(this, containerView);
    }

    public void setRecommendationsText(String text) {
        vText.setText(text);
    }
}
