/*
 * Carries a PaymentMethod through an Android Parcel under the Parceler wrapper contract. write
 * emits an identity number and then six fields, and read takes them back in the same order onto a
 * new PaymentMethod. One IdentityCollection is shared across a single pass, so a repeated object
 * costs only its identity. Sale$$Parcelable calls these static methods for each method in a sale
 * and passes its own map, which keeps identities consistent across the whole sale.
 */
package com.dordanex.model.ticketing;

import org.parceler.IdentityCollection;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PaymentMethod$$Parcelable
    implements Parcelable, ParcelWrapper<com.dordanex.model.ticketing.PaymentMethod>
{

    /**
     * Each rebuild from a parcel starts with an empty identity map.
     */
    public static final Parcelable.Creator<PaymentMethod$$Parcelable> CREATOR = new Parcelable.Creator<PaymentMethod$$Parcelable>()
    {
        @Override
        public PaymentMethod$$Parcelable createFromParcel(Parcel parcel)
        {
            return new PaymentMethod$$Parcelable(PaymentMethod$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public PaymentMethod$$Parcelable[] newArray(int size)
        {
            return new PaymentMethod$$Parcelable[size];
        }
    };

    public PaymentMethod$$Parcelable(com.dordanex.model.ticketing.PaymentMethod paymentmethod)
    {
        paymentMethod = paymentmethod;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.dordanex.model.ticketing.PaymentMethod getParcel()
    {
        return paymentMethod;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // Starts a new identity map; when a Sale is written, write is called with the sale's map
        // instead.
        write(paymentMethod, parcel, i, new IdentityCollection());
    }

    public static void write(com.dordanex.model.ticketing.PaymentMethod paymentmethod, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 from getKey means the object has not yet been written in this pass.
        int identity = identityMap.getKey(paymentmethod);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // The six fields follow the identity in a fixed order that read must mirror, since
            // nothing in the parcel names them.
            parcel.writeInt(identityMap.put(paymentmethod));
            parcel.writeInt(paymentmethod.nIdPaymentMethod);
            parcel.writeInt(paymentmethod.nDisplayOrder);
            parcel.writeString(paymentmethod.sHash);
            parcel.writeInt(paymentmethod.nExpiryMonth);
            parcel.writeInt(paymentmethod.nType);
            parcel.writeInt(paymentmethod.nExpiryYear);
        }
    }

    public static com.dordanex.model.ticketing.PaymentMethod read(Parcel parcel, IdentityCollection identityMap)
    {
        // A known identity returns the instance already rebuilt; a reserved one means the object
        // is still being built, and reading stops with an exception.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.dordanex.model.ticketing.PaymentMethod) identityMap.get(identity);
        }
        // The new object is held under a reservation while its fields are read, then stored under
        // the identity from the stream.
        int reservation = identityMap.reserve();
        com.dordanex.model.ticketing.PaymentMethod paymentmethod = new com.dordanex.model.ticketing.PaymentMethod();
        identityMap.put(reservation, paymentmethod);
        paymentmethod.nIdPaymentMethod = parcel.readInt();
        paymentmethod.nDisplayOrder = parcel.readInt();
        paymentmethod.sHash = parcel.readString();
        paymentmethod.nExpiryMonth = parcel.readInt();
        paymentmethod.nType = parcel.readInt();
        paymentmethod.nExpiryYear = parcel.readInt();
        identityMap.put(identity, paymentmethod);
        return paymentmethod;
    }

    private com.dordanex.model.ticketing.PaymentMethod paymentMethod;


}
