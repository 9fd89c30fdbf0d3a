/*
 * Base holder for event rows that adds an image, a name, and optional venue and date text views to
 * the music-tag support of CustomViewHolder. It also keeps a LocatedEvent slot for subclasses to
 * fill. Rows whose layout lacks venue_name, event_day or event_month still bind, with those fields
 * left null.
 */
package com.dordanex.ui.viewHolder.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.antfluence.fortfestival.R;
import com.dordanex.model.LocatedEvent;

public class EventViewHolder extends CustomViewHolder {
    @InjectView(R.id.event_background_image)
    protected ImageView vEventImage;

    @InjectView(R.id.event_name)
    protected TextView vEventName;

    @InjectView(R.id.venue_name)
    @Optional
    protected TextView vVenueName;

    @InjectView(R.id.event_day)
    @Optional
    protected TextView vEventDay;

    @InjectView(R.id.event_month)
    @Optional
    protected TextView vEventMonth;

    protected LocatedEvent event;

    /**
     * Subclasses inject the views of itemView.
     */
    protected EventViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
