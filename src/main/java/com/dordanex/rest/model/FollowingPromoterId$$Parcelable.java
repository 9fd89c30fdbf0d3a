/*
 * Sends a FollowingPromoterId through an Android Parcel using Parceler's identity bookkeeping.
 * write starts with an identity int and follows it with the promoter id only when the object is
 * new to the current IdentityCollection. read takes the identity, reuses a previously built
 * instance for a repeat, and otherwise builds one and reads the id. A new IdentityCollection is
 * made for every top-level writeToParcel or createFromParcel, so identities match only inside a
 * single parcel operation.
 */
package com.dordanex.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FollowingPromoterId$$Parcelable implements Parcelable, ParcelWrapper<FollowingPromoterId> {
    private FollowingPromoterId followingPromoterId;
    public static final Parcelable.Creator<FollowingPromoterId$$Parcelable> CREATOR = new Parcelable.Creator<FollowingPromoterId$$Parcelable>() {

        @Override
        public FollowingPromoterId$$Parcelable createFromParcel(Parcel parcel) {
            return new FollowingPromoterId$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FollowingPromoterId$$Parcelable[] newArray(int size) {
            return new FollowingPromoterId$$Parcelable[size];
        }

    };

    public FollowingPromoterId$$Parcelable(FollowingPromoterId followingPromoterId) {
        this.followingPromoterId = followingPromoterId;
    }

    @Override
    public FollowingPromoterId getParcel() {
        return this.followingPromoterId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.followingPromoterId, parcel, flags, new IdentityCollection());
    }

    public static void write(FollowingPromoterId followingPromoterId, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey yields -1 until this object has been written through the collection. For example,
        // promoter 15 written twice emits its identity and 15, then the identity only.
        int identity = identityMap.getKey(followingPromoterId);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(followingPromoterId));
            parcel.writeInt(followingPromoterId.nIdPromoter);
        }
    }

    public static FollowingPromoterId read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FollowingPromoterId) identityMap.get(identity);
        }
        // Adding the instance under a reserved key before reading its id, then under the stream
        // identity, makes any later occurrence of that identity return this object. The int must
        // be read exactly where write placed it.
        int key = identityMap.reserve();
        FollowingPromoterId followingPromoterId = new FollowingPromoterId();
        identityMap.put(key, followingPromoterId);
        followingPromoterId.nIdPromoter = parcel.readInt();
        identityMap.put(identity, followingPromoterId);
        return followingPromoterId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
