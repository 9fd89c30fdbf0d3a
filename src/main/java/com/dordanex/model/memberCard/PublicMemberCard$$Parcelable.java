/*
 * Flattens a PublicMemberCard into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so each object is written once and later occurrences are written only as an
 * integer key. writeToParcel and CREATOR each start a fresh identity map, then hand off to the
 * static write and read. Advantage$$Parcelable.write and read receive that same map, so keys stay
 * shared across the whole object graph. read must consume values in exactly the order write
 * produces them, and each list is preceded by its size, with -1 meaning null.
 */
package com.dordanex.model.memberCard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PublicMemberCard$$Parcelable implements Parcelable, ParcelWrapper<PublicMemberCard> {

    private PublicMemberCard publicMemberCard;

    public PublicMemberCard$$Parcelable(PublicMemberCard card) {
        publicMemberCard = card;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(publicMemberCard, parcel, flags, new IdentityCollection());
    }

    /**
     * If identityMap already knows the card, only its key is written. Otherwise put assigns a new
     * key, which goes out first and is followed by every field. For example, the same card reached
     * twice costs one int the second time.
     */
    public static void write(PublicMemberCard card, Parcel parcel, int flags, IdentityCollection identityMap
            ) {
        int identity = identityMap.getKey(card);
        if (identity != -1) {
            parcel . writeInt(identity);
        } else {
            parcel . writeInt(identityMap.put(card));
            // A null list is written as count -1 so read restores null instead of an empty list.
            if (card . oAdvantages == null) {
                parcel . writeInt(-1);
            } else {
                parcel . writeInt(card . oAdvantages . size());
                for (Advantage advantage : card . oAdvantages) {
                    Advantage$$Parcelable.write(advantage, parcel, flags, identityMap);
                }
            }
            parcel . writeString(card . sCardTextColor);
            parcel . writeString(card . sFacebookUrl);
            if (card . oEventIds == null) {
                parcel . writeInt(-1);
            } else {
                parcel . writeInt(card . oEventIds . size());
                for (Integer eventId : card . oEventIds) {
                    // Each boxed element carries a marker: -1 for null, or 1 followed by the
                    // value, so the list [7, null] is written as 2, 1, 7, -1.
                    if (eventId == null) {
                        parcel . writeInt(-1);
                    } else {
                        parcel . writeInt(1);
                        parcel . writeInt(eventId);
                    }
                }
            }
            parcel . writeString(card . sTwitterUrl);
            // Primitive ints are written directly because they cannot be null.
            parcel . writeInt(card . nIdMemberCard);
            parcel . writeString(card . name);
            parcel . writeString(card . sCardImageUrl);
            parcel . writeInt(card . nIdBusiness);
            parcel . writeString(card . description);
            parcel . writeString(card . sLogoImageUrl);
            parcel . writeString(card . sInstagramUrl);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PublicMemberCard getParcel() {
        return publicMemberCard;
    }

    public static final Parcelable.Creator<PublicMemberCard$$Parcelable> CREATOR = new Creator<PublicMemberCard$$Parcelable>() {
        @Override
        public PublicMemberCard$$Parcelable createFromParcel(Parcel parcel) {
            return new PublicMemberCard$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PublicMemberCard$$Parcelable[] newArray(int size) {
            return new PublicMemberCard$$Parcelable[size];
        }
    };

    /**
     * The first int is the identity key. A key already filled returns the shared instance. A key
     * that is only reserved means the graph points back at a card still being built, so reading
     * stops with an exception.
     */
    public static PublicMemberCard read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel . readInt();
        if (identityMap . containsKey(identity)) {
            if (identityMap . isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (PublicMemberCard) identityMap . get(identity);
        } else {
            // The empty card is registered before its fields are read, so nested reads that meet
            // this key find a reservation rather than an unknown key.
            int reservation = identityMap . reserve();
            PublicMemberCard card = new PublicMemberCard();
            identityMap . put(reservation, card);
            int advantagesSize = parcel.readInt();
            java.util.ArrayList<Advantage> advantages;
            // A negative size is the null marker from write and yields a null list.
            if (advantagesSize < 0) {
                advantages = null;
            } else {
                advantages = new java.util.ArrayList<Advantage>(advantagesSize);
                for (int i = 0; i < advantagesSize; i++) {
                    advantages . add(Advantage$$Parcelable.read(parcel, identityMap));
                }
            }
            card . oAdvantages = advantages;
            card . sCardTextColor = parcel . readString();
            card . sFacebookUrl = parcel . readString();
            int eventIdsSize = parcel.readInt();
            java.util.ArrayList<Integer> eventIds;
            if (eventIdsSize < 0) {
                eventIds = null;
            } else {
                eventIds = new java.util.ArrayList<Integer>(eventIdsSize);
                for (int i = 0; i < eventIdsSize; i++) {
                    java.lang.Integer eventId;
                    // The marker int decides the element: below zero gives null, otherwise the
                    // next int is the value.
                    if (parcel . readInt() < 0) {
                        eventId = null;
                    } else {
                        eventId = parcel . readInt();
                    }
                    eventIds . add(eventId);
                }
            }
            card . oEventIds = eventIds;
            card . sTwitterUrl = parcel . readString();
            card . nIdMemberCard = parcel . readInt();
            card . name = parcel . readString();
            card . sCardImageUrl = parcel . readString();
            card . nIdBusiness = parcel . readInt();
            card . description = parcel . readString();
            card . sLogoImageUrl = parcel . readString();
            card . sInstagramUrl = parcel . readString();
            // Storing the card under the key read from the parcel lets later references to that
            // key return this same instance.
            identityMap . put(identity, card);
            return card;
        }
    }

}
