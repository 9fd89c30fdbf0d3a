/*
 * Radio button that suppresses the standard check graphic. Instead it draws one icon, centred
 * horizontally, with its vertical position taken from the view's gravity.
 */
package com.dordanex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.antfluence.fortfestival.R;

public class ImageRadioButton extends RadioButton {
    Drawable icon;

    public ImageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Takes the first attribute of the CompoundButton styleable as the icon. The TypedArray is
        // recycled right after, as its contract requires.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompoundButton, 0, 0);
        icon = a.getDrawable(0);
        a.recycle();
        // A transparent button drawable stops the normal radio mark from drawing, so only the icon
        // painted in onDraw is seen.
        setButtonDrawable(android.R.color.transparent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != icon) {
            // Copying the view's state lets a state-list icon show its checked or pressed variant.
            icon.setState(getDrawableState());

            // Vertically position this icon according to the gravity
            final int vgravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            final int vsize = icon.getIntrinsicHeight();
            // Top gravity, or no vertical gravity, leaves the icon at the top edge.
            int vtop = 0;
            if (Gravity.BOTTOM == vgravity) {
                vtop = getHeight() - vsize;
            } else if (Gravity.CENTER_VERTICAL == vgravity) {
                // Example: a 100 px tall view with a 40 px icon gives vtop 30.
                vtop = (getHeight() - vsize) / 2;
            }

            // Horizontally center this icon
            final int hsize = icon.getIntrinsicWidth();
            // Example: a 120 px wide view with a 48 px icon gives hleft 36.
            final int hleft = (getWidth() - hsize) / 2;

            icon.setBounds(hleft, vtop, hleft + hsize, vtop + vsize);
            icon.draw(canvas);
        }
    }
}
