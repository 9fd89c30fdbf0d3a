/*
 * Converts an Event to and from an Android Parcel through the Parceler library, so an event with
 * its line-up, attending users, promoter and music genres can travel between components.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and hand it to the static
 * write or read. Those pass the same collection down to the Artist, SocialUser, Promoter and
 * WhereToGoMusicGenre converters. The collection gives each object an integer id, so an instance
 * met twice is written once and read back as the same reference. Fields must be read in exactly
 * the order they are written, since a Parcel holds only an unlabelled sequence of values.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.social.SocialUser$$Parcelable;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event$$Parcelable
    implements Parcelable, ParcelWrapper<com.dordanex.model.Event>
{

    /**
     * The wrapped event, set by the constructor and returned unchanged by getParcel.
     */
    private com.dordanex.model.Event event;

    public Event$$Parcelable(com.dordanex.model.Event event) {
        this.event = event;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection for each top-level write means ids only need to be unique
        // within one parcel.
        write(event, parcel, flags, new IdentityCollection());
    }

    public static void write(com.dordanex.model.Event updatedEvent, Parcel parcel, int flags, IdentityCollection context) {
        // getKey yields -1 for an object not yet written to this parcel; any other value is the id
        // it was given earlier.
        int startId = context.getKey(updatedEvent);
        if (startId == -1) {
            // put registers the event and returns its new id, which is written first so read can
            // tell a full record from a back-reference.
            parcel.writeInt(context.put(updatedEvent));
                    parcel.writeInt(updatedEvent.nIdEvent);
        // A null list is written as size -1, which read turns back into null; an empty list writes
        // 0 and reads back as an empty ArrayList.
        if (updatedEvent.oLineUp == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(updatedEvent.oLineUp.size());
            for (com.dordanex.model.Artist artist : updatedEvent . oLineUp) {
                Artist$$Parcelable.write(artist, parcel, flags, context);
            }
        }
                parcel.writeString(updatedEvent.sExternalTicketUrl);
                parcel.writeInt(updatedEvent.nWillAttendCount);
                parcel.writeString(updatedEvent.sDescription);
                parcel.writeString(updatedEvent.sEndTime);
                parcel.writeString(updatedEvent.sName);
        if (updatedEvent.oAttendingUsers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(updatedEvent.oAttendingUsers.size());
            for (com.dordanex.model.social.SocialUser socialUser : updatedEvent . oAttendingUsers) {
                SocialUser$$Parcelable.write(socialUser, parcel, flags, context);
            }
        }
                parcel.writeInt(updatedEvent.nIsGuestListEnabled);
                parcel.writeString(updatedEvent.sHeaderImageUrl);
                parcel.writeString(updatedEvent.sPublished);
                parcel.writeString(updatedEvent.sGuestListLimitDate);
                // The promoter goes through its own converter with the shared collection, so a
                // promoter shared by several objects in one parcel is stored once.
                Promoter$$Parcelable.write(updatedEvent.oPromoter, parcel, flags, context);
                parcel.writeString(updatedEvent.sGuestListPrice);
                parcel.writeString(updatedEvent.nBestPrice);
                parcel.writeString(updatedEvent.nTicketPrice);
                parcel.writeString(updatedEvent.sStartTime);
                parcel.writeString(updatedEvent.sGuestListDescription);
                parcel.writeString(updatedEvent.sVenueName);
        if (updatedEvent.oEventMusics == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(updatedEvent.oEventMusics.size());
            for (com.dordanex.model.whereToGo.WhereToGoMusicGenre musicGenre : updatedEvent . oEventMusics) {
                WhereToGoMusicGenre$$Parcelable.write(musicGenre, parcel, flags, context);
            }
        }
                parcel.writeInt(updatedEvent.nIdVenue);
        } else {
            // For an event already in this parcel only its id is written; reaching the same Event
            // twice gives one full record and then just that id.
            parcel.writeInt(startId);
        }
    }

    @Override
    public com.dordanex.model.Event getParcel() {
        return event;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild the wrapper; each createFromParcel starts a
     * fresh IdentityCollection to mirror writeToParcel.
     */
    public static final Parcelable.Creator<Event$$Parcelable> CREATOR = new Creator<Event$$Parcelable>() {


        @Override
        public Event$$Parcelable createFromParcel(Parcel parcel) {
            return new Event$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Event$$Parcelable[] newArray(int size) {
            return new Event$$Parcelable[size];
        }

    };

    public static com.dordanex.model.Event read(Parcel parcel, IdentityCollection context) {
        int id = parcel.readInt();
        // A known id is a back-reference and returns the stored instance, unless its slot is still
        // only reserved, in which case the loop cannot be resolved and an exception is thrown.
        if (context.containsKey(id)) {
            if (context.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }return (com.dordanex.model.Event)context.get(id);
        }
        // The empty event is registered under a reserved slot before any field is read, so nested
        // objects that refer back to it resolve while it is still being filled.
        int reservation = context.reserve();
        com.dordanex.model.Event readEvent = new com.dordanex.model.Event();
        context.put(reservation,
        readEvent);
        int lineUpSize;
        java.util.ArrayList<com.dordanex.model.Artist> lineUp;
        int attendingUsersSize;
        java.util.ArrayList<com.dordanex.model.social.SocialUser> attendingUsers;
        int musicsSize;
        java.util.ArrayList<com.dordanex.model.whereToGo.WhereToGoMusicGenre> musics;
        int idVenue;
        readEvent.nIdEvent = parcel.readInt();
        lineUpSize = parcel.readInt();
        // Any negative size, not only -1, is taken as a null list.
        if (lineUpSize < 0) {
            lineUp = null;
        } else {
            lineUp = new java.util.ArrayList<com.dordanex.model.Artist>(lineUpSize);
            for (int i = 0; i < lineUpSize; i++) {
                lineUp.add((Artist$$Parcelable.read(parcel, context)));
            }
        }
        readEvent.oLineUp = lineUp;
        readEvent.sExternalTicketUrl = parcel.readString();
        readEvent.nWillAttendCount = parcel.readInt();
        readEvent.sDescription = parcel.readString();
        readEvent.sEndTime = parcel.readString();
        readEvent.sName = parcel.readString();
        attendingUsersSize = parcel.readInt();
        if (attendingUsersSize < 0) {
            attendingUsers = null;
        } else {
            attendingUsers = new java.util.ArrayList<com.dordanex.model.social.SocialUser>(attendingUsersSize);
            for (int i = 0; i < attendingUsersSize; i++) {
                attendingUsers.add((SocialUser$$Parcelable.read(parcel, context)));
            }
        }
        readEvent.oAttendingUsers = attendingUsers;
        readEvent.nIsGuestListEnabled = parcel.readInt();
        readEvent.sHeaderImageUrl = parcel.readString();
        readEvent.sPublished = parcel.readString();
        readEvent.sGuestListLimitDate = parcel.readString();
        readEvent.oPromoter = (Promoter$$Parcelable.read(parcel, context));
        readEvent.sGuestListPrice = parcel.readString();
        // Prices travel as strings in both directions, so no parsing or formatting happens at this
        // step.
        readEvent.nBestPrice = parcel.readString();
        readEvent.nTicketPrice = parcel.readString();
        readEvent.sStartTime = parcel.readString();
        readEvent.sGuestListDescription = parcel.readString();
        readEvent.sVenueName = parcel.readString();
        musicsSize = parcel.readInt();
        if (musicsSize < 0) {
            musics = null;
        } else {
            musics = new java.util.ArrayList<com.dordanex.model.whereToGo.WhereToGoMusicGenre>(musicsSize);
            for (int i = 0; i < musicsSize; i++) {
                musics.add((WhereToGoMusicGenre$$Parcelable.read(parcel, context)));
            }
        }
        readEvent.oEventMusics = musics;
        idVenue = parcel.readInt();
        readEvent.nIdVenue = idVenue;
        // The finished event is stored under the id read from the parcel, so later back-references
        // to that id return this instance.
        context.put(id,
        readEvent);
        return readEvent;
    }

}
