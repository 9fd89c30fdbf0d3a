package com.dordanex.ui.helpers;

import android.view.View;

/**
 * Swaps a loading view for the content, and fades single views in and out.
 */
public class LoadingViewHelper {

    protected static final long FADE_DURATION = 200;

    /**
     * Hides the first view and shows the second in its place.
     */
    public static void switchViews(View hide, View show) {
        hide.setVisibility(View.GONE);
        show.setAlpha(0f);
        show.setVisibility(View.VISIBLE);
        show.animate().alpha(1f).setDuration(FADE_DURATION);
    }

    public static void swapViews(View hide, View show) {
        switchViews(hide, show);
    }

    /**
     * Hides the progress view and shows the content once it is loaded.
     */
    public static void showContent(View progress, View content) {
        switchViews(progress, content);
    }

    /**
     * Fades the view in.
     */
    public static void show(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(FADE_DURATION);
    }

    /**
     * Fades the view out, then takes it out of the layout.
     */
    public static void hide(final View view) {
        view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the view when the app bar that holds it collapses.
     */
    public static void animateOnCollapse(View view) {
        show(view);
    }

    /**
     * Hides the view again when the app bar expands.
     */
    public static void animateOnExpand(View view) {
        hide(view);
    }
}
