/*
 * Writes a BeaconFestival to an Android Parcel and restores it, carrying its festival geofence
 * experiences along with it. The experience list is written first as a count, or -1 when the list
 * is null, and each element is delegated to FestivalGeofenceExperience$$Parcelable with the same
 * IdentityCollection; the inherited Beacon fields follow. Because one identity table serves the
 * whole pass, an experience referenced twice is written once and comes back as a single shared
 * instance. Every write step has a matching read step in the same position, so they must be edited
 * together.
 */
package com.dordanex.model.beacons;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.campaigns.FestivalGeofenceExperience;
import com.dordanex.model.campaigns.FestivalGeofenceExperience$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BeaconFestival$$Parcelable
        implements Parcelable, ParcelWrapper<BeaconFestival>
{
    private BeaconFestival beaconFestival;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<BeaconFestival$$Parcelable> CREATOR = new Creator<BeaconFestival$$Parcelable>()
    {
        public BeaconFestival$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BeaconFestival$$Parcelable(BeaconFestival$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public BeaconFestival$$Parcelable[] newArray(int size)
        {
            return new BeaconFestival$$Parcelable[size];
        }
    };

    public BeaconFestival$$Parcelable(BeaconFestival beaconFestival)
    {
        this.beaconFestival = beaconFestival;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(this.beaconFestival, parcel, flags, new IdentityCollection());
    }

    public static void write(BeaconFestival beaconFestival, Parcel parcel, int flags, IdentityCollection parcelableParcel)
    {
        // A result other than -1 means this festival was already written in this pass, so only its
        // key goes out.
        int identity = parcelableParcel.getKey(beaconFestival);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(parcelableParcel.put(beaconFestival));
            // A null list is sent as -1, distinct from an empty list, which is sent as 0, so read
            // can give back exactly what was there.
            if (beaconFestival.oFestivalGeofenceExperiences == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(beaconFestival.oFestivalGeofenceExperiences.size());
                Iterator<FestivalGeofenceExperience> festivalGeofenceExperienceIterator = beaconFestival.oFestivalGeofenceExperiences.iterator();
                while (festivalGeofenceExperienceIterator.hasNext())
                {
                    FestivalGeofenceExperience$$Parcelable.write(festivalGeofenceExperienceIterator.next(), parcel, flags, parcelableParcel);
                }
            }
            // The inherited Beacon fields follow the list, in the same order read uses.
            parcel.writeString(beaconFestival.sUuid);
            parcel.writeInt(beaconFestival.nMajor);
            parcel.writeInt(beaconFestival.nMinor);
            parcel.writeString(beaconFestival.sIdentifier);
        }
    }

    @SuppressWarnings("unused")
    public int describeContents()
    {
        return 0;
    }

    @SuppressWarnings("unused")
    public BeaconFestival getParcel()
    {
        return this.beaconFestival;
    }

    public static BeaconFestival read(Parcel parcel, IdentityCollection parcelableParcel)
    {
        int identity = parcel.readInt();
        if (parcelableParcel.containsKey(identity))
        {
            if (parcelableParcel.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (BeaconFestival) parcelableParcel.get(identity);
            }
        } else
        {
            // The festival's slot is reserved before its experiences are read, in step with write,
            // which took the festival's key before writing the list.
            int reservation = parcelableParcel.reserve();
            BeaconFestival beaconFestival = new BeaconFestival();
            parcelableParcel.put(reservation, beaconFestival);
            ArrayList<FestivalGeofenceExperience> arrayList;
            int size = parcel.readInt();
            // A negative count, as written for a null list, gives back null.
            if (size < 0)
            {
                arrayList = null;
            } else
            {
                arrayList = new ArrayList<>(size);
                for (int i = 0; i < size; i++)
                {
                    // Nested reads use the same identity table, so an already-built experience is
                    // returned by key instead of rebuilt.
                    arrayList.add(FestivalGeofenceExperience$$Parcelable.read(parcel, parcelableParcel));
                }
            }
            beaconFestival.oFestivalGeofenceExperiences = arrayList;
            beaconFestival.sUuid = parcel.readString();
            beaconFestival.nMajor = parcel.readInt();
            beaconFestival.nMinor = parcel.readInt();
            beaconFestival.sIdentifier = parcel.readString();
            // Stores the completed festival under the parcel's key for any later back-reference in
            // this parcel.
            parcelableParcel.put(identity, beaconFestival);
            return beaconFestival;
        }
    }
}
