/*
 * A RecyclerView row holder for a show section header. The constructor binds vTitle from the item
 * layout through ButterKnife, and setTitle writes text into it.
 */
package com.dordanex.ui.viewHolder.show;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;

public class ShowHeaderViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.title)
    protected TextView vTitle;

    public ShowHeaderViewHolder(View itemLayoutView) {
        super(itemLayoutView);
        // Must run before setTitle can be used, since vTitle stays null until this call binds it.
        ButterKnife.inject(this, itemLayoutView);
    }

    public void setTitle(String title) {
        vTitle.setText(title);
    }
}
