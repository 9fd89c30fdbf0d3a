/*
 * Drives a tab made of an icon, a label and a badge with its own text. The constructor binds the
 * views through ButterKnife, then each setter changes one part independently of the others.
 */
package com.dordanex.ui.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;

public class BadgeIconTabViewHolder {
    @InjectView(R.id.tab_icon)
    protected ImageView vIcon;

    @InjectView(R.id.tab_text)
    protected TextView vText;

    @InjectView(R.id.tab_badge)
    protected View vBadge;

    @InjectView(R.id.tab_badge_content)
    protected TextView vBadgeContent;

    public BadgeIconTabViewHolder(View containerView) {
        ButterKnife.inject(this, containerView);
    }

    public void setIconResource(int resId) {
        vIcon.setImageResource(resId);
    }

    public void setTextResource(int resId) {
        vText.setText(resId);
    }

    /**
     * A hidden badge uses GONE rather than INVISIBLE, so it takes no layout space. Its content
     * text is left as it was and shows again once the badge is visible.
     */
    public void setBadgeVisible(boolean visible) {
        if (visible) {
            vBadge.setVisibility(View.VISIBLE);
        } else {
            vBadge.setVisibility(View.GONE);
        }
    }

    public void setBadgeContent(String text) {
        vBadgeContent.setText(text);
    }
}
