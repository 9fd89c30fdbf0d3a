/*
 * Converts a WhereToGoVenue to and from an Android Parcel, writing and reading its fields in one
 * fixed order. writeToParcel and the CREATOR each start a new IdentityCollection and hand it to
 * the static write and read methods. Those methods pass the same map to the nested Event, Artist,
 * VenueSchedule, WhereToGoMusicGenre and SocialUser converters, so an object reached twice is
 * written in full once and later only by its integer key. Every read call must consume values in
 * exactly the order write emits them, so any change to one method has to be mirrored in the other.
 */
package com.dordanex.model.whereToGo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.Artist;
import com.dordanex.model.Artist$$Parcelable;
import com.dordanex.model.Event;
import com.dordanex.model.Event$$Parcelable;
import com.dordanex.model.VenueAccessors;
import com.dordanex.model.VenueSchedule;
import com.dordanex.model.VenueSchedule$$Parcelable;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUser$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one venue so it can travel through Android APIs that accept Parcelable, while
 * ParcelWrapper lets callers unwrap it again through getParcel.
 */
public class WhereToGoVenue$$Parcelable
    implements Parcelable, ParcelWrapper<WhereToGoVenue>
{

    /**
     * The wrapped venue, held by reference: getParcel returns this same object, and writeToParcel
     * serialises it at the moment of the call.
     */
    private WhereToGoVenue whereToGoVenue;
    /**
     * Android uses this creator to rebuild the wrapper on the receiving side; createFromParcel
     * must read from the start of the data that writeToParcel produced.
     */
    public static final android.os.Parcelable.Creator<WhereToGoVenue$$Parcelable> CREATOR = new android.os.Parcelable.Creator() {

        public WhereToGoVenue$$Parcelable createFromParcel(Parcel in)
        {
            // A new identity map per top-level read keeps keys from one parcel from resolving
            // against objects read from another.
            return new WhereToGoVenue$$Parcelable(WhereToGoVenue$$Parcelable.read(in, new IdentityCollection()));
        }

        public WhereToGoVenue$$Parcelable[] newArray(int size)
        {
            return new WhereToGoVenue$$Parcelable[size];
        }

    }
;

    public WhereToGoVenue$$Parcelable(WhereToGoVenue venue)
    {
        whereToGoVenue = venue;
    }

    public int describeContents()
    {
        // Returns 0 because nothing written here is a file descriptor or other special object that
        // would need flagging.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Each top-level write gets its own identity map, so keys start afresh and match the fresh
        // map the creator uses when reading.
        write(whereToGoVenue, parcel, flags, new IdentityCollection());
    }

    public WhereToGoVenue getParcel()
    {
        return whereToGoVenue;
    }

    public static void write(WhereToGoVenue venue, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey yields -1 when this venue has not yet been written into the current parcel.
        int identity = identityMap.getKey(venue);
        if (identity != -1)
        {
            // Already written earlier in this parcel, so only its key is written; read resolves
            // the key back to the same instance, which also keeps reference cycles from recursing
            // forever.
            parcel.writeInt(identity);
        } else
        {
            // The new key goes out before any field so that read can register the venue under it
            // before reading nested objects that may point back to it.
            parcel.writeInt(identityMap.put(venue));
            if (venue.oVenueTomorrowEvents == null)
            {
                // A count of -1 marks a null list, so read can tell null apart from an empty list,
                // which is written as a count of 0.
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(venue.oVenueTomorrowEvents.size());
                Iterator iterator = venue.oVenueTomorrowEvents.iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    Event event = (Event)iterator.next();
                    // Nested events share this identity map, so an event that also appears in a
                    // later list is written there only as its key.
                    Event$$Parcelable.write(event, parcel, flags, identityMap);
                } while (true);
            }
            if (venue.oVenueEvents == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(venue.oVenueEvents.size());
                Iterator iterator = venue.oVenueEvents.iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    Event event1 = (Event)iterator.next();
                    Event$$Parcelable.write(event1, parcel, flags, identityMap);
                } while (true);
            }
            // From here on, values inherited from Venue go through VenueAccessors, presumably
            // because they are not reachable directly; scalar fields take one writeInt,
            // writeDouble or writeString each.
            parcel.writeInt(VenueAccessors.getIdVenue(venue));
            parcel.writeString(VenueAccessors.getName(venue));
            if (VenueAccessors.getVenueMusics(venue) == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(VenueAccessors.getVenueMusics(venue).size());
                Iterator iterator = VenueAccessors.getVenueMusics(venue).iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    WhereToGoMusicGenre musicGenre = (WhereToGoMusicGenre)iterator.next();
                    WhereToGoMusicGenre$$Parcelable.write(musicGenre, parcel, flags, identityMap);
                } while (true);
            }
            parcel.writeString(VenueAccessors.getLogoImageUrl(venue));
            parcel.writeInt(VenueAccessors.getHasParking(venue));
            parcel.writeDouble(VenueAccessors.getLatitude(venue));
            parcel.writeDouble(VenueAccessors.getLongitude(venue));
            parcel.writeString(VenueAccessors.getTicketPrice(venue));
            parcel.writeInt(VenueAccessors.getAddressIdState(venue));
            parcel.writeString(VenueAccessors.getAddressStreet(venue));
            parcel.writeString(VenueAccessors.getAddressCity(venue));
            parcel.writeString(VenueAccessors.getAddressZipCode(venue));
            // This list is written separately from oVenueEvents above. If both contain the same
            // Event instance, the second occurrence costs only its key, because the identity map
            // already holds it.
            if (VenueAccessors.getVenueEvents(venue) == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(VenueAccessors.getVenueEvents(venue).size());
                Iterator iterator = VenueAccessors.getVenueEvents(venue).iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    Event event2 = (Event)iterator.next();
                    Event$$Parcelable.write(event2, parcel, flags, identityMap);
                } while (true);
            }
            parcel.writeInt(VenueAccessors.getHasObligatoryPurchase(venue));
            parcel.writeInt(VenueAccessors.getHasSmokersArea(venue));
            parcel.writeString(VenueAccessors.getDescription(venue));
            parcel.writeString(VenueAccessors.getVenueUrl(venue));
            if (VenueAccessors.getResidentDjs(venue) == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(VenueAccessors.getResidentDjs(venue).size());
                Iterator iterator = VenueAccessors.getResidentDjs(venue).iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    Artist artist = (Artist)iterator.next();
                    Artist$$Parcelable.write(artist, parcel, flags, identityMap);
                } while (true);
            }
            parcel.writeString(VenueAccessors.getHeaderImageUrl(venue));
            // Schedules, resident DJs and following users use the same count-then-elements layout,
            // each delegating elements to its own converter.
            if (VenueAccessors.getVenueSchedule(venue) == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(VenueAccessors.getVenueSchedule(venue).size());
                Iterator iterator = VenueAccessors.getVenueSchedule(venue).iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    VenueSchedule venueSchedule = (VenueSchedule)iterator.next();
                    VenueSchedule$$Parcelable.write(venueSchedule, parcel, flags, identityMap);
                } while (true);
            }
            parcel.writeInt(VenueAccessors.getIdBusiness(venue));
            parcel.writeInt(VenueAccessors.getFollowersCount(venue));
            parcel.writeInt(VenueAccessors.getHasTerrace(venue));
            parcel.writeInt(VenueAccessors.getIsEventual(venue));
            if (VenueAccessors.getVenueFollowingUsers(venue) == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(VenueAccessors.getVenueFollowingUsers(venue).size());
                Iterator iterator = VenueAccessors.getVenueFollowingUsers(venue).iterator();
                do
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    SocialUser socialUser = (SocialUser)iterator.next();
                    SocialUser$$Parcelable.write(socialUser, parcel, flags, identityMap);
                } while (true);
            }
            parcel.writeString(VenueAccessors.getDrinkPrice(venue));
            // Last value written; read ends with setAddressIdCountry, and the two sequences must
            // stay aligned one for one.
            parcel.writeInt(VenueAccessors.getAddressIdCountry(venue));
        }
    }

    /**
     * Rebuilds a venue from the parcel's current position, consuming exactly what write produced
     * for it, including every nested object, so the caller can keep reading after it returns.
     */
    public static WhereToGoVenue read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A key already in the map means the venue was read earlier in this parcel, or is still
        // being read further up the call stack.
        if (identityMap.containsKey(identity))
        {
            // A reserved key that has no finished object behind it means the data refers back to
            // an object that cannot yet be returned, so reading stops with an exception.
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                // Returning the stored instance rather than a copy keeps shared references shared
                // after reading.
                return (WhereToGoVenue)identityMap.get(identity);
            }
        }
        // The empty venue is registered before any field is read, so a nested object that refers
        // back to this venue resolves to this instance instead of starting another read.
        int reservation = identityMap.reserve();
        WhereToGoVenue venue = new WhereToGoVenue();
        identityMap.put(reservation, venue);
        // The count is -1 for a null list. For example, 2 leads to two Event reads added in order,
        // and 0 gives an empty list.
        int tomorrowEventsSize = parcel.readInt();
        java.util.ArrayList tomorrowEvents = null;
        if (tomorrowEventsSize >= 0)
        {
            // Capacity is set from the count so the list does not grow while it is filled.
            ArrayList readTomorrowEvents = new ArrayList(tomorrowEventsSize);
            for (int index = 0; index < tomorrowEventsSize; index++)
            {
                readTomorrowEvents.add(Event$$Parcelable.read(parcel, identityMap));
            }

            tomorrowEvents = readTomorrowEvents;
        }
        venue.oVenueTomorrowEvents = tomorrowEvents;
        int eventsSize = parcel.readInt();
        java.util.ArrayList events = null;
        if (eventsSize >= 0)
        {
            ArrayList readEvents = new ArrayList(eventsSize);
            for (int index = 0; index < eventsSize; index++)
            {
                readEvents.add(Event$$Parcelable.read(parcel, identityMap));
            }

            events = readEvents;
        }
        // Assigned directly because the field is visible within this package, while inherited
        // fields below go through the setters.
        venue.oVenueEvents = events;
        // Scalar reads must follow the exact type and order of the writes; reading an int where a
        // string was written shifts every value after it.
        VenueAccessors.setIdVenue(venue, parcel.readInt());
        VenueAccessors.setName(venue, parcel.readString());
        int musicGenresSize = parcel.readInt();
        java.util.ArrayList musicGenres = null;
        if (musicGenresSize >= 0)
        {
            ArrayList readMusicGenres = new ArrayList(musicGenresSize);
            for (int index = 0; index < musicGenresSize; index++)
            {
                readMusicGenres.add(WhereToGoMusicGenre$$Parcelable.read(parcel, identityMap));
            }

            musicGenres = readMusicGenres;
        }
        VenueAccessors.setVenueMusics(venue, musicGenres);
        VenueAccessors.setLogoImageUrl(venue, parcel.readString());
        VenueAccessors.setHasParking(venue, parcel.readInt());
        VenueAccessors.setLatitude(venue, parcel.readDouble());
        VenueAccessors.setLongitude(venue, parcel.readDouble());
        VenueAccessors.setTicketPrice(venue, parcel.readString());
        VenueAccessors.setAddressIdState(venue, parcel.readInt());
        VenueAccessors.setAddressStreet(venue, parcel.readString());
        VenueAccessors.setAddressCity(venue, parcel.readString());
        VenueAccessors.setAddressZipCode(venue, parcel.readString());
        // Mirrors the separate venue-events list in write, which sits between the zip code and the
        // obligatory-purchase flag.
        int venueEventsSize = parcel.readInt();
        java.util.ArrayList venueEvents = null;
        if (venueEventsSize >= 0)
        {
            ArrayList readVenueEvents = new ArrayList(venueEventsSize);
            for (int index = 0; index < venueEventsSize; index++)
            {
                readVenueEvents.add(Event$$Parcelable.read(parcel, identityMap));
            }

            venueEvents = readVenueEvents;
        }
        VenueAccessors.setVenueEvents(venue, venueEvents);
        VenueAccessors.setHasObligatoryPurchase(venue, parcel.readInt());
        VenueAccessors.setHasSmokersArea(venue, parcel.readInt());
        VenueAccessors.setDescription(venue, parcel.readString());
        VenueAccessors.setVenueUrl(venue, parcel.readString());
        // Resident DJs are read as Artist objects, matching the Artist converter used for them in
        // write.
        int artistsSize = parcel.readInt();
        java.util.ArrayList artists = null;
        if (artistsSize >= 0)
        {
            ArrayList readArtists = new ArrayList(artistsSize);
            for (int index = 0; index < artistsSize; index++)
            {
                readArtists.add(Artist$$Parcelable.read(parcel, identityMap));
            }

            artists = readArtists;
        }
        VenueAccessors.setResidentDjs(venue, artists);
        VenueAccessors.setHeaderImageUrl(venue, parcel.readString());
        int schedulesSize = parcel.readInt();
        java.util.ArrayList schedules = null;
        if (schedulesSize >= 0)
        {
            ArrayList readSchedules = new ArrayList(schedulesSize);
            for (int index = 0; index < schedulesSize; index++)
            {
                readSchedules.add(VenueSchedule$$Parcelable.read(parcel, identityMap));
            }

            schedules = readSchedules;
        }
        VenueAccessors.setVenueSchedule(venue, schedules);
        VenueAccessors.setIdBusiness(venue, parcel.readInt());
        VenueAccessors.setFollowersCount(venue, parcel.readInt());
        VenueAccessors.setHasTerrace(venue, parcel.readInt());
        VenueAccessors.setIsEventual(venue, parcel.readInt());
        // Following users close the list section and are read as SocialUser objects through the
        // shared identity map.
        int socialUsersSize = parcel.readInt();
        java.util.ArrayList socialUsers = null;
        if (socialUsersSize >= 0)
        {
            ArrayList readSocialUsers = new ArrayList(socialUsersSize);
            for (int index = 0; index < socialUsersSize; index++)
            {
                readSocialUsers.add(SocialUser$$Parcelable.read(parcel, identityMap));
            }

            socialUsers = readSocialUsers;
        }
        VenueAccessors.setVenueFollowingUsers(venue, socialUsers);
        VenueAccessors.setDrinkPrice(venue, parcel.readString());
        VenueAccessors.setAddressIdCountry(venue, parcel.readInt());
        // Records the finished venue under the key read at the start, so later references to that
        // key in the same parcel resolve to this object.
        identityMap.put(identity, venue);
        return venue;
    }


}
