/*
 * Parcels a CompleteArtist for Android. It writes its own venues, biography, and upcoming and past
 * events first, then the inherited Artist fields in the same order Artist$$Parcelable uses. read
 * consumes the values in exactly that order, so any change to one side must be matched on the
 * other. Instances are tracked in an IdentityCollection: a first occurrence writes a new key
 * followed by its fields, and a repeat writes just the key. Nested venues, events, users and
 * genres are written and read with the same map, so objects shared among them stay shared.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.artists.ArtistEvent;
import com.dordanex.model.artists.ArtistEvent$$Parcelable;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUser$$Parcelable;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre$$Parcelable;
import com.dordanex.rest.model.FollowingArtistHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CompleteArtist$$Parcelable implements Parcelable, ParcelWrapper<CompleteArtist> {
    private CompleteArtist completeArtist;

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<CompleteArtist$$Parcelable> CREATOR = new Parcelable.Creator<CompleteArtist$$Parcelable>() {
        public CompleteArtist$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per parcel means back-references only resolve inside this
            // one parcel.
            return new CompleteArtist$$Parcelable(CompleteArtist$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public CompleteArtist$$Parcelable[] newArray(int size) {
            return new CompleteArtist$$Parcelable[size];
        }
    };
    public CompleteArtist$$Parcelable(CompleteArtist wrappedArtist) {
        completeArtist = wrappedArtist;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // As on the read side, each top-level write starts with an empty identity map.
        write(completeArtist, parcel, flags, new IdentityCollection());
    }

    public static void write(CompleteArtist completeArtist, Parcel parcel, int flags, IdentityCollection identityMap
          ) {
        // -1 means this instance has not been written yet in this parcel.
        int identity = identityMap.getKey(completeArtist);
        if (identity != -1) {
            // Writing only the existing key lets read return the instance it already built instead
            // of a new copy.
            parcel.writeInt(identity);
        } else {
            // The new key comes first so read can register the instance before its nested records.
            parcel.writeInt(identityMap.put(completeArtist));
            if (completeArtist.oVenues == null) {
                // Lists use a size prefix with -1 for null; an empty list writes 0 and no
                // elements.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(completeArtist.oVenues.size());
                for (Venue venue : completeArtist.oVenues) {
                    Venue$$Parcelable.write(venue, parcel, flags, identityMap);
                }
            }
            parcel.writeString(completeArtist.sBiography);
            // Upcoming and past events share one wrapper and one identity map, so an event present
            // in both lists is stored once and referenced by key the second time.
            if (completeArtist.oUpcomingEvents == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(completeArtist.oUpcomingEvents.size());
                for (ArtistEvent upcomingEvent : completeArtist.oUpcomingEvents) {
                    ArtistEvent$$Parcelable.write(upcomingEvent, parcel, flags, identityMap);
                }
            }
            if (completeArtist.oPastEvents == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(completeArtist.oPastEvents.size());
                for (ArtistEvent pastEvent : completeArtist.oPastEvents) {
                    ArtistEvent$$Parcelable.write(pastEvent, parcel, flags, identityMap);
                }
            }
            if (completeArtist.oArtistFollowingUsers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(completeArtist.oArtistFollowingUsers.size());
                for (SocialUser socialUser : completeArtist.oArtistFollowingUsers) {
                    SocialUser$$Parcelable.write(socialUser, parcel, flags, identityMap);
                }
            }
            parcel.writeString(completeArtist.sOriginalUrl);
            parcel.writeString(completeArtist.sPreviewUrl);
            if (completeArtist.oMusicGenres == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(completeArtist.oMusicGenres.size());
                for (WhereToGoMusicGenre musicGenre : completeArtist.oMusicGenres) {
                    WhereToGoMusicGenre$$Parcelable.write(musicGenre, parcel, flags, identityMap);
                }
            }
            parcel.writeInt(completeArtist.nFollowersCount);
            parcel.writeString(completeArtist.sDataSource);
            // Id, name and image URL go through FollowingArtistHelper rather than direct field
            // access, and must stay last both here and in read.
            parcel.writeInt(FollowingArtistHelper.getIdArtist(completeArtist));
            parcel.writeString(FollowingArtistHelper.getName(completeArtist));
            parcel.writeString(FollowingArtistHelper.getImageUrl(completeArtist));
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public CompleteArtist getParcel() {
        // Returns the wrapped instance, either the one passed to the constructor or the one
        // rebuilt by CREATOR.
        return completeArtist;
    }

    public static CompleteArtist read(Parcel parcel, IdentityCollection identityMap
          ) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key has no instance yet, so the stream refers back into an object still
            // under construction, and deserialization stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CompleteArtist) identityMap.get(identity);
        }
        // The empty CompleteArtist is registered before any field is read, so nested records
        // pointing back at it resolve to this object.
        int reservation = identityMap.reserve();
        CompleteArtist completeArtist = new CompleteArtist();
        identityMap.put(reservation, completeArtist);
        int venuesCount = parcel.readInt();
        ArrayList<Venue> venues;
        // A negative count rebuilds null, matching the -1 written for a null list.
        if (venuesCount < 0) {
            venues = null;
        } else {
            // Capacity is set from the count; for example, 3 venues reserve 3 slots and read 3
            // venue records.
            venues = new ArrayList<Venue>(venuesCount);
            for (int i = 0; i < venuesCount; i++) {
                venues.add(Venue$$Parcelable.read(parcel, identityMap));
            }
        }
        completeArtist.oVenues = venues;
        completeArtist.sBiography = parcel.readString();
        int upcomingEventsCount = parcel.readInt();
        ArrayList<ArtistEvent> upcomingEvents;
        if (upcomingEventsCount < 0) {
            upcomingEvents = null;
        } else {
            upcomingEvents = new ArrayList<ArtistEvent>(upcomingEventsCount);
            for (int i = 0; i < upcomingEventsCount; i++) {
                upcomingEvents.add(ArtistEvent$$Parcelable.read(parcel, identityMap));
            }
        }
        completeArtist.oUpcomingEvents = upcomingEvents;
        int pastEventsCount = parcel.readInt();
        ArrayList<ArtistEvent> pastEvents;
        if (pastEventsCount < 0) {
            pastEvents = null;
        } else {
            pastEvents = new ArrayList<ArtistEvent>(pastEventsCount);
            for (int i = 0; i < pastEventsCount; i++) {
                pastEvents.add(ArtistEvent$$Parcelable.read(parcel, identityMap));
            }
        }
        completeArtist.oPastEvents = pastEvents;
        int followingUsersCount = parcel.readInt();
        ArrayList<SocialUser> followingUsers;
        if (followingUsersCount < 0) {
            followingUsers = null;
        } else {
            followingUsers = new ArrayList<SocialUser>(followingUsersCount);
            for (int i = 0; i < followingUsersCount; i++) {
                followingUsers.add(SocialUser$$Parcelable.read(parcel, identityMap));
            }
        }
        completeArtist.oArtistFollowingUsers = followingUsers;
        // The inherited Artist fields start here, in the same order Artist$$Parcelable reads them.
        completeArtist.sOriginalUrl = parcel.readString();
        completeArtist.sPreviewUrl = parcel.readString();
        int musicGenresCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> musicGenres;
        if (musicGenresCount < 0) {
            musicGenres = null;
        } else {
            musicGenres = new ArrayList<WhereToGoMusicGenre>(musicGenresCount);
            for (int i = 0; i < musicGenresCount; i++) {
                musicGenres.add(WhereToGoMusicGenre$$Parcelable.read(parcel, identityMap));
            }
        }
        completeArtist.oMusicGenres = musicGenres;
        completeArtist.nFollowersCount = parcel.readInt();
        completeArtist.sDataSource = parcel.readString();
        FollowingArtistHelper.setIdArtist(completeArtist, parcel.readInt());
        FollowingArtistHelper.setName(completeArtist, parcel.readString());
        FollowingArtistHelper.setImageUrl(completeArtist, parcel.readString());
        // Records the finished object under the stream key for later back-references.
        identityMap.put(identity, completeArtist);
        return completeArtist;
    }
}
