/*
 * Lets an artist event card open the event detail screen for a located event given through
 * setEvent. It overrides the parent's startEventDetailActivity so that a tap passes that event as
 * a Parceler-wrapped extra under the "event" key.
 */
package com.dordanex.ui.viewHolder.event;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.antfluence.fortfestival.R;
import com.dordanex.activities.EventDetailActivity;
import com.dordanex.model.LocatedEvent;

import org.parceler.Parcels;

public class VenueEventViewHolder extends ArtistEventViewHolder {
    protected LocatedEvent locatedEvent;

    public VenueEventViewHolder(View view, Context context) {
        super(view, context);
    }

    public void setEvent(LocatedEvent locatedEvent) {
        this.locatedEvent = locatedEvent;
    }

    @Override
    @OnClick(R.id.card_view)
    public void startEventDetailActivity() {
        Intent intent = new Intent(context, EventDetailActivity.class);
        // setEvent must be called before the card is tapped, because this wraps whatever
        // locatedEvent holds at that moment.
        intent.putExtra("event", Parcels.wrap(LocatedEvent.class, locatedEvent));
        context.startActivity(intent);
    }
}
