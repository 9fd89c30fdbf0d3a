/*
 * Flattens a Venue into an Android Parcel and rebuilds it. This includes its nested lists of music
 * genres, events, resident artists, schedule entries and following users, each handled by its own
 * type's static write and read. One IdentityCollection is passed through every nested call. An
 * object met twice within one write is therefore stored once and then referenced by its id, and
 * read hands back the same instance for that id. write and read must handle the fields in exactly
 * the same order and types, because the parcel carries no field names.
 */
package com.dordanex.model;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.social.SocialUser$$Parcelable;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public class Venue$$Parcelable implements Parcelable, ParcelWrapper<Venue> {
    /**
     * The wrapped venue; writeToParcel serializes it and getParcel returns it.
     */
    private Venue venue$$0;
    /**
     * Android looks up this public static field by name to rebuild the wrapper from a parcel.
     */
    public static final Parcelable.Creator<Venue$$Parcelable> CREATOR = new Parcelable.Creator<Venue$$Parcelable>()
    {
        public Venue$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            // A fresh IdentityCollection per parcel keeps ids scoped to this one read, matching
            // the fresh one that writeToParcel uses.
            return new Venue$$Parcelable(Venue$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public Venue$$Parcelable[] newArray(int size$$0)
        {
            return new Venue$$Parcelable[size$$0];
        }
    }
    ;

    public Venue$$Parcelable(Venue venue$$2)
    {
        venue$$0 = venue$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags$$2)
    {
        // Starts a new identity map, so objects are only deduplicated within this single write.
        write(venue$$0, parcel$$1, flags$$2, new IdentityCollection());
    }

    public static void write(Venue venue$$2, Parcel parcel$$3, int flags$$2, IdentityCollection fullParcelTypeMap$$1)
    {
        // -1 means this venue has not yet been written in this pass.
        int identity$$1 = fullParcelTypeMap$$1.getKey(venue$$2);
        if (identity$$1 != -1)
        {
            // Only the id is written for a repeat, so a venue met again anywhere in the nested
            // lists is not written twice and cycles stop here.
            parcel$$3.writeInt(identity$$1);
        }
        else
        {
            // Registers the venue and writes its new id first; read uses that leading int to
            // choose between a back-reference and a full record.
            parcel$$3.writeInt(fullParcelTypeMap$$1.put(venue$$2));
            parcel$$3.writeInt(venue$$2.nAddressIdState);
            parcel$$3.writeString(venue$$2.sAddressStreet);
            // Lists are stored as a count followed by their elements, with -1 standing for null,
            // so null and empty (count 0) stay distinct after a round trip.
            if (venue$$2.oVenueMusics == null)
            {
                parcel$$3.writeInt(-1);
            }
            else
            {
                parcel$$3.writeInt(venue$$2.oVenueMusics.size());
                Iterator<com.dordanex.model.whereToGo.WhereToGoMusicGenre> iterator12 = venue$$2.oVenueMusics.iterator();
                while (iterator12.hasNext())
                {
                    // flags and the identity map pass through unchanged, so a genre shared with
                    // other parts of the tree is written once.
                    WhereToGoMusicGenre$$Parcelable.write(iterator12.next(), parcel$$3, flags$$2, fullParcelTypeMap$$1);
                }
            }
            parcel$$3.writeString(venue$$2.sHeaderImageUrl);
            parcel$$3.writeInt(venue$$2.nHasSmokersArea);
            // Longitude goes before latitude, and read keeps the same order; changing the order on
            // only one side would silently swap the coordinates.
            parcel$$3.writeDouble(venue$$2.nLongitude);
            parcel$$3.writeDouble(venue$$2.nLatitude);
            parcel$$3.writeString(venue$$2.sDrinkPrice);
            parcel$$3.writeInt(venue$$2.nFollowersCount);
            parcel$$3.writeString(venue$$2.sTicketPrice);
            parcel$$3.writeString(venue$$2.sAddressCity);
            parcel$$3.writeString(venue$$2.sVenueUrl);
            if (venue$$2.oVenueEvents == null)
            {
                parcel$$3.writeInt(-1);
            }
            else
            {
                parcel$$3.writeInt(venue$$2.oVenueEvents.size());
                Iterator<com.dordanex.model.Event> iterator10 = venue$$2.oVenueEvents.iterator();
                while (iterator10.hasNext())
                {
                    // Events are written with the same identity map, so an event referenced from
                    // elsewhere in the same write is stored once.
                    Event$$Parcelable.write(iterator10.next(), parcel$$3, flags$$2, fullParcelTypeMap$$1);
                }
            }
            parcel$$3.writeInt(venue$$2.nAddressIdCountry);
            parcel$$3.writeInt(venue$$2.nHasTerrace);
            parcel$$3.writeString(venue$$2.sDescription);
            parcel$$3.writeString(venue$$2.sName);
            if (venue$$2.oResidentDjs == null)
            {
                parcel$$3.writeInt(-1);
            }
            else
            {
                parcel$$3.writeInt(venue$$2.oResidentDjs.size());
                Iterator<com.dordanex.model.Artist> iterator11 = venue$$2.oResidentDjs.iterator();
                while (iterator11.hasNext())
                {
                    Artist$$Parcelable.write(iterator11.next(), parcel$$3, flags$$2, fullParcelTypeMap$$1);
                }
            }
            parcel$$3.writeString(venue$$2.sLogoImageUrl);
            if (venue$$2.oVenueSchedule == null)
            {
                parcel$$3.writeInt(-1);
            }
            else
            {
                parcel$$3.writeInt(venue$$2.oVenueSchedule.size());
                Iterator<com.dordanex.model.VenueSchedule> iterator9 = venue$$2.oVenueSchedule.iterator();
                while (iterator9.hasNext())
                {
                    VenueSchedule$$Parcelable.write(iterator9.next(), parcel$$3, flags$$2, fullParcelTypeMap$$1);
                }
            }
            parcel$$3.writeInt(venue$$2.nIdBusiness);
            parcel$$3.writeInt(venue$$2.nHasObligatoryPurchase);
            parcel$$3.writeInt(venue$$2.nIsEventual);
            parcel$$3.writeInt(venue$$2.nIdVenue);
            if (venue$$2.oVenueFollowingUsers == null)
            {
                parcel$$3.writeInt(-1);
            }
            else
            {
                parcel$$3.writeInt(venue$$2.oVenueFollowingUsers.size());
                Iterator<com.dordanex.model.social.SocialUser> iterator13 = venue$$2.oVenueFollowingUsers.iterator();
                while (iterator13.hasNext())
                {
                    SocialUser$$Parcelable.write(iterator13.next(), parcel$$3, flags$$2, fullParcelTypeMap$$1);
                }
            }
            parcel$$3.writeString(venue$$2.sAddressZipCode);
            parcel$$3.writeInt(venue$$2.nHasParking);
        }
    }

    /**
     * 0 means no file descriptors or other special objects are in the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Venue getParcel()
    {
        return venue$$0;
    }

    /**
     * Reverses write: reads the leading id, then either returns the instance already built for it
     * or builds a new Venue field by field in write's order.
     */
    public static Venue read(Parcel parcel$$5, IdentityCollection fullParcelTypeMap$$3)
    {
        int identity$$3 = parcel$$5.readInt();
        // An id seen earlier in this read is a back-reference to an instance that is already
        // known.
        if (fullParcelTypeMap$$3.containsKey(identity$$3))
        {
            // Throws when the id is still only reserved, meaning the instance it stands for is not
            // yet available to hand back.
            if (fullParcelTypeMap$$3.isReserved(identity$$3))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");

            return (Venue) fullParcelTypeMap$$3.get(identity$$3);
        }
        else
        {
            // Reserves the next id and stores the empty Venue under it before any field is read,
            // so a nested read that points back to this venue gets this same object instead of
            // recursing.
            int id$$2 = fullParcelTypeMap$$3.reserve();
            Venue venue$$1;
            venue$$1 = new Venue();
            fullParcelTypeMap$$3.put(id$$2, venue$$1);
            venue$$1.nAddressIdState = parcel$$5.readInt();
            venue$$1.sAddressStreet = parcel$$5.readString();
            // A negative count marks a null list; any other count, such as 3, reads exactly three
            // genre records in order.
            int __oVenueMusics_size$$ = parcel$$5.readInt();
            ArrayList<com.dordanex.model.whereToGo.WhereToGoMusicGenre> __oVenueMusics;
            if (__oVenueMusics_size$$ < 0)
            {
                __oVenueMusics = null;
            }
            else
            {
                // Presized to the stored count, so an empty list (count 0) comes back as an empty
                // list, not null.
                __oVenueMusics = new ArrayList<com.dordanex.model.whereToGo.WhereToGoMusicGenre>(__oVenueMusics_size$$);
                int __oVenueMusics_i$$ = 0;
                while (__oVenueMusics_i$$ < __oVenueMusics_size$$)
                {
                    __oVenueMusics.add(WhereToGoMusicGenre$$Parcelable.read(parcel$$5, fullParcelTypeMap$$3));
                    __oVenueMusics_i$$++;
                }
            }
            venue$$1.oVenueMusics = __oVenueMusics;
            venue$$1.sHeaderImageUrl = parcel$$5.readString();
            venue$$1.nHasSmokersArea = parcel$$5.readInt();
            // Read in write's order: longitude first, then latitude.
            venue$$1.nLongitude = parcel$$5.readDouble();
            venue$$1.nLatitude = parcel$$5.readDouble();
            venue$$1.sDrinkPrice = parcel$$5.readString();
            venue$$1.nFollowersCount = parcel$$5.readInt();
            venue$$1.sTicketPrice = parcel$$5.readString();
            venue$$1.sAddressCity = parcel$$5.readString();
            venue$$1.sVenueUrl = parcel$$5.readString();
            int __oVenueEvents_size$$ = parcel$$5.readInt();
            ArrayList<com.dordanex.model.Event> __oVenueEvents;
            if (__oVenueEvents_size$$ < 0)
            {
                __oVenueEvents = null;
            }
            else
            {
                __oVenueEvents = new ArrayList<com.dordanex.model.Event>(__oVenueEvents_size$$);
                int __oVenueEvents_i$$ = 0;
                while (__oVenueEvents_i$$ < __oVenueEvents_size$$)
                {
                    // Each event is read with the same identity map, so a shared event resolves to
                    // one instance.
                    __oVenueEvents.add(Event$$Parcelable.read(parcel$$5, fullParcelTypeMap$$3));
                    __oVenueEvents_i$$++;
                }
            }
            venue$$1.oVenueEvents = __oVenueEvents;
            venue$$1.nAddressIdCountry = parcel$$5.readInt();
            venue$$1.nHasTerrace = parcel$$5.readInt();
            venue$$1.sDescription = parcel$$5.readString();
            venue$$1.sName = parcel$$5.readString();
            int __oResidentDjs_size$$ = parcel$$5.readInt();
            ArrayList<com.dordanex.model.Artist> __oResidentDjs;
            if (__oResidentDjs_size$$ < 0)
            {
                __oResidentDjs = null;
            }
            else
            {
                __oResidentDjs = new ArrayList<com.dordanex.model.Artist>(__oResidentDjs_size$$);
                int __oResidentDjs_i$$ = 0;
                while (__oResidentDjs_i$$ < __oResidentDjs_size$$)
                {
                    __oResidentDjs.add(Artist$$Parcelable.read(parcel$$5, fullParcelTypeMap$$3));
                    __oResidentDjs_i$$++;
                }
            }
            venue$$1.oResidentDjs = __oResidentDjs;
            venue$$1.sLogoImageUrl = parcel$$5.readString();
            int __oVenueSchedule_size$$ = parcel$$5.readInt();
            ArrayList<com.dordanex.model.VenueSchedule> __oVenueSchedule;
            if (__oVenueSchedule_size$$ < 0)
            {
                __oVenueSchedule = null;
            }
            else
            {
                __oVenueSchedule = new ArrayList<com.dordanex.model.VenueSchedule>(__oVenueSchedule_size$$);
                int __oVenueSchedule_i$$ = 0;
                while (__oVenueSchedule_i$$ < __oVenueSchedule_size$$)
                {
                    __oVenueSchedule.add(VenueSchedule$$Parcelable.read(parcel$$5, fullParcelTypeMap$$3));
                    __oVenueSchedule_i$$++;
                }
            }
            venue$$1.oVenueSchedule = __oVenueSchedule;
            venue$$1.nIdBusiness = parcel$$5.readInt();
            venue$$1.nHasObligatoryPurchase = parcel$$5.readInt();
            venue$$1.nIsEventual = parcel$$5.readInt();
            venue$$1.nIdVenue = parcel$$5.readInt();
            int __oVenueFollowingUsers_size$$ = parcel$$5.readInt();
            ArrayList<com.dordanex.model.social.SocialUser> __oVenueFollowingUsers;
            if (__oVenueFollowingUsers_size$$ < 0)
            {
                __oVenueFollowingUsers = null;
            }
            else
            {
                __oVenueFollowingUsers = new ArrayList<com.dordanex.model.social.SocialUser>(__oVenueFollowingUsers_size$$);
                int __oVenueFollowingUsers_i$$ = 0;
                while (__oVenueFollowingUsers_i$$ < __oVenueFollowingUsers_size$$)
                {
                    __oVenueFollowingUsers.add(SocialUser$$Parcelable.read(parcel$$5, fullParcelTypeMap$$3));
                    __oVenueFollowingUsers_i$$++;
                }
            }
            venue$$1.oVenueFollowingUsers = __oVenueFollowingUsers;
            venue$$1.sAddressZipCode = parcel$$5.readString();
            venue$$1.nHasParking = parcel$$5.readInt();
            // Also registers the finished venue under the id read from the parcel, so later
            // references carrying that id return it.
            fullParcelTypeMap$$3.put(identity$$3, venue$$1);
            return venue$$1;
        }
    }
}
