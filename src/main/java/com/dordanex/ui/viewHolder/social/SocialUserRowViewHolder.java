/*
 * A social user row that adds a display name and a tappable row to the shared picture holder. The
 * setters store the id, name and picture URL in fields. Tapping the row opens
 * RemoteProfileActivity for the stored userId, so setUserId must be called before the row can be
 * tapped.
 */
package com.dordanex.ui.viewHolder.social;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.RemoteProfileActivity;

public class SocialUserRowViewHolder extends SocialUserViewHolder {
    @InjectView(R.id.user_name) protected TextView vUserName;
    @InjectView(R.id.user_row)LinearLayout vUserRow;

    int userId;
    String displayName;
    String pictureUrl;
    boolean highlighted = false;

    public SocialUserRowViewHolder(Context context, View itemLayoutView) {
        super(context, itemLayoutView);
        ButterKnife.inject(itemLayoutView);
        vUserRow.setBackgroundResource(R.drawable.profile_item_selector);
    }

    @OnClick(R.id.user_row)
    @Optional
    public void showDetailViewRow() {
        Intent intent = new Intent(context, RemoteProfileActivity.class);
        // userId stays 0 if setUserId was never called, and that is the value the profile screen
        // then receives.
        intent.putExtra(RemoteProfileActivity.USER_ID_EXTRA, userId);
        context.startActivity(intent);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;

        // An empty name shows the anonymous label instead. A null name throws here, because
        // isEmpty is called on it.
        if (displayName.isEmpty()) {
            vUserName.setText(R.string.social_user_name_anonymous);
        } else {
            vUserName.setText(displayName);
        }
    }

    @Override
    public void bindPicture(String pictureUrl) {
        // The superclass puts the picture on screen. The URL is also kept here, next to the id and
        // the name.
        super.bindPicture(pictureUrl);
        this.pictureUrl = pictureUrl;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted=highlighted;
    }
}
