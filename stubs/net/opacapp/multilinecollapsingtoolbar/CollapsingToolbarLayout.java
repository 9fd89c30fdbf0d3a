/*
 * Stand-in for net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout (the multi-line collapsing
 * toolbar library, not served here). It hands on to the design library's CollapsingToolbarLayout; the app
 * only calls setTitle, which is inherited. The constructors let layouts inflate it.
 */
package net.opacapp.multilinecollapsingtoolbar;

import android.content.Context;
import android.util.AttributeSet;

public class CollapsingToolbarLayout extends android.support.design.widget.CollapsingToolbarLayout {

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
