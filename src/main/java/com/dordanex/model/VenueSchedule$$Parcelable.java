/*
 * Writes a VenueSchedule into an Android Parcel and reads it back as three fields in a fixed
 * order: closing time, week day, opening time. An IdentityCollection tracks instances, so a
 * schedule met twice in one pass is stored once and read back as one object. read must consume the
 * fields in exactly write's order and types.
 */
package com.dordanex.model;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import android.os.Parcel;
import android.os.Parcelable;

public class VenueSchedule$$Parcelable implements Parcelable, ParcelWrapper<VenueSchedule> {
    private VenueSchedule venueSchedule$$0;
    public static final Parcelable.Creator<VenueSchedule$$Parcelable> CREATOR = new Parcelable.Creator<VenueSchedule$$Parcelable>()
    {
        public VenueSchedule$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            return new VenueSchedule$$Parcelable(VenueSchedule$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public VenueSchedule$$Parcelable[] newArray(int size$$0)
        {
            return new VenueSchedule$$Parcelable[size$$0];
        }
    }
    ;

    public VenueSchedule$$Parcelable(VenueSchedule venueSchedule$$2)
    {
        venueSchedule$$0 = venueSchedule$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags$$2)
    {
        // A fresh identity map per top-level write, so deduplication covers only this call.
        write(venueSchedule$$0, parcel$$1, flags$$2, new IdentityCollection());
    }

    public static void write(VenueSchedule venueSchedule$$2, Parcel parcel$$3, int flags$$2, IdentityCollection fullParcelTypeMap$$1)
    {
        int identity$$1 = fullParcelTypeMap$$1.getKey(venueSchedule$$2);
        // A known instance is written as just its id, which read recognises through containsKey.
        if (identity$$1 != -1)
        {
            parcel$$3.writeInt(identity$$1);
        }
        else
        {
            // The new id comes first, then the fields; the leading int is what read inspects.
            parcel$$3.writeInt(fullParcelTypeMap$$1.put(venueSchedule$$2));
            parcel$$3.writeString(venueSchedule$$2.sClosingTime);
            parcel$$3.writeInt(venueSchedule$$2.nWeekDay);
            parcel$$3.writeString(venueSchedule$$2.sOpeningTime);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public VenueSchedule getParcel()
    {
        return venueSchedule$$0;
    }

    public static VenueSchedule read(Parcel parcel$$5, IdentityCollection fullParcelTypeMap$$3)
    {
        int identity$$3 = parcel$$5.readInt();
        if (fullParcelTypeMap$$3.containsKey(identity$$3))
        {
            if (fullParcelTypeMap$$3.isReserved(identity$$3))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");

            return (VenueSchedule) fullParcelTypeMap$$3.get(identity$$3);
        }
        else
        {
            // Reserves an id and registers the empty schedule before filling it, as
            // Venue$$Parcelable.read does.
            int id$$2 = fullParcelTypeMap$$3.reserve();
            VenueSchedule venueSchedule$$1;
            venueSchedule$$1 = new VenueSchedule();
            fullParcelTypeMap$$3.put(id$$2, venueSchedule$$1);
            // Closing time is read first, matching write; reading opening time here would swap the
            // two times.
            venueSchedule$$1.sClosingTime = parcel$$5.readString();
            venueSchedule$$1.nWeekDay = parcel$$5.readInt();
            venueSchedule$$1.sOpeningTime = parcel$$5.readString();
            // Also registers the finished schedule under the id read from the parcel.
            fullParcelTypeMap$$3.put(identity$$3, venueSchedule$$1);
            return venueSchedule$$1;
        }
    }
}
