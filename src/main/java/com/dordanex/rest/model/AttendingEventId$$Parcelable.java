/*
 * Lets an AttendingEventId travel in an Android Parcel using Parceler's identity tracking. write
 * emits an identity int and, only for an object not yet seen in the current IdentityCollection,
 * the event id after it. read mirrors that order and reuses an already built instance when an
 * identity repeats. Each writeToParcel and createFromParcel starts a fresh IdentityCollection, so
 * identities match only within one top-level write or read.
 */
package com.dordanex.rest.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AttendingEventId$$Parcelable implements Parcelable, ParcelWrapper<AttendingEventId> {
    private AttendingEventId attendingEventId;
    public static final Parcelable.Creator<AttendingEventId$$Parcelable> CREATOR = new Parcelable.Creator<AttendingEventId$$Parcelable>() {

        @Override
        public AttendingEventId$$Parcelable createFromParcel(Parcel parcel) {
            return new AttendingEventId$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AttendingEventId$$Parcelable[] newArray(int size) {
            return new AttendingEventId$$Parcelable[size];
        }

    };

    public AttendingEventId$$Parcelable(AttendingEventId attendingEventId) {
        this.attendingEventId = attendingEventId;
    }

    @Override
    public AttendingEventId getParcel() {
        return this.attendingEventId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.attendingEventId, parcel, flags, new IdentityCollection());
    }

    public static void write(AttendingEventId attendingEventId, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written in this collection. For example, writing
        // one instance with id 42 twice emits its new identity and 42 the first time, then only
        // the identity.
        int identity = identityMap.getKey(attendingEventId);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(attendingEventId));
            parcel.writeInt(attendingEventId.nIdEvent);
        }
    }

    public static AttendingEventId read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (AttendingEventId) identityMap.get(identity);
        }
        // The new instance is added under a freshly reserved key before its field is read, then
        // under the identity from the stream, so a later read of the same identity returns this
        // same object. Fields must be read in the order write emitted them.
        int key = identityMap.reserve();
        AttendingEventId attendingEventId = new AttendingEventId();
        identityMap.put(key, attendingEventId);
        attendingEventId.nIdEvent = parcel.readInt();
        identityMap.put(identity, attendingEventId);
        return attendingEventId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
