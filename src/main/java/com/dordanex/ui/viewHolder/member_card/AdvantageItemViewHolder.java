/*
 * Shows one member-card advantage as an icon and a description text; bind stores the advantage and
 * copies its icon resource and description into the injected views.
 */
package com.dordanex.ui.viewHolder.member_card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.model.memberCard.Advantage;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

public class AdvantageItemViewHolder extends CustomViewHolder {

    @InjectView(R.id.advantage_icon)
    protected ImageView vIcon;
    @InjectView(R.id.advantage_description)
    protected TextView vDescription;

    protected Advantage advantage;

    public AdvantageItemViewHolder(View cell, Context context) {
        super(cell, context);
        // Injects the icon and description views, which bind needs before it can run.
        ButterKnife.inject(this, cell);
    }

    public void bind(Advantage advantage) {
        this.advantage = advantage;

        // setImageResource takes a resource id, so the icon is set at once with no URL loading.
        vIcon.setImageResource(this.advantage.getAdvantageIconResId());
        vDescription.setText(this.advantage.getDescription());
    }
}
