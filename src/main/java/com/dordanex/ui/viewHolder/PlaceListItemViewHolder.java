/*
 * A place row showing a name, an address and a marker image. A tap on the row is passed, with this
 * holder, to an optional OnItemSelectedListener.
 */
package com.dordanex.ui.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.ui.viewHolder.common.CustomViewHolder;

public class PlaceListItemViewHolder extends CustomViewHolder {
    public interface OnItemSelectedListener {
        void onItemSelected(PlaceListItemViewHolder viewHolder);
    }

    @InjectView(R.id.place_name)
    protected TextView vPlaceName;

    @InjectView(R.id.place_address)
    protected TextView vPlaceAddress;

    @InjectView(R.id.marker)
    protected ImageView vMarker;

    /**
     * May be null, in which case a tap on the row does nothing.
     */
    protected OnItemSelectedListener listener;

    /**
     * Protected, so only subclasses or classes in this package can create the holder. Views are
     * injected after the base constructor has run.
     */
    protected PlaceListItemViewHolder(View itemView, Context context) {
        super(itemView, context);
        ButterKnife.inject(this, itemView);
    }

    @OnClick(R.id.place_row)
    protected void itemSelected() {
        if (listener != null) {
            listener.onItemSelected(this);
        }
    }
}
