/*
 * Shows a venue's event as a card and, as a View.OnClickListener, opens the event detail screen
 * with the holder's event wrapped by Parceler. This class registers no listener itself, so onClick
 * runs only where other code sets this holder as a view's listener.
 */
package com.dordanex.ui.viewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.LocatedEvent;
import com.dordanex.ui.viewHolder.common.EventViewHolder;

import org.parceler.Parcels;

public class VenueEventItemViewHolder extends EventViewHolder implements View.OnClickListener {
    @InjectView(R.id.card_view) protected View vItemWrapper;

    public VenueEventItemViewHolder(View itemView, Context context) {
        super(itemView, context);
        ButterKnife.inject(this, itemView);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("event", Parcels.wrap(LocatedEvent.class, event));
        context.startActivity(intent);
    }
}
