/*
 * Base RecyclerView holder that keeps the Context it was created with, for subclasses, and injects
 * any annotated views in the cell.
 */
package com.dordanex.ui.viewHolder.nearby;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class ContextViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    public ContextViewHolder(View v, Context ctx) {
        super(v);
        this.context = ctx;
        ButterKnife.inject(this, v);
    }
}
