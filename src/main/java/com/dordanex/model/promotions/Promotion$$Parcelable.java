/*
 * Writes a Promotion to an Android Parcel and reads it back, using a Parceler IdentityCollection
 * to map each object to an integer key. writeToParcel and CREATOR each begin with a new map and
 * delegate to the static write and read. Those two methods must handle the seven fields in the
 * same order.
 */
package com.dordanex.model.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Promotion$$Parcelable implements Parcelable, ParcelWrapper<Promotion> {

    private Promotion wrappedPromotion;

    public Promotion$$Parcelable(Promotion promotion) {
        wrappedPromotion = promotion;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(wrappedPromotion, parcel, flags, new IdentityCollection());
    }

    /**
     * A promotion already in identityMap is written as its key alone. Otherwise put assigns a new
     * key, which is written first and followed by the fields.
     */
    public static void write(Promotion promotion, Parcel parcel, int flags, IdentityCollection identityMap
            ) {
        int identity = identityMap.getKey(promotion);
        if (identity != -1) {
            parcel . writeInt(identity);
        } else {
            parcel . writeInt(identityMap.put(promotion));
            // This field order is the wire format; read takes values back positionally, so a
            // change here must be mirrored in read.
            parcel . writeInt(promotion . nIdPromotion);
            parcel . writeInt(promotion . nIdEvent);
            parcel . writeString(promotion . sDescription);
            parcel . writeString(promotion . sAcquireEndDate);
            parcel . writeInt(promotion . nIdMemberCard);
            parcel . writeString(promotion . sName);
            parcel . writeString(promotion . sConditions);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Promotion getParcel() {
        return wrappedPromotion;
    }

    public static final Parcelable.Creator<Promotion$$Parcelable> CREATOR = new Creator<Promotion$$Parcelable>() {
        @Override
        public Promotion$$Parcelable createFromParcel(Parcel parcel) {
            return new Promotion$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Promotion$$Parcelable[] newArray(int size) {
            return new Promotion$$Parcelable[size];
        }
    };

    /**
     * The first int is the key. A filled key returns the earlier instance, and a key that is only
     * reserved means a cycle back to a promotion under construction, which throws.
     */
    public static Promotion read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel . readInt();
        if (identityMap . containsKey(identity)) {
            if (identityMap . isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Promotion) identityMap . get(identity);
        } else {
            // The promotion is registered under a reservation before any field is read, then
            // stored under its real key once complete.
            int reservation = identityMap . reserve();
            Promotion promotion = new Promotion();
            identityMap . put(reservation, promotion);
            promotion . nIdPromotion = parcel . readInt();
            promotion . nIdEvent = parcel . readInt();
            promotion . sDescription = parcel . readString();
            promotion . sAcquireEndDate = parcel . readString();
            promotion . nIdMemberCard = parcel . readInt();
            promotion . sName = parcel . readString();
            promotion . sConditions = parcel . readString();
            // Later references to this key in the same map now resolve to this instance.
            identityMap . put(identity, promotion);
            return promotion;
        }
    }

}
