/*
 * Turns a LocatedEvent into an Android Parcel and back, using Parceler's wrapper scheme. The
 * static write emits a key and then every field in a fixed order. It hands the nested Venue,
 * Artist, SocialUser, Promoter and music-genre objects to their own wrappers along with the same
 * IdentityCollection, so an object met twice is written once and afterwards only by its key. The
 * static read consumes the same sequence, rebuilds the graph and returns the already-built
 * instance for a repeated key. writeToParcel and the Creator each start a fresh
 * IdentityCollection, so keys resolve only within one parcel.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUser$$Parcelable;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LocatedEvent$$Parcelable
    implements Parcelable, ParcelWrapper<LocatedEvent>
{

    /**
     * Event carried across the parcel boundary; it is set by the constructor or by
     * createFromParcel and returned unchanged by getParcel.
     */
    private LocatedEvent locatedEvent;
    /**
     * Android looks up this static CREATOR field by name to rebuild the wrapper from a Parcel.
     */
    public final static Parcelable.Creator<LocatedEvent$$Parcelable> CREATOR = new Creator();

    public LocatedEvent$$Parcelable(LocatedEvent locatedEvent) {
        this.locatedEvent = locatedEvent;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A new IdentityCollection for each top-level write means shared-object keys start afresh
        // in every parcel.
        write(locatedEvent, parcel, i, new IdentityCollection());
    }

    public static void write(LocatedEvent locatedEvent, Parcel parcel, int flag, IdentityCollection identityCollection) {
        // getKey yields -1 when this instance has not yet been written to this parcel; any other
        // value is the key it was given earlier.
        int identity = identityCollection.getKey(locatedEvent);
        if (identity == -1) {
            // The key is written first so the reader can register the instance under it before the
            // fields follow.
            parcel.writeInt(identityCollection.put(locatedEvent));
            // From here on, the field order is the wire format. read must consume exactly the same
            // sequence, so adding, dropping or reordering a field here without the same change in
            // read shifts every later value.
            Venue$$Parcelable.write(locatedEvent.oVenue, parcel, flag, identityCollection);
            parcel.writeInt(locatedEvent.nIdEvent);
            if (locatedEvent.oLineUp == null) {
                // -1 marks a null list, distinct from an empty one. A null lineup writes only -1
                // and an empty one writes 0, and read restores null and an empty list
                // respectively. A lineup of two artists writes 2 followed by two Artist blocks.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(locatedEvent.oLineUp.size());
                for (Iterator iterator = locatedEvent.oLineUp.iterator();iterator.hasNext();) {
                    Artist$$Parcelable.write((Artist)iterator.next(), parcel, flag, identityCollection);
                }
            }
            parcel.writeString(locatedEvent.sExternalTicketUrl);
            parcel.writeInt(locatedEvent.nWillAttendCount);
            parcel.writeString(locatedEvent.sDescription);
            parcel.writeString(locatedEvent.sEndTime);
            parcel.writeString(locatedEvent.sName);
            if (locatedEvent.oAttendingUsers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(locatedEvent.oAttendingUsers.size());
                for (Iterator iterator = locatedEvent.oAttendingUsers.iterator();iterator.hasNext();) {
                    SocialUser$$Parcelable.write((SocialUser)iterator.next(), parcel, flag, identityCollection);
                }
            }
            parcel.writeInt(locatedEvent.nIsGuestListEnabled);
            parcel.writeString(locatedEvent.sHeaderImageUrl);
            parcel.writeString(locatedEvent.sPublished);
            parcel.writeString(locatedEvent.sGuestListLimitDate);
            Promoter$$Parcelable.write(locatedEvent.oPromoter, parcel, flag, identityCollection);
            parcel.writeString(locatedEvent.sGuestListPrice);
            parcel.writeString(locatedEvent.nBestPrice);
            parcel.writeString(locatedEvent.nTicketPrice);
            parcel.writeString(locatedEvent.sStartTime);
            parcel.writeString(locatedEvent.sGuestListDescription);
            parcel.writeString(locatedEvent.sVenueName);
            if (locatedEvent.oEventMusics == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(locatedEvent.oEventMusics.size());
                for (Iterator iterator = locatedEvent.oEventMusics.iterator();iterator.hasNext();) {
                    WhereToGoMusicGenre$$Parcelable.write((WhereToGoMusicGenre)iterator.next(), parcel, flag, identityCollection);
                }
            }
            parcel.writeInt(locatedEvent.nIdVenue);
        } else {
            // This event was already written, so only its key is emitted, which stops shared or
            // cyclic references from being expanded again.
            parcel.writeInt(identity);
        }
    }

    public LocatedEvent getParcel() {
        return locatedEvent;
    }

    public int describeContents() {
        return 0;
    }

    public static LocatedEvent read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        LocatedEvent result = null;
        // A key seen before means this object was already rebuilt from an earlier point in this
        // parcel.
        if (identityCollection.containsKey(identity)) {
            // A key that is reserved but not yet filled means the object is referenced while it is
            // still being built, which this reader cannot resolve, so it aborts.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (LocatedEvent) identityCollection.get(identity);
        } else {
            // The new instance is stored before any field is read, so a nested object that points
            // back to this event gets this same, still-filling instance.
            int reservation = identityCollection.reserve();
            LocatedEvent locatedEvent = new LocatedEvent();
            identityCollection.put(reservation, locatedEvent);
            locatedEvent.oVenue = Venue$$Parcelable.read(parcel, identityCollection);
            locatedEvent.nIdEvent = parcel.readInt();
            // Size prefix of the lineup. A negative value (the -1 written for null) leaves the
            // field null, and zero gives an empty list.
            int i = parcel.readInt();
            ArrayList arrayList = null;
            if (i < 0) {
                arrayList = null;
            } else {
                arrayList = new ArrayList(i);
                for (int index = 0;index < i;++index) {
                    arrayList.add(Artist$$Parcelable.read(parcel, identityCollection));
                }
            }
            locatedEvent.oLineUp = arrayList;
            locatedEvent.sExternalTicketUrl = parcel.readString();
            locatedEvent.nWillAttendCount = parcel.readInt();
            locatedEvent.sDescription = parcel.readString();
            locatedEvent.sEndTime = parcel.readString();
            locatedEvent.sName = parcel.readString();
            i = parcel.readInt();
            ArrayList userList = null;
            if (i < 0) {
                userList = null;
            } else {
                userList = new ArrayList(i);
                for (int index = 0;index < i;++index) {
                    userList.add(SocialUser$$Parcelable.read(parcel, identityCollection));
                }
            }
            locatedEvent.oAttendingUsers = userList;
            locatedEvent.nIsGuestListEnabled = parcel.readInt();
            locatedEvent.sHeaderImageUrl = parcel.readString();
            locatedEvent.sPublished = parcel.readString();
            locatedEvent.sGuestListLimitDate = parcel.readString();
            locatedEvent.oPromoter = Promoter$$Parcelable.read(parcel, identityCollection);
            locatedEvent.sGuestListPrice = parcel.readString();
            locatedEvent.nBestPrice = parcel.readString();
            locatedEvent.nTicketPrice = parcel.readString();
            locatedEvent.sStartTime = parcel.readString();
            locatedEvent.sGuestListDescription = parcel.readString();
            locatedEvent.sVenueName = parcel.readString();
            // The music list uses the same size prefix; the non-negative test here has the same
            // effect as the negative test used for the other two lists.
            i = parcel.readInt();
            arrayList = null;
            if (i >= 0) {
                arrayList = new ArrayList(i);
                for (int index = 0;index < i;++index) {
                    arrayList.add(WhereToGoMusicGenre$$Parcelable.read(parcel, identityCollection));
                }
            }
            locatedEvent.oEventMusics = arrayList;
            locatedEvent.nIdVenue = parcel.readInt();
            result = locatedEvent;
            // Records the finished event under the key read from the parcel, so later
            // back-references with that key return it.
            identityCollection.put(identity, locatedEvent);
        }
        return result;
    }

    private static class Creator
        implements android.os.Parcelable.Creator<LocatedEvent$$Parcelable>
    {

        @Override
        public LocatedEvent$$Parcelable[] newArray(int i) {
            return new LocatedEvent$$Parcelable[i];
        }

        @Override
        public LocatedEvent$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts its own IdentityCollection, matching the fresh one in
            // writeToParcel.
            return new LocatedEvent$$Parcelable(((LocatedEvent)LocatedEvent$$Parcelable.read(parcel, new IdentityCollection())));
        }
    }
}
