/*
 * Moves a Place to and from an Android Parcel for Parceler, either as a wrapper instance or
 * through the static write and read that Festival$$Parcelable calls for each place. Each place
 * starts with an int identity key. Its first appearance in a pass writes all fourteen fields, a
 * repeat writes only the key, and read returns the instance already built for that key. write and
 * read must list the fields in identical order and type.
 */
package com.dordanex.model.festivals;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Place$$Parcelable
    implements Parcelable, ParcelWrapper<com.dordanex.model.festivals.Place>
{

    public Place$$Parcelable(com.dordanex.model.festivals.Place place)
    {
        place$$0 = place;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.dordanex.model.festivals.Place getParcel()
    {
        return place$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(place$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.dordanex.model.festivals.Place place, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(place);
        // -1 means the place has not yet been written with this collection; otherwise the earlier
        // key is enough.
        if(identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            // The new key from put comes before the fields, and read uses it to register the
            // rebuilt place.
            parcel.writeInt(identityMap.put(place));
            parcel.writeString(place.sDescription);
            parcel.writeString(place.sName);
            parcel.writeString(place.sUrl);
            parcel.writeString(place.sCity);
            parcel.writeString(place.sStreet);
            // Doubles are interleaved with strings, so read must take nLongitude after sStreet and
            // nLatitude after sAddress.
            parcel.writeDouble(place.nLongitude);
            parcel.writeString(place.sZipCode);
            parcel.writeString(place.sCountry);
            parcel.writeString(place.sAddress);
            parcel.writeDouble(place.nLatitude);
            parcel.writeInt(place.nIdPlace);
            parcel.writeInt(place.nIdCountry);
            parcel.writeString(place.sState);
            parcel.writeInt(place.nIdState);
            return;
        }
    }

    public static com.dordanex.model.festivals.Place read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A reserved key has no finished object yet, so reading stops with an exception.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.dordanex.model.festivals.Place)identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        com.dordanex.model.festivals.Place place = new com.dordanex.model.festivals.Place();
        identityMap.put(reservation, place);
        place.sDescription = parcel.readString();
        place.sName = parcel.readString();
        place.sUrl = parcel.readString();
        place.sCity = parcel.readString();
        place.sStreet = parcel.readString();
        place.nLongitude = parcel.readDouble();
        place.sZipCode = parcel.readString();
        place.sCountry = parcel.readString();
        place.sAddress = parcel.readString();
        place.nLatitude = parcel.readDouble();
        place.nIdPlace = parcel.readInt();
        place.nIdCountry = parcel.readInt();
        place.sState = parcel.readString();
        place.nIdState = parcel.readInt();
        // Stores the place under the parcel's key so later back-references in the same pass return
        // this same object.
        identityMap.put(identity, place);
        return place;
    }

    public static final android.os.Parcelable.Creator<com.dordanex.model.festivals.Place$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.dordanex.model.festivals.Place$$Parcelable>() {
        @Override
        public com.dordanex.model.festivals.Place$$Parcelable createFromParcel(Parcel parcel)
        {
            // Top-level unwrapping uses its own identity collection, so keys never reach across
            // separate parcels.
            return new com.dordanex.model.festivals.Place$$Parcelable(Place$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.dordanex.model.festivals.Place$$Parcelable[] newArray(int size)
        {
            return new com.dordanex.model.festivals.Place$$Parcelable[size];
        }

    };
    private com.dordanex.model.festivals.Place place$$0;

}
