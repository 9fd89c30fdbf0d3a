/*
 * Floating action button that switches between a followed look, with the secondary palette tint
 * and a filled heart, and an unfollowed look, with a white tint and an empty heart.
 */
package com.dordanex.view;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.antfluence.fortfestival.R;

public class FollowFloatingActionButton extends FloatingActionButton {

    public FollowFloatingActionButton(Context context) {
        super(context);
    }

    public FollowFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActive(boolean active) {
        // The tint and icon change in place, with no hide and show around them, so no animation
        // plays here.
        if (active) {
            setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.palette_secondary_500));
            setImageResource(R.drawable.ic_heart_on);
        } else {
            setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.white));
            setImageResource(R.drawable.ic_heart_off);
        }
    }
}
