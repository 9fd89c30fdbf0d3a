/*
 * Button that shows a loading label while disabled and then restores its earlier text.
 * setLoading(true) saves the current text, disables the button and shows the loading string.
 * setLoading(false) enables the button again and puts the saved text back.
 */
package com.dordanex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.antfluence.fortfestival.R;

public class LoadingButton extends Button {
    protected CharSequence originalText;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // A non-empty saved text is never overwritten here. An empty one is replaced, so if
        // loading starts on a blank button, the loading label becomes the text that is restored
        // later.
        if (originalText == null || originalText.length() <= 0) {
            originalText = text;
        }

        super.setText(text, type);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            // Captures the text shown right now and overrides whatever setText saved before.
            originalText = getText();
            setEnabled(false);
            setText(getContext().getString(R.string.loading));
        } else {
            setEnabled(true);
            // Restores the text saved when loading began, or the first non-empty text set.
            setText(originalText);
        }
    }
}
