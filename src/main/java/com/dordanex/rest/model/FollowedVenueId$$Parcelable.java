/*
 * Moves a FollowedVenueId through an Android Parcel with Parceler's identity scheme. write puts an
 * identity int first and adds the venue id only the first time the object appears in the
 * IdentityCollection. read consumes the same sequence and hands back the earlier instance for a
 * repeated identity. Every top-level writeToParcel or createFromParcel call uses a new
 * IdentityCollection, so identity numbers mean nothing across separate parcels.
 */
package com.dordanex.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FollowedVenueId$$Parcelable implements Parcelable, ParcelWrapper<FollowedVenueId> {
    private FollowedVenueId followedVenueId;
    public static final Parcelable.Creator<FollowedVenueId$$Parcelable> CREATOR = new Parcelable.Creator<FollowedVenueId$$Parcelable>() {

        @Override
        public FollowedVenueId$$Parcelable createFromParcel(Parcel parcel) {
            return new FollowedVenueId$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FollowedVenueId$$Parcelable[] newArray(int size) {
            return new FollowedVenueId$$Parcelable[size];
        }

    };

    public FollowedVenueId$$Parcelable(FollowedVenueId followedVenueId) {
        this.followedVenueId = followedVenueId;
    }

    @Override
    public FollowedVenueId getParcel() {
        return this.followedVenueId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.followedVenueId, parcel, flags, new IdentityCollection());
    }

    public static void write(FollowedVenueId followedVenueId, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 from getKey means this object is new to the collection. For example, venue 7 written
        // twice yields its identity and 7, then the identity alone.
        int identity = identityMap.getKey(followedVenueId);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(followedVenueId));
            parcel.writeInt(followedVenueId.nIdVenue);
        }
    }

    public static FollowedVenueId read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FollowedVenueId) identityMap.get(identity);
        }
        // The object is registered under a reserved key before its venue id is read and under the
        // stream identity afterwards, so repeats of that identity resolve to this instance. The
        // read order must match write.
        int key = identityMap.reserve();
        FollowedVenueId followedVenueId = new FollowedVenueId();
        identityMap.put(key, followedVenueId);
        followedVenueId.nIdVenue = parcel.readInt();
        identityMap.put(identity, followedVenueId);
        return followedVenueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
