/*
 * Flattens a User into an Android Parcel and rebuilds it from one, using Parceler's
 * IdentityCollection so an object met twice in the same pass is written once and afterwards
 * referred to by its id. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and pass it to the static write and read. Those pass the same collection down
 * to the nested wrappers for promotions, followed promoters, festivals, artists, venues, shows,
 * events and member cards. read consumes values in exactly the order write emits them, so a field
 * added, removed or moved on one side must change at the same position on the other. Integer
 * lists, object lists and strings each use a null-aware encoding, and the two ticket lists go
 * through Java serialization.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.festivals.BasicFestival;
import com.dordanex.model.festivals.BasicFestival$$Parcelable;
import com.dordanex.model.festivals.Show;
import com.dordanex.model.festivals.Show$$Parcelable;
import com.dordanex.model.memberCard.MemberCard;
import com.dordanex.model.memberCard.MemberCard$$Parcelable;
import com.dordanex.model.promotions.UserPromotion;
import com.dordanex.model.promotions.UserPromotion$$Parcelable;
import com.dordanex.model.ticketing.EventTicket;
import com.dordanex.model.ticketing.FestivalTicket;
import com.dordanex.rest.model.AttendingEventId;
import com.dordanex.rest.model.AttendingEventId$$Parcelable;
import com.dordanex.rest.model.FollowedVenueId;
import com.dordanex.rest.model.FollowedVenueId$$Parcelable;
import com.dordanex.rest.model.FollowingArtist;
import com.dordanex.rest.model.FollowingArtist$$Parcelable;
import com.dordanex.rest.model.FollowingPromoterId;
import com.dordanex.rest.model.FollowingPromoterId$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;

/**
 * Parcelable wrapper around one User; the public static write and read also let a caller embed a
 * User inside a larger parcel while sharing its IdentityCollection.
 */
public class User$$Parcelable
    implements Parcelable, ParcelWrapper<com.dordanex.model.User>
{

    /**
     * The wrapped user, kept by reference; getParcel hands back this same object.
     */
    private com.dordanex.model.User wrappedUser;
    /**
     * Android looks up this static CREATOR field to rebuild the wrapper from a parcel.
     */
    public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Parcelable.Creator<User$$Parcelable>() {


        public User$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per top-level read means the ids found in the stream only
            // have meaning inside this one parcel.
            return new User$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public User$$Parcelable[] newArray(int size) {
            // Array factory required by the Parcelable contract; every slot starts null.
            return new User$$Parcelable[size];
        }

    };

    /**
     * Stores the given user as is; no copy is made and null is not rejected here.
     */
    public User$$Parcelable(com.dordanex.model.User users) {
        wrappedUser = users;
    }

    /**
     * After createFromParcel this is the user that read rebuilt.
     */
    public com.dordanex.model.User getParcel() {
        return wrappedUser;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Fresh context per top-level write, matching the fresh context createFromParcel uses on
        // the way back.
        write(wrappedUser, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the user's context id, then, only the first time this object is seen, all ten scalar
     * fields and eighteen lists in a fixed order that read mirrors step by step.
     */
    public static void write(com.dordanex.model.User objectToWrite, Parcel parcel, int flags, IdentityCollection parcelContext) {
        // getKey gives -1 when this exact object has not yet been written in this context;
        // otherwise only its earlier id is written, and read returns the instance it already built
        // for that id.
        int identity = parcelContext.getKey(objectToWrite);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // First encounter: register the object and write its new id ahead of the fields, so the
        // reader can map the id to the user it builds.
        int objectId = parcelContext.put(objectToWrite);
        parcel.writeInt(objectId);
        parcel.writeInt(objectToWrite.bPublicProfile);
        // Integer lists are written as -1 for a null list, or as the size followed by each
        // element, where an element is -1 for null or 1 and then the value. For example, [7, null]
        // becomes 2, 1, 7, -1, and an empty list becomes 0, which read turns back into an empty
        // list, not null.
        if (objectToWrite.oFollowedPromotersIds == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oFollowedPromotersIds.size());
            for (Integer value : objectToWrite.oFollowedPromotersIds) {
                if (value == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(value);
                }
            }
        }
        // Object lists are written as -1 for null, or as the size followed by each element passed
        // to its own wrapper's write with the same context. An element already written earlier in
        // this parcel therefore goes out only as its back-reference id.
        if (objectToWrite.oPromotions == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oPromotions.size());
            for (UserPromotion promotion : objectToWrite.oPromotions) {
                com.dordanex.model.promotions.UserPromotion$$Parcelable.write(promotion, parcel, flags, parcelContext);
            }
        }
        // writeString accepts null and readString gives it back as null, so string fields need no
        // extra marker.
        parcel.writeString(objectToWrite.sGender);
        parcel.writeString(objectToWrite.sSurname);
        if (objectToWrite.oFollowedVenuesIds == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oFollowedVenuesIds.size());
            for (Integer value : objectToWrite.oFollowedVenuesIds) {
                if (value == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(value);
                }
            }
        }
        parcel.writeString(objectToWrite.sBirthDate);
        if (objectToWrite.oPrivateTicketsIds == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oPrivateTicketsIds.size());
            for (Integer value : objectToWrite.oPrivateTicketsIds) {
                if (value == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(value);
                }
            }
        }
        // The FollowingPromoterId objects travel separately from the Integer promoter id list
        // above; both forms are kept, so they come back exactly as they were even if they differ.
        if (objectToWrite.oFollowedPromoters == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oFollowedPromoters.size());
            for (FollowingPromoterId promoterId : objectToWrite.oFollowedPromoters) {
                com.dordanex.rest.model.FollowingPromoterId$$Parcelable.write(promoterId, parcel, flags, parcelContext);
            }
        }
        if (objectToWrite.oFollowedFestivals == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oFollowedFestivals.size());
            for (BasicFestival festival : objectToWrite.oFollowedFestivals) {
                com.dordanex.model.festivals.BasicFestival$$Parcelable.write(festival, parcel, flags, parcelContext);
            }
        }
        if (objectToWrite.oAttendingEventsIds == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oAttendingEventsIds.size());
            for (Integer value : objectToWrite.oAttendingEventsIds) {
                if (value == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(value);
                }
            }
        }
        // The type and both flags travel as raw ints; no range is checked on either side.
        parcel.writeInt(objectToWrite.nUserType);
        parcel.writeInt(objectToWrite.bAcceptRecommendations);
        parcel.writeString(objectToWrite.sEmail);
        if (objectToWrite.oFollowedArtists == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oFollowedArtists.size());
            for (FollowingArtist artist : objectToWrite.oFollowedArtists) {
                com.dordanex.rest.model.FollowingArtist$$Parcelable.write(artist, parcel, flags, parcelContext);
            }
        }
        if (objectToWrite.oFollowedObjectVenuesIds == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oFollowedObjectVenuesIds.size());
            for (FollowedVenueId venueId : objectToWrite.oFollowedObjectVenuesIds) {
                com.dordanex.rest.model.FollowedVenueId$$Parcelable.write(venueId, parcel, flags, parcelContext);
            }
        }
        if (objectToWrite.oAttendingShows == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oAttendingShows.size());
            for (Show show : objectToWrite.oAttendingShows) {
                com.dordanex.model.festivals.Show$$Parcelable.write(show, parcel, flags, parcelContext);
            }
        }
        if (objectToWrite.oGuestListsObjectEventsIds == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oGuestListsObjectEventsIds.size());
            for (AttendingEventId eventId : objectToWrite.oGuestListsObjectEventsIds) {
                com.dordanex.rest.model.AttendingEventId$$Parcelable.write(eventId, parcel, flags, parcelContext);
            }
        }
        if (objectToWrite.oFollowedArtistsIds == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oFollowedArtistsIds.size());
            for (Integer value : objectToWrite.oFollowedArtistsIds) {
                if (value == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(value);
                }
            }
        }
        if (objectToWrite.oGuestListsIds == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oGuestListsIds.size());
            for (Integer value : objectToWrite.oGuestListsIds) {
                if (value == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(value);
                }
            }
        }
        if (objectToWrite.oMemberCards == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oMemberCards.size());
            for (MemberCard card : objectToWrite.oMemberCards) {
                com.dordanex.model.memberCard.MemberCard$$Parcelable.write(card, parcel, flags, parcelContext);
            }
        }
        parcel.writeString(objectToWrite.sName);
        parcel.writeInt(objectToWrite.nUserId);
        // The whole festival ticket list goes through Java serialization instead of the
        // per-element encoding, so the list and its elements must be Serializable at run time;
        // writeSerializable also accepts null.
        parcel.writeSerializable(objectToWrite.oFestivalTickets);
        if (objectToWrite.oAttendingObjectEventsIds == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oAttendingObjectEventsIds.size());
            for (AttendingEventId eventId : objectToWrite.oAttendingObjectEventsIds) {
                com.dordanex.rest.model.AttendingEventId$$Parcelable.write(eventId, parcel, flags, parcelContext);
            }
        }
        parcel.writeString(objectToWrite.sProfileImageUrl);
        // Event tickets use the same serialized form as the festival tickets.
        parcel.writeSerializable(objectToWrite.oTickets);
        // Music genre ids are the last value written; read must also end with them so the parcel
        // position stops right after this user.
        if (objectToWrite.oMusicGenresIds == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(objectToWrite.oMusicGenresIds.size());
            for (Integer value : objectToWrite.oMusicGenresIds) {
                if (value == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    parcel.writeInt(value);
                }
            }
        }
    }

    /**
     * 0 flags no special contents, such as file descriptors, for this parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the context id first, then either returns the instance already built for that id or
     * creates a new User and fills every field, consuming exactly what write produced.
     */
    public static com.dordanex.model.User read(Parcel parcel, IdentityCollection parcelContext) {
        com.dordanex.model.User user;
        int identity = parcel.readInt();
        // A known id is a back-reference to a user already read earlier in this parcel.
        if (parcelContext.containsKey(identity)) {
            // A reserved slot with no stored instance means that object's construction has not
            // finished, so it cannot be handed out; this throws instead of recursing without end.
            if (parcelContext.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // The context stores plain objects, so the entry registered by an earlier read is cast
            // back to User.
            user = (com.dordanex.model.User) parcelContext.get(identity);
        } else {
            // Reserve a slot and store the empty user in it before any nested read, so a nested
            // object that points back at this user gets this instance instead of the reserved-slot
            // error above.
            int nextId = parcelContext.reserve();
            // The no-argument constructor's default lists are all overwritten below, since every
            // field is read from the parcel; a list written as null stays null.
            user = new User();
            parcelContext.put(nextId, user);
            user.bPublicProfile = parcel.readInt();
            // A negative size restores null; otherwise the ArrayList is preallocated to the exact
            // count.
            int followedPromotersIdsSize = parcel.readInt();
            ArrayList<Integer> followedPromotersIds;
            if (followedPromotersIdsSize < 0) {
                followedPromotersIds = null;
            } else {
                followedPromotersIds = new ArrayList<Integer>(followedPromotersIdsSize);
                for (int index = 0; index < followedPromotersIdsSize; index++) {
                    Integer item;
                    // Marker -1 stands for a null element; any other marker is followed by the
                    // element's value.
                    int marker = parcel.readInt();
                    if (marker < 0) {
                        item = null;
                    } else {
                        item = parcel.readInt();
                    }
                    followedPromotersIds.add(item);
                }
            }
            user.oFollowedPromotersIds = followedPromotersIds;
            int promotionsSize = parcel.readInt();
            ArrayList<UserPromotion> promotions;
            if (promotionsSize < 0) {
                promotions = null;
            } else {
                promotions = new ArrayList<UserPromotion>(promotionsSize);
                for (int index = 0; index < promotionsSize; index++) {
                    // Nested wrappers share parcelContext, so an element already met in this
                    // parcel comes back as the same instance.
                    com.dordanex.model.promotions.UserPromotion promotion = (com.dordanex.model.promotions.UserPromotion) com.dordanex.model.promotions.UserPromotion$$Parcelable.read(parcel, parcelContext);
                    promotions.add(promotion);
                }
            }
            user.oPromotions = promotions;
            user.sGender = (String) parcel.readString();
            user.sSurname = (String) parcel.readString();
            int followedVenuesIdsSize = parcel.readInt();
            ArrayList<Integer> followedVenuesIds;
            if (followedVenuesIdsSize < 0) {
                followedVenuesIds = null;
            } else {
                followedVenuesIds = new ArrayList<Integer>(followedVenuesIdsSize);
                for (int index = 0; index < followedVenuesIdsSize; index++) {
                    Integer item;
                    int marker = parcel.readInt();
                    if (marker < 0) {
                        item = null;
                    } else {
                        item = parcel.readInt();
                    }
                    followedVenuesIds.add(item);
                }
            }
            user.oFollowedVenuesIds = followedVenuesIds;
            user.sBirthDate = (String) parcel.readString();
            int privateTicketsIdsSize = parcel.readInt();
            ArrayList<Integer> privateTicketsIds;
            if (privateTicketsIdsSize < 0) {
                privateTicketsIds = null;
            } else {
                privateTicketsIds = new ArrayList<Integer>(privateTicketsIdsSize);
                for (int index = 0; index < privateTicketsIdsSize; index++) {
                    Integer item;
                    int marker = parcel.readInt();
                    if (marker < 0) {
                        item = null;
                    } else {
                        item = parcel.readInt();
                    }
                    privateTicketsIds.add(item);
                }
            }
            user.oPrivateTicketsIds = privateTicketsIds;
            int followedPromotersSize = parcel.readInt();
            ArrayList<FollowingPromoterId> followedPromoters;
            if (followedPromotersSize < 0) {
                followedPromoters = null;
            } else {
                followedPromoters = new ArrayList<FollowingPromoterId>(followedPromotersSize);
                for (int index = 0; index < followedPromotersSize; index++) {
                    com.dordanex.rest.model.FollowingPromoterId promoterId = (com.dordanex.rest.model.FollowingPromoterId) com.dordanex.rest.model.FollowingPromoterId$$Parcelable.read(parcel, parcelContext);
                    followedPromoters.add(promoterId);
                }
            }
            user.oFollowedPromoters = followedPromoters;
            int followedFestivalsSize = parcel.readInt();
            ArrayList<BasicFestival> followedFestivals;
            if (followedFestivalsSize < 0) {
                followedFestivals = null;
            } else {
                followedFestivals = new ArrayList<BasicFestival>(followedFestivalsSize);
                for (int index = 0; index < followedFestivalsSize; index++) {
                    com.dordanex.model.festivals.BasicFestival festival = (com.dordanex.model.festivals.BasicFestival) com.dordanex.model.festivals.BasicFestival$$Parcelable.read(parcel, parcelContext);
                    followedFestivals.add(festival);
                }
            }
            user.oFollowedFestivals = followedFestivals;
            int attendingEventsIdsSize = parcel.readInt();
            ArrayList<Integer> attendingEventsIds;
            if (attendingEventsIdsSize < 0) {
                attendingEventsIds = null;
            } else {
                attendingEventsIds = new ArrayList<Integer>(attendingEventsIdsSize);
                for (int index = 0; index < attendingEventsIdsSize; index++) {
                    Integer item;
                    int marker = parcel.readInt();
                    if (marker < 0) {
                        item = null;
                    } else {
                        item = parcel.readInt();
                    }
                    attendingEventsIds.add(item);
                }
            }
            user.oAttendingEventsIds = attendingEventsIds;
            user.nUserType = parcel.readInt();
            user.bAcceptRecommendations = parcel.readInt();
            user.sEmail = (String) parcel.readString();
            int followedArtistsSize = parcel.readInt();
            ArrayList<FollowingArtist> followedArtists;
            if (followedArtistsSize < 0) {
                followedArtists = null;
            } else {
                followedArtists = new ArrayList<FollowingArtist>(followedArtistsSize);
                for (int index = 0; index < followedArtistsSize; index++) {
                    com.dordanex.rest.model.FollowingArtist artist = (com.dordanex.rest.model.FollowingArtist) com.dordanex.rest.model.FollowingArtist$$Parcelable.read(parcel, parcelContext);
                    followedArtists.add(artist);
                }
            }
            user.oFollowedArtists = followedArtists;
            int followedObjectVenuesIdsSize = parcel.readInt();
            ArrayList<FollowedVenueId> followedObjectVenuesIds;
            if (followedObjectVenuesIdsSize < 0) {
                followedObjectVenuesIds = null;
            } else {
                followedObjectVenuesIds = new ArrayList<FollowedVenueId>(followedObjectVenuesIdsSize);
                for (int index = 0; index < followedObjectVenuesIdsSize; index++) {
                    com.dordanex.rest.model.FollowedVenueId venueId = (com.dordanex.rest.model.FollowedVenueId) com.dordanex.rest.model.FollowedVenueId$$Parcelable.read(parcel, parcelContext);
                    followedObjectVenuesIds.add(venueId);
                }
            }
            user.oFollowedObjectVenuesIds = followedObjectVenuesIds;
            int attendingShowsSize = parcel.readInt();
            ArrayList<Show> attendingShows;
            if (attendingShowsSize < 0) {
                attendingShows = null;
            } else {
                attendingShows = new ArrayList<Show>(attendingShowsSize);
                for (int index = 0; index < attendingShowsSize; index++) {
                    com.dordanex.model.festivals.Show show = (com.dordanex.model.festivals.Show) com.dordanex.model.festivals.Show$$Parcelable.read(parcel, parcelContext);
                    attendingShows.add(show);
                }
            }
            user.oAttendingShows = attendingShows;
            int guestListsObjectEventsIdsSize = parcel.readInt();
            ArrayList<AttendingEventId> guestListsObjectEventsIds;
            if (guestListsObjectEventsIdsSize < 0) {
                guestListsObjectEventsIds = null;
            } else {
                guestListsObjectEventsIds = new ArrayList<AttendingEventId>(guestListsObjectEventsIdsSize);
                for (int index = 0; index < guestListsObjectEventsIdsSize; index++) {
                    com.dordanex.rest.model.AttendingEventId eventId = (com.dordanex.rest.model.AttendingEventId) com.dordanex.rest.model.AttendingEventId$$Parcelable.read(parcel, parcelContext);
                    guestListsObjectEventsIds.add(eventId);
                }
            }
            user.oGuestListsObjectEventsIds = guestListsObjectEventsIds;
            int followedArtistsIdsSize = parcel.readInt();
            ArrayList<Integer> followedArtistsIds;
            if (followedArtistsIdsSize < 0) {
                followedArtistsIds = null;
            } else {
                followedArtistsIds = new ArrayList<Integer>(followedArtistsIdsSize);
                for (int index = 0; index < followedArtistsIdsSize; index++) {
                    Integer item;
                    int marker = parcel.readInt();
                    if (marker < 0) {
                        item = null;
                    } else {
                        item = parcel.readInt();
                    }
                    followedArtistsIds.add(item);
                }
            }
            user.oFollowedArtistsIds = followedArtistsIds;
            int guestListsIdsSize = parcel.readInt();
            ArrayList<Integer> guestListsIds;
            if (guestListsIdsSize < 0) {
                guestListsIds = null;
            } else {
                guestListsIds = new ArrayList<Integer>(guestListsIdsSize);
                for (int index = 0; index < guestListsIdsSize; index++) {
                    Integer item;
                    int marker = parcel.readInt();
                    if (marker < 0) {
                        item = null;
                    } else {
                        item = parcel.readInt();
                    }
                    guestListsIds.add(item);
                }
            }
            user.oGuestListsIds = guestListsIds;
            int memberCardsSize = parcel.readInt();
            ArrayList<MemberCard> memberCards;
            if (memberCardsSize < 0) {
                memberCards = null;
            } else {
                memberCards = new ArrayList<MemberCard>(memberCardsSize);
                for (int index = 0; index < memberCardsSize; index++) {
                    com.dordanex.model.memberCard.MemberCard card = (com.dordanex.model.memberCard.MemberCard) com.dordanex.model.memberCard.MemberCard$$Parcelable.read(parcel, parcelContext);
                    memberCards.add(card);
                }
            }
            user.oMemberCards = memberCards;
            user.sName = (String) parcel.readString();
            user.nUserId = parcel.readInt();
            // readSerializable returns whatever list was serialized at write time, cast back to
            // the field's type.
            user.oFestivalTickets = (java.util.ArrayList<FestivalTicket>) parcel.readSerializable();
            int attendingObjectEventsIdsSize = parcel.readInt();
            ArrayList<AttendingEventId> attendingObjectEventsIds;
            if (attendingObjectEventsIdsSize < 0) {
                attendingObjectEventsIds = null;
            } else {
                attendingObjectEventsIds = new ArrayList<AttendingEventId>(attendingObjectEventsIdsSize);
                for (int index = 0; index < attendingObjectEventsIdsSize; index++) {
                    com.dordanex.rest.model.AttendingEventId eventId = (com.dordanex.rest.model.AttendingEventId) com.dordanex.rest.model.AttendingEventId$$Parcelable.read(parcel, parcelContext);
                    attendingObjectEventsIds.add(eventId);
                }
            }
            user.oAttendingObjectEventsIds = attendingObjectEventsIds;
            user.sProfileImageUrl = (String) parcel.readString();
            user.oTickets = (java.util.ArrayList<EventTicket>) parcel.readSerializable();
            int musicGenresIdsSize = parcel.readInt();
            if (musicGenresIdsSize < 0) {
                user.oMusicGenresIds = null;
            } else {
                ArrayList<Integer> musicGenresIds = new ArrayList<Integer>(musicGenresIdsSize);
                for (int index = 0; index < musicGenresIdsSize; index++) {
                    Integer item;
                    int marker = parcel.readInt();
                    if (marker < 0) {
                        item = null;
                    } else {
                        item = parcel.readInt();
                    }
                    musicGenresIds.add(item);
                }
                user.oMusicGenresIds = musicGenresIds;
            }
            // Also registers the finished user under the id read from the stream, so later
            // back-references carrying that id return this instance.
            parcelContext.put(identity, user);
        }
        return user;
    }

}
