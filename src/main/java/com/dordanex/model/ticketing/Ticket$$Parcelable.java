/*
 * Lets a Ticket travel through an Android Parcel under the Parceler wrapper contract, as an
 * identity number followed by its code type, code, code text and ticket type id. Sale$$Parcelable
 * calls the static write and read for each ticket in a sale with its shared IdentityCollection.
 * writeToParcel and the CREATOR start a fresh map for a ticket sent alone.
 */
package com.dordanex.model.ticketing;

import org.parceler.IdentityCollection;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Ticket$$Parcelable
    implements Parcelable, ParcelWrapper<Ticket>
{

    public static final Parcelable.Creator<Ticket$$Parcelable> CREATOR = new Parcelable.Creator<Ticket$$Parcelable>()
    {
        @Override
        public Ticket$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Ticket$$Parcelable(Ticket$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Ticket$$Parcelable[] newArray(int size)
        {
            return new Ticket$$Parcelable[size];
        }
    };

    public Ticket$$Parcelable(Ticket ticket)
    {
        this.ticket = ticket;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Ticket getParcel()
    {
        return ticket;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(ticket, parcel, i, new IdentityCollection());
    }

    public static void write(Ticket ticket, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(ticket);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // These four field writes define the layout that read expects, in this exact order.
            parcel.writeInt(identityMap.put(ticket));
            parcel.writeInt(ticket.nCodeType);
            parcel.writeString(ticket.sCode);
            parcel.writeString(ticket.sCodeText);
            parcel.writeInt(ticket.nIdTicketType);
        }
    }

    public static Ticket read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A repeated identity returns the ticket rebuilt earlier in this pass, unless it is still
        // reserved, which throws.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Ticket) identityMap.get(identity);
        }
        // The ticket is held under a reservation while its fields are read, then stored under its
        // stream identity.
        int reservation = identityMap.reserve();
        Ticket ticket = new Ticket();
        identityMap.put(reservation, ticket);
        ticket.nCodeType = parcel.readInt();
        ticket.sCode = parcel.readString();
        ticket.sCodeText = parcel.readString();
        ticket.nIdTicketType = parcel.readInt();
        identityMap.put(identity, ticket);
        return ticket;
    }

    private Ticket ticket;


}
