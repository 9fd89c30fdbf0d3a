/*
 * Writes a BeaconEvent to an Android Parcel and rebuilds it, including its list of event geofence
 * experiences. The list goes first, as a size or -1 for null, followed by each element through
 * EventGeofenceExperience$$Parcelable with the same IdentityCollection; the four Beacon fields
 * come after it. Sharing one IdentityCollection through the whole pass lets an experience that
 * appears twice be written once and read back as one instance. read mirrors write step by step, so
 * the two must change together.
 */
package com.dordanex.model.beacons;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.campaigns.EventGeofenceExperience;
import com.dordanex.model.campaigns.EventGeofenceExperience$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BeaconEvent$$Parcelable
        implements Parcelable, ParcelWrapper<BeaconEvent>
{
    private BeaconEvent beaconEvent;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<BeaconEvent$$Parcelable> CREATOR = new Creator<BeaconEvent$$Parcelable>()
    {
        public BeaconEvent$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BeaconEvent$$Parcelable(BeaconEvent$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public BeaconEvent$$Parcelable[] newArray(int size)
        {
            return new BeaconEvent$$Parcelable[size];
        }
    };

    public BeaconEvent$$Parcelable(BeaconEvent beaconEvent)
    {
        this.beaconEvent = beaconEvent;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(this.beaconEvent, parcel, flags, new IdentityCollection());
    }

    public static void write(BeaconEvent beaconEvent, Parcel parcel, int flags, IdentityCollection parcelableParcel)
    {
        // -1 means not yet written in this pass; otherwise only the existing key is written, as a
        // back-reference.
        int identity = parcelableParcel.getKey(beaconEvent);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(parcelableParcel.put(beaconEvent));
            // Null is written as size -1 so read can restore null rather than an empty list; an
            // empty list is written as 0 and comes back empty.
            if (beaconEvent.oEventGeofenceExperiences == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(beaconEvent.oEventGeofenceExperiences.size());
                Iterator<EventGeofenceExperience> eventGeofenceExperienceIterator = beaconEvent.oEventGeofenceExperiences.iterator();
                while (eventGeofenceExperienceIterator.hasNext())
                {
                    EventGeofenceExperience$$Parcelable.write(eventGeofenceExperienceIterator.next(), parcel, flags, parcelableParcel);
                }
            }
            parcel.writeString(beaconEvent.sUuid);
            parcel.writeInt(beaconEvent.nMajor);
            parcel.writeInt(beaconEvent.nMinor);
            parcel.writeString(beaconEvent.sIdentifier);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public BeaconEvent getParcel()
    {
        return this.beaconEvent;
    }

    public static BeaconEvent read(Parcel parcel, IdentityCollection parcelableParcel)
    {
        int identity = parcel.readInt();
        if (parcelableParcel.containsKey(identity))
        {
            if (parcelableParcel.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (BeaconEvent) parcelableParcel.get(identity);
            }
        } else
        {
            // A slot is reserved for this event before any nested experience is read, matching
            // write, where the event's key was assigned before its list was written.
            int reservation = parcelableParcel.reserve();
            BeaconEvent beaconEvent = new BeaconEvent();
            parcelableParcel.put(reservation, beaconEvent);
            ArrayList<EventGeofenceExperience> arrayList;
            int size = parcel.readInt();
            // Any negative size, as written for a null list, restores null.
            if (size < 0)
            {
                arrayList = null;
            } else
            {
                arrayList = new ArrayList<>(size);
                for (int i = 0; i < size; i++)
                {
                    // Each experience is read with the same identity table, so a repeated key
                    // returns the instance built earlier.
                    arrayList.add(EventGeofenceExperience$$Parcelable.read(parcel, parcelableParcel));
                }
            }
            beaconEvent.oEventGeofenceExperiences = arrayList;
            beaconEvent.sUuid = parcel.readString();
            beaconEvent.nMajor = parcel.readInt();
            beaconEvent.nMinor = parcel.readInt();
            beaconEvent.sIdentifier = parcel.readString();
            // Records the finished event under the key read from the parcel, so later
            // back-references in the same parcel resolve to it.
            parcelableParcel.put(identity, beaconEvent);
            return beaconEvent;
        }
    }
}
