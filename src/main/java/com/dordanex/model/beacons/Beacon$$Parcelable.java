/*
 * Lets a Beacon travel through an Android Parcel by writing and reading its UUID, major, minor and
 * identifier in one fixed order. write and read share an IdentityCollection for the whole pass. An
 * instance seen for the first time gets a new integer key, written ahead of its fields, and a
 * repeat writes only that key, so shared references come back as one object. read reserves a slot
 * before filling the fields and throws if it meets a key that is still reserved. Any change to the
 * field order in write must be mirrored in read.
 */
package com.dordanex.model.beacons;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Beacon$$Parcelable
        implements Parcelable, ParcelWrapper<Beacon>
{
    private Beacon beacon;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Beacon$$Parcelable> CREATOR = new Creator<Beacon$$Parcelable>()
    {
        public Beacon$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Beacon$$Parcelable(Beacon$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Beacon$$Parcelable[] newArray(int size)
        {
            return new Beacon$$Parcelable[size];
        }
    };

    public Beacon$$Parcelable(Beacon beacon)
    {
        this.beacon = beacon;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(this.beacon, parcel, flags, new IdentityCollection());
    }

    public static void write(Beacon beacon, Parcel parcel, int flags, IdentityCollection parcelableParcel)
    {
        // -1 means this instance has not been written yet in this pass; any other key means only a
        // back-reference is needed.
        int identity = parcelableParcel.getKey(beacon);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(parcelableParcel.put(beacon));
            // Must match the read order below: uuid, major, minor, identifier.
            parcel.writeString(beacon.sUuid);
            parcel.writeInt(beacon.nMajor);
            parcel.writeInt(beacon.nMinor);
            parcel.writeString(beacon.sIdentifier);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Beacon getParcel()
    {
        return this.beacon;
    }

    public static Beacon read(Parcel parcel, IdentityCollection parcelableParcel)
    {
        int identity = parcel.readInt();
        if (parcelableParcel.containsKey(identity))
        {
            if (parcelableParcel.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Beacon) parcelableParcel.get(identity);
            }
        } else
        {
            // Reserving first marks the key as in progress, which is what the isReserved check
            // above detects.
            int reservation = parcelableParcel.reserve();
            Beacon beacon = new Beacon();
            parcelableParcel.put(reservation, beacon);
            beacon.sUuid = parcel.readString();
            beacon.nMajor = parcel.readInt();
            beacon.nMinor = parcel.readInt();
            beacon.sIdentifier = parcel.readString();
            parcelableParcel.put(identity, beacon);
            return beacon;
        }
    }
}
