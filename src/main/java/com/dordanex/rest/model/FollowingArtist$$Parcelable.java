/*
 * Carries a FollowingArtist through an Android Parcel with Parceler identity tracking. The stream
 * holds an identity int and, on the first appearance of an object in the IdentityCollection, its
 * artist id, name and image URL in that order. read follows the same order and returns the
 * existing instance when an identity repeats. Each top-level writeToParcel or createFromParcel
 * call creates its own IdentityCollection, so identities are only meaningful within one parcel
 * operation.
 */
package com.dordanex.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FollowingArtist$$Parcelable implements Parcelable, ParcelWrapper<FollowingArtist> {
    private FollowingArtist followingArtist;
    public static final Parcelable.Creator<FollowingArtist$$Parcelable> CREATOR = new Parcelable.Creator<FollowingArtist$$Parcelable>() {

        @Override
        public FollowingArtist$$Parcelable createFromParcel(Parcel parcel) {
            return new FollowingArtist$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FollowingArtist$$Parcelable[] newArray(int size) {
            return new FollowingArtist$$Parcelable[size];
        }

    };

    public FollowingArtist$$Parcelable(FollowingArtist followingArtist) {
        this.followingArtist = followingArtist;
    }

    @Override
    public FollowingArtist getParcel() {
        return this.followingArtist;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.followingArtist, parcel, flags, new IdentityCollection());
    }

    public static void write(FollowingArtist followingArtist, Parcel parcel, int flags, IdentityCollection identityMap) {
        // An object unknown to the collection gets -1 here. For example, the same artist written
        // twice produces identity, id, name and URL, then only the identity.
        int identity = identityMap.getKey(followingArtist);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(followingArtist));
            parcel.writeInt(followingArtist.nIdArtist);
            // writeString accepts null, and readString gives null back, so a missing name or image
            // URL survives the round trip.
            parcel.writeString(followingArtist.sName);
            parcel.writeString(followingArtist.sImageUrl);
        }
    }

    public static FollowingArtist read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FollowingArtist) identityMap.get(identity);
        }
        // The new artist is added under a reserved key before its fields are read and under the
        // stream identity at the end, so repeated identities yield this same object. The three
        // reads must stay in the order write used.
        int key = identityMap.reserve();
        FollowingArtist followingArtist = new FollowingArtist();
        identityMap.put(key, followingArtist);
        followingArtist.nIdArtist = parcel.readInt();
        followingArtist.sName = parcel.readString();
        followingArtist.sImageUrl = parcel.readString();
        identityMap.put(identity, followingArtist);
        return followingArtist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
