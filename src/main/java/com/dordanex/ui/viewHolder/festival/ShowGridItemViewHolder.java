/*
 * Grid cell for a festival show with an image, a name and an overlay for shows that have ended.
 * Callers set the image and name through loadImage and setName. refreshView runs after bind and
 * after each attendance result; it updates the past-show state and marks the attend button active
 * when the current user attends the show.
 */
package com.dordanex.ui.viewHolder.festival;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.DordanexApplication;
import com.dordanex.ui.helpers.ImageLoader;

import java.util.Date;

public class ShowGridItemViewHolder extends ShowCardViewHolder {
    @InjectView(R.id.show_image) protected ImageView vImage;
    @InjectView(R.id.show_name) protected TextView vName;
    @InjectView(R.id.past_show_overlay) protected View vPastShowOverlay;

    public ShowGridItemViewHolder(View view, Context context) {
        super(view, context);
    }

    public void loadImage(String imageUrl) {
        ImageLoader.loadImage(vImage.getContext(), imageUrl, vImage);
    }

    public void setName(String name) {
        vName.setText(name);
    }

    @Override
    public void refreshView() {
        updatePastState();
        // The active state is read again from the current user on every refresh, so it follows
        // changes made by the parent's callbacks.
        vWillAttendButton.setActive(DordanexApplication.getCurrentUser().isAttendingShow(show));
    }

    protected void updatePastState() {
        Date endDate = show.getEndDate();
        // A show counts as past only when it has an end date earlier than now. For example, an end
        // one minute ago hides the attend button and shows the overlay, while a null end date
        // keeps the button visible.
        if (endDate != null && endDate.before(new Date())) {
            vWillAttendButton.setVisibility(View.GONE);
            vPastShowOverlay.setVisibility(View.VISIBLE);
        }
        else {
            vWillAttendButton.setVisibility(View.VISIBLE);
            vPastShowOverlay.setVisibility(View.GONE);
        }
    }
}
