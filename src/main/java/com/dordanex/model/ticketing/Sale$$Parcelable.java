/*
 * Moves a Sale, with its ticket and payment method lists, through an Android Parcel under the
 * Parceler wrapper contract. write stores an identity, the amount and the id, then each list as a
 * size followed by its elements. Each element goes to the Ticket or PaymentMethod wrapper with the
 * same IdentityCollection. read mirrors that order, so an element object that appears twice in one
 * sale is written once and comes back as one shared instance.
 */
package com.dordanex.model.ticketing;

import org.parceler.IdentityCollection;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Sale$$Parcelable
    implements Parcelable, ParcelWrapper<Sale>
{

    public static final Parcelable.Creator<Sale$$Parcelable> CREATOR = new Parcelable.Creator<Sale$$Parcelable>()
    {
        @Override
        public Sale$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Sale$$Parcelable(Sale$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Sale$$Parcelable[] newArray(int size)
        {
            return new Sale$$Parcelable[size];
        }
    };

    public Sale$$Parcelable(Sale sale)
    {
        this.sale = sale;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Sale getParcel()
    {
        return sale;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        write(sale, parcel, i, new IdentityCollection());
    }

    /**
     * The flags and identity map given here are passed on to every nested element write.
     */
    public static void write(Sale sale, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(sale);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(sale));
            parcel.writeDouble(sale.nTotalAmount);
            parcel.writeInt(sale.nIdSale);
            // a size of -1 marks a null list
            if (sale.oTickets == null) {
                parcel.writeInt(-1);
            } else {
                // An empty list writes 0 and no elements, which read turns back into an empty
                // list, not null; a list of 2 tickets writes 2 followed by two ticket records.
                parcel.writeInt(sale.oTickets.size());
                for (Ticket ticket : sale.oTickets) {
                    // A ticket already written in this pass is stored only as its identity, so a
                    // list holding the same object twice writes its fields once.
                    Ticket$$Parcelable.write(ticket, parcel, flags, identityMap);
                }
            }
            // The payment method list uses the same size-then-elements layout, with -1 for null.
            if (sale.oPaymentMethods == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(sale.oPaymentMethods.size());
                for (PaymentMethod method : sale.oPaymentMethods) {
                    PaymentMethod$$Parcelable.write(method, parcel, flags, identityMap);
                }
            }
        }
    }

    public static Sale read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Sale) identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        Sale sale = new Sale();
        identityMap.put(reservation, sale);
        sale.nTotalAmount = parcel.readDouble();
        sale.nIdSale = parcel.readInt();
        // Any negative count is read as a null list, not just -1.
        int ticketCount = parcel.readInt();
        int methodIndex = 0;
        ArrayList<PaymentMethod> paymentMethods = null;
        ArrayList<Ticket> tickets;
        if (ticketCount < 0) {
            tickets = null;
        } else {
            tickets = new ArrayList<>(ticketCount);
            for (int ticketIndex = 0; ticketIndex < ticketCount; ticketIndex++) {
                tickets.add(Ticket$$Parcelable.read(parcel, identityMap));
            }
        }
        sale.oTickets = tickets;
        int methodCount = parcel.readInt();
        // A negative count here also leaves paymentMethods null, because it is declared null
        // before this branch.
        if (methodCount >= 0) {
            paymentMethods = new ArrayList<>(methodCount);
            for (; methodIndex < methodCount; methodIndex++) {
                paymentMethods.add(PaymentMethod$$Parcelable.read(parcel, identityMap));
            }
        }
        sale.oPaymentMethods = paymentMethods;
        // The sale is stored under its stream identity only after both lists are read, so it stays
        // under its reservation while its elements are rebuilt.
        identityMap.put(identity, sale);
        return sale;
    }

    private Sale sale;


}
