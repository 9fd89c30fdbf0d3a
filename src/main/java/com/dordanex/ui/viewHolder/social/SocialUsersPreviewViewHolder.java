/*
 * Fills a preview frame with up to two user pictures and a count line. The constructor binds the
 * frame's container and count views. showUsers clears and refills the container, while
 * setExtraCount or setAttendingCount writes the text. setExtraCount counts only the users beyond
 * the two pictures.
 */
package com.dordanex.ui.viewHolder.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.model.social.SocialUser;

import java.util.ArrayList;

public class SocialUsersPreviewViewHolder {
    @InjectView(R.id.users_thumbnails_container)
    protected ViewGroup vThumbnailsContainer;
    @InjectView(R.id.users_count) protected TextView vUserCount;
    protected Context context;

    public SocialUsersPreviewViewHolder(Context context, View mainFrame) {
        this.context=context;
        ButterKnife.inject(this, mainFrame);
    }

    public void setExtraCount(int userCount) {
        // The 2 matches the number of pictures showUsers draws. With 7 users the text shows 5;
        // with 2 or fewer it is cleared.
        if (2<userCount) {
           vUserCount.setText(context.getString(R.string.social_user_count, userCount - 2));
        } else {
            vUserCount.setText("");
        }
    }

    public void setAttendingCount(int userCount) {
        // userCount picks the plural form and also fills the number in the text.
        vUserCount.setText(context.getResources().getQuantityString(R.plurals.people_attending, userCount, userCount));
    }

    public void showUsers(ArrayList<SocialUser> users) {
        renderUsers(users, 2);
    }

    public void renderUsers(ArrayList<SocialUser> users, int maxUsersCount) {
        // Caps the pictures at the list size: 1 user with a limit of 2 gives one picture, and an
        // empty list leaves the container empty.
        maxUsersCount = (maxUsersCount > users.size()) ? users.size() : maxUsersCount;
        vThumbnailsContainer.removeAllViews();

        for (int i = 0; i < maxUsersCount; i++) {
            SocialUser user = users.get(i);

            // Inflated without a parent, so the thumbnail's root layout attributes are dropped and
            // the container's defaults apply once it is added.
            View mainFrame = LayoutInflater.from(context).inflate(R.layout.item_social_user_thumbnail, null);
            SocialUserViewHolder userViewHolder = new SocialUserViewHolder(context, mainFrame);
            userViewHolder.bindPicture(user.getPictureUrl());
            vThumbnailsContainer.addView(mainFrame);
        }
    }
}
