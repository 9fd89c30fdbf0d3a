/*
 * Floating action button that switches between an attending look, with the secondary palette tint
 * and a tick icon, and a not-attending look, with a white tint and a plus icon.
 */
package com.dordanex.view;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.antfluence.fortfestival.R;

public class AttendFloatingActionButton extends FloatingActionButton {

    public AttendFloatingActionButton(Context context) {
        super(context);
    }

    public AttendFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttendFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActive(boolean active) {
        // Hiding first and showing after the restyle makes the change play through the button's
        // hide and show animation. Both branches end in show, so the button is visible after every
        // call.
        hide();
        if (active) {
            setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.palette_secondary_500));
            setImageResource(R.drawable.ic_tick_active);
            show();
        } else {
            setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.white));
            setImageResource(R.drawable.ic_add);
            show();
        }
    }
}
