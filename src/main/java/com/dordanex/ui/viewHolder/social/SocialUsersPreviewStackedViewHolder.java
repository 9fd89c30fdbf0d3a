/*
 * Shows a stacked row of user thumbnails and a following count inside a frame the caller passes
 * in, binding that frame's views in the constructor. renderUsers clears the container and inflates
 * one thumbnail per shown user through a SocialUserViewHolder. It then appends a "more" marker
 * when the total count exceeds the number of thumbnails shown. The count text is set separately,
 * through setFollowingCount.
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

public class SocialUsersPreviewStackedViewHolder {
    @InjectView(R.id.users_thumbnails_container) protected ViewGroup vThumbnailsContainer;
    @InjectView(R.id.users_count) protected TextView vUserCount;
    protected Context context;

    public SocialUsersPreviewStackedViewHolder(Context context, View mainFrame) {
        this.context=context;
        ButterKnife.inject(this, mainFrame);
    }

    public void setFollowingCount(int userCount) {
       // userCount picks the plural form and also fills the number in the text.
       vUserCount.setText(context.getResources().getQuantityString(R.plurals.people_following, userCount, userCount));
    }

    public void showUsers(ArrayList<SocialUser> users, int userCount) {
        renderUsers(users, userCount, 5);
    }

    public void renderUsers(ArrayList<SocialUser> users, int userCount, int maxUsersCount) {
        // Caps the thumbnails at the list size: 3 users with a limit of 5 shows 3.
        maxUsersCount = (maxUsersCount > users.size()) ? users.size() : maxUsersCount;
        vThumbnailsContainer.removeAllViews();
        // hasMore compares against the caller's total, not the list size. With 5 users, userCount
        // 12 and limit 5, it shows 5 thumbnails plus the marker. With 3 users and userCount 3, it
        // shows 3 thumbnails and no marker.
        boolean hasMore = (maxUsersCount< userCount);

        for (int i = 0; i < maxUsersCount; i++) {
            int layoutId = R.layout.item_social_user_thumbnail_stacked;

            // The last thumbnail uses the "last" layout only when no marker follows it. When a
            // marker is added, every thumbnail keeps the stacked layout.
            if (!hasMore && (maxUsersCount-1)==i) {
                layoutId = R.layout.item_social_user_thumbnail_stacked_last;
            }

            addThumbnail(users.get(i), layoutId);
        }

        if (hasMore) {
            // Inflated with no parent, so the marker's root layout attributes are not applied
            // against the container.
            View moreFrame = LayoutInflater.from(context).inflate(R.layout.item_social_user_more, null);
            vThumbnailsContainer.addView(moreFrame);
        }
    }

    protected void addThumbnail(SocialUser user, int layoutId) {
        // Passing the container with attachToRoot false applies its layout parameters but leaves
        // the adding to addView below.
        View mainFrame = LayoutInflater.from(context).inflate(layoutId, vThumbnailsContainer, false);
        SocialUserViewHolder userViewHolder = new SocialUserViewHolder(context, mainFrame);
        userViewHolder.bindPicture(user.getPictureUrl());
        vThumbnailsContainer.addView(mainFrame);
    }
}
