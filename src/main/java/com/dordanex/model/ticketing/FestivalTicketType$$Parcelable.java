/*
 * Lets a FestivalTicketType travel through an Android Parcel under the Parceler wrapper contract.
 * write stores an identity number followed by sixteen fields, and read restores them in the same
 * order onto a new instance. The CREATOR and writeToParcel start each top-level pass with a fresh
 * IdentityCollection. Within one pass, an object already written is stored only as its identity
 * and read back as the same instance.
 */
package com.dordanex.model.ticketing;

import org.parceler.IdentityCollection;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FestivalTicketType$$Parcelable
    implements Parcelable, ParcelWrapper<FestivalTicketType>
{

    /**
     * Android finds this field by name when it rebuilds the wrapper from a parcel.
     */
    public static final Parcelable.Creator<FestivalTicketType$$Parcelable> CREATOR = new Parcelable.Creator<FestivalTicketType$$Parcelable>()
    {
        @Override
        public FestivalTicketType$$Parcelable createFromParcel(Parcel parcel)
        {
            return new FestivalTicketType$$Parcelable(FestivalTicketType$$Parcelable.read(parcel,
                    new IdentityCollection()));
        }

        @Override
        public FestivalTicketType$$Parcelable[] newArray(int size)
        {
            return new FestivalTicketType$$Parcelable[size];
        }
    };

    public FestivalTicketType$$Parcelable(FestivalTicketType festivalTicketType)
    {
        this.festivalTicketType = festivalTicketType;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the parcel holds only strings and ints, with no file descriptors.
        return 0;
    }

    @Override
    public FestivalTicketType getParcel()
    {
        return festivalTicketType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(festivalTicketType, parcel, i, new IdentityCollection());
    }

    public static void write(FestivalTicketType type, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means this object has not yet been written under this map.
        int identity = identityMap.getKey(type);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // The order of these sixteen writes is the parcel format: adding or moving a field
            // means changing read to match, since values are read back by position only. A null
            // string is written and read back as null by Parcel.
            parcel.writeInt(identityMap.put(type));
            parcel.writeString(type.sManagementFee);
            parcel.writeInt(type.nIdTicketType);
            parcel.writeString(type.sName);
            parcel.writeInt(type.nIdFestival);
            parcel.writeString(type.sShortDescription);
            parcel.writeString(type.sFinalPrice);
            parcel.writeString(type.sInstructions);
            parcel.writeString(type.sSellEndTime);
            parcel.writeString(type.sOriginalPrice);
            parcel.writeInt(type.nTicketsSales);
            parcel.writeInt(type.nIsPrivate);
            parcel.writeString(type.sConditions);
            parcel.writeInt(type.nIsGuestList);
            parcel.writeString(type.sSellStartTime);
            parcel.writeInt(type.nPurchaseLimit);
            parcel.writeInt(type.nTicketsNumber);
        }
    }

    public static FestivalTicketType read(Parcel parcel, IdentityCollection identityMap)
    {
        // The first int is the identity that write stored; if the map already holds it, the
        // earlier instance is returned and no more fields are read.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FestivalTicketType) identityMap.get(identity);
        }
        // Registering under a reservation before the fields are read lets a reference to this
        // object met mid-read be detected; once complete, the object is stored under its stream
        // identity.
        int reservation = identityMap.reserve();
        FestivalTicketType type = new FestivalTicketType();
        identityMap.put(reservation, type);
        type.sManagementFee = parcel.readString();
        type.nIdTicketType = parcel.readInt();
        type.sName = parcel.readString();
        type.nIdFestival = parcel.readInt();
        type.sShortDescription = parcel.readString();
        type.sFinalPrice = parcel.readString();
        type.sInstructions = parcel.readString();
        type.sSellEndTime = parcel.readString();
        type.sOriginalPrice = parcel.readString();
        type.nTicketsSales = parcel.readInt();
        type.nIsPrivate = parcel.readInt();
        type.sConditions = parcel.readString();
        type.nIsGuestList = parcel.readInt();
        type.sSellStartTime = parcel.readString();
        type.nPurchaseLimit = parcel.readInt();
        type.nTicketsNumber = parcel.readInt();
        identityMap.put(identity, type);
        return type;
    }

    private FestivalTicketType festivalTicketType;


}
