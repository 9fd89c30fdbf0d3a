/*
 * Flattens an ArtistEvent into an Android Parcel and rebuilds it. Parceler's IdentityCollection
 * lets an object that appears twice be written once and then referred to by its key. write stores
 * an identity key and then each field through EventAccessor in a fixed order. It hands nested
 * artists, attending users, the promoter and music genres to their own Parcelable classes with the
 * same IdentityCollection. read takes the values back in exactly that order, so any change to the
 * field order must be made the same way on both sides.
 */
package com.dordanex.model.artists;

import android.os.Parcelable;

import com.dordanex.model.Artist$$Parcelable;
import com.dordanex.model.EventAccessor;
import com.dordanex.model.Promoter$$Parcelable;
import com.dordanex.model.social.SocialUser$$Parcelable;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class ArtistEvent$$Parcelable implements android.os.Parcelable, ParcelWrapper<com.dordanex.model.artists.ArtistEvent> {
    /**
     * The wrapped event: writeToParcel serialises it, getParcel hands it back, and CREATOR fills
     * it with the object built by read.
     */
    private com.dordanex.model.artists.ArtistEvent artistEvent;

    public ArtistEvent$$Parcelable(com.dordanex.model.artists.ArtistEvent artistEvent$$2) {
        this.artistEvent = artistEvent$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new IdentityCollection for each call means keys only link objects inside this one
        // parcel.
        write(artistEvent, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes either a back-reference or a full record. If the event was already written to this
     * parcel, only its existing key goes out. Otherwise put assigns a new key, and that key is
     * written before the fields so read can register the instance first.
     */
    public static void write(com.dordanex.model.artists.ArtistEvent artistEvent$$2, android.os.Parcel parcel$$0, int flags, IdentityCollection identity) {
        int identity$$1 = identity.getKey(artistEvent$$2);
        if (identity$$1 != -1) {
            parcel$$0.writeInt(identity$$1);
        } else {
            parcel$$0.writeInt(identity.put(artistEvent$$2));
            parcel$$0.writeInt(EventAccessor.getEventId(artistEvent$$2));
            // a count of -1 stands for a null list
            if (EventAccessor.getLineUp(artistEvent$$2) == null) {
                parcel$$0.writeInt(-1);
            } else {
                // A non-null list is written as its size followed by one record per element. Two
                // artists write 2 and then two Artist records, while an empty list writes just 0
                // and reads back as an empty list rather than null.
                parcel$$0.writeInt(EventAccessor.getLineUp(artistEvent$$2).size());
                for (com.dordanex.model.Artist artist$$1 : EventAccessor.getLineUp(artistEvent$$2)) {
                    // Passing the same identity means an artist shared with another part of the
                    // object graph is written once and referenced by key afterwards.
                    Artist$$Parcelable.write(artist$$1, parcel$$0, flags, identity);
                }
            }
            parcel$$0.writeString(EventAccessor.getExternalTicketUrl(artistEvent$$2));
            parcel$$0.writeInt(EventAccessor.getWillAttendCount(artistEvent$$2));
            parcel$$0.writeString(EventAccessor.getDescription(artistEvent$$2));
            parcel$$0.writeString(EventAccessor.getEndTime(artistEvent$$2));
            parcel$$0.writeString(EventAccessor.getName(artistEvent$$2));
            if (EventAccessor.getAttendingUsers(artistEvent$$2) == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(EventAccessor.getAttendingUsers(artistEvent$$2).size());
                for (com.dordanex.model.social.SocialUser socialUser$$2 : EventAccessor.getAttendingUsers(artistEvent$$2)) {
                    SocialUser$$Parcelable.write(socialUser$$2, parcel$$0, flags, identity);
                }
            }
            parcel$$0.writeInt(EventAccessor.getGuestListEnabled(artistEvent$$2));
            parcel$$0.writeString(EventAccessor.getHeaderImageUrl(artistEvent$$2));
            parcel$$0.writeString(EventAccessor.getPublished(artistEvent$$2));
            parcel$$0.writeString(EventAccessor.getGuestListLimitDate(artistEvent$$2));
            // The promoter goes to Promoter$$Parcelable with no null check here, so that class
            // decides how a missing promoter is written.
            Promoter$$Parcelable.write(EventAccessor.getPromoter(artistEvent$$2), parcel$$0, flags, identity);
            parcel$$0.writeString(EventAccessor.getGuestListPrice(artistEvent$$2));
            parcel$$0.writeString(EventAccessor.getBestPrice(artistEvent$$2));
            parcel$$0.writeString(EventAccessor.getTicketPrice(artistEvent$$2));
            parcel$$0.writeString(EventAccessor.getStartTime(artistEvent$$2));
            parcel$$0.writeString(EventAccessor.getGuestListDescription(artistEvent$$2));
            parcel$$0.writeString(EventAccessor.getVenueName(artistEvent$$2));
            if (EventAccessor.getEventMusics(artistEvent$$2) == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(EventAccessor.getEventMusics(artistEvent$$2).size());
                for (com.dordanex.model.whereToGo.WhereToGoMusicGenre whereToGoMusicGenre$$1 : EventAccessor.getEventMusics(artistEvent$$2)) {
                    WhereToGoMusicGenre$$Parcelable.write(whereToGoMusicGenre$$1, parcel$$0, flags, identity);
                }
            }
            // The venue id is the last value written and read, so any new field must be appended
            // in the same place in both write and read.
            parcel$$0.writeInt(EventAccessor.getVenueId(artistEvent$$2));
        }
    }

    @Override
    public com.dordanex.model.artists.ArtistEvent getParcel() {
        return artistEvent;
    }

    /**
     * Android uses this to rebuild the wrapper from a parcel; each createFromParcel starts a fresh
     * IdentityCollection, matching writeToParcel.
     */
    public static final Parcelable.Creator<ArtistEvent$$Parcelable> CREATOR = new Creator<ArtistEvent$$Parcelable>() {
        public ArtistEvent$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new ArtistEvent$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        public ArtistEvent$$Parcelable[] newArray(int size) {
            return new ArtistEvent$$Parcelable[size];
        }
    };

    /**
     * Reads the key that write put first. If that key is already in identity, the event was
     * rebuilt earlier in this parcel, so the existing instance is returned and no fields are read.
     */
    public static com.dordanex.model.artists.ArtistEvent read(android.os.Parcel parcel$$2, IdentityCollection identity) {
        int identity$$2 = parcel$$2.readInt();
        if (identity.containsKey(identity$$2)) {
            // A reserved key means the object is still being built and has no instance to hand
            // out, so deserialisation stops with an exception.
            if (identity.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.dordanex.model.artists.ArtistEvent) identity.get(identity$$2);
        }
        // The new instance is stored under a freshly reserved key before any field is read, so a
        // nested record that refers back to this event resolves to the same object.
        int identity$$3 = identity.reserve();
        com.dordanex.model.artists.ArtistEvent artistEvent$$3;
        artistEvent$$3 = new com.dordanex.model.artists.ArtistEvent();
        identity.put(identity$$3, artistEvent$$3);
        EventAccessor.setEventId(artistEvent$$3, parcel$$2.readInt());
        int count$$1 = parcel$$2.readInt();
        ArrayList<com.dordanex.model.Artist> list$$1;
        // Any negative count, not only -1, gives a null list; a count of 0 gives an empty
        // ArrayList.
        if (count$$1 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new ArrayList<>(count$$1);
            for (int i$$1 = 0; i$$1 < count$$1; i$$1++) {
                list$$1.add(Artist$$Parcelable.read(parcel$$2, identity));
            }
        }
        EventAccessor.setLineUp(artistEvent$$3, list$$1);
        EventAccessor.setExternalTicketUrl(artistEvent$$3, parcel$$2.readString());
        EventAccessor.setWillAttendCount(artistEvent$$3, parcel$$2.readInt());
        EventAccessor.setDescription(artistEvent$$3, parcel$$2.readString());
        EventAccessor.setEndTime(artistEvent$$3, parcel$$2.readString());
        EventAccessor.setName(artistEvent$$3, parcel$$2.readString());
        int count$$2 = parcel$$2.readInt();
        ArrayList<com.dordanex.model.social.SocialUser> list$$2;
        if (count$$2 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new ArrayList<>(count$$2);
            for (int i$$2 = 0; i$$2 < count$$2; i$$2++) {
                list$$2.add(SocialUser$$Parcelable.read(parcel$$2, identity));
            }
        }
        EventAccessor.setAttendingUsers(artistEvent$$3, list$$2);
        EventAccessor.setGuestListEnabled(artistEvent$$3, parcel$$2.readInt());
        EventAccessor.setHeaderImageUrl(artistEvent$$3, parcel$$2.readString());
        EventAccessor.setPublished(artistEvent$$3, parcel$$2.readString());
        EventAccessor.setGuestListLimitDate(artistEvent$$3, parcel$$2.readString());
        // The promoter is read at the same position write put it, between the guest-list limit
        // date and the guest-list price.
        EventAccessor.setPromoter(artistEvent$$3, com.dordanex.model.Promoter$$Parcelable.read(parcel$$2, identity));
        EventAccessor.setGuestListPrice(artistEvent$$3, parcel$$2.readString());
        EventAccessor.setBestPrice(artistEvent$$3, parcel$$2.readString());
        EventAccessor.setTicketPrice(artistEvent$$3, parcel$$2.readString());
        EventAccessor.setStartTime(artistEvent$$3, parcel$$2.readString());
        EventAccessor.setGuestListDescription(artistEvent$$3, parcel$$2.readString());
        EventAccessor.setVenueName(artistEvent$$3, parcel$$2.readString());
        int count$$3 = parcel$$2.readInt();
        java.util.ArrayList<com.dordanex.model.whereToGo.WhereToGoMusicGenre> list$$3;
        if (count$$3 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new ArrayList<>(count$$3);
            for (int i$$3 = 0; i$$3 < count$$3; i$$3++) {
                list$$3.add(WhereToGoMusicGenre$$Parcelable.read(parcel$$2, identity));
            }
        }
        EventAccessor.setEventMusics(artistEvent$$3, list$$3);
        EventAccessor.setVenueId(artistEvent$$3, parcel$$2.readInt());
        // Finally registers the event under the key read from the parcel, which later
        // back-references in this parcel use.
        identity.put(identity$$2, artistEvent$$3);
        return artistEvent$$3;
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are declared.
        return 0;
    }
}
