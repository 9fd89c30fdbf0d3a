/*
 * Writes a UserPromotion to an Android Parcel and reads it back through a Parceler
 * IdentityCollection, in the same way as the Promotion wrapper. It handles the two code fields and
 * every inherited Promotion field itself rather than delegating to Promotion$$Parcelable.
 * writeToParcel and CREATOR each start a fresh map.
 */
package com.dordanex.model.promotions;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserPromotion$$Parcelable implements Parcelable, ParcelWrapper<UserPromotion> {

    private UserPromotion userPromotion;

    public UserPromotion$$Parcelable(UserPromotion promotion) {
        userPromotion = promotion;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userPromotion, parcel, flags, new IdentityCollection());
    }

    /**
     * A known instance is written as its key alone. Otherwise a new key is written, then the two
     * code strings, then the seven inherited fields.
     */
    public static void write(UserPromotion promotion, Parcel parcel, int flags, IdentityCollection identityMap
            ) {
        int identity = identityMap.getKey(promotion);
        if (identity != -1) {
            parcel . writeInt(identity);
        } else {
            parcel . writeInt(identityMap.put(promotion));
            // Inherited fields are written here directly, so a field added to Promotion has to be
            // added to both write and read in this wrapper as well.
            parcel . writeString(promotion . sCodeText);
            parcel . writeString(promotion . sCodeQr);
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
    public UserPromotion getParcel() {
        return userPromotion;
    }

    public static final Parcelable.Creator<UserPromotion$$Parcelable> CREATOR = new Creator<UserPromotion$$Parcelable>() {
        @Override
        public UserPromotion$$Parcelable createFromParcel(Parcel parcel) {
            return new UserPromotion$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public UserPromotion$$Parcelable[] newArray(int size) {
            return new UserPromotion$$Parcelable[size];
        }
    };

    /**
     * The first int is the key. A filled key returns the shared instance, and a reserved one
     * signals a cycle back to an object under construction, which throws.
     */
    public static UserPromotion read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel . readInt();
        if (identityMap . containsKey(identity)) {
            if (identityMap . isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (UserPromotion) identityMap . get(identity);
        } else {
            // The promotion is registered early under a reservation, so nested lookups of this key
            // find it as in progress.
            int reservation = identityMap . reserve();
            UserPromotion promotion = new UserPromotion();
            identityMap . put(reservation, promotion);
            promotion . sCodeText = parcel . readString();
            promotion . sCodeQr = parcel . readString();
            promotion . nIdPromotion = parcel . readInt();
            promotion . nIdEvent = parcel . readInt();
            promotion . sDescription = parcel . readString();
            promotion . sAcquireEndDate = parcel . readString();
            promotion . nIdMemberCard = parcel . readInt();
            promotion . sName = parcel . readString();
            promotion . sConditions = parcel . readString();
            // Storing under the parcel's key lets later references to that key resolve to this
            // instance.
            identityMap . put(identity, promotion);
            return promotion;
        }
    }

}
