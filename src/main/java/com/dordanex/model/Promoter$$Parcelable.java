/*
 * Writes a Promoter to an Android Parcel and rebuilds it, in the same Parceler wrapper form as the
 * event wrapper. write emits a key, then the promoter's fields in a fixed order, passing upcoming
 * events, past events and following users to their own wrappers with one shared
 * IdentityCollection, and read consumes exactly that order. Because an Event holds a promoter of
 * its own, the shared collection lets a promoter that was already written appear again as a bare
 * key. For such a key, read returns the instance it has already built.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUser$$Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Promoter$$Parcelable
    implements Parcelable, ParcelWrapper<Promoter>
{

    /**
     * Promoter wrapped for the parcel; getParcel hands it back after createFromParcel.
     */
    private Promoter promoter;
    public final static Parcelable.Creator<Promoter$$Parcelable> CREATOR = new Creator();

    public Promoter$$Parcelable(Promoter promoter) {
        this.promoter = promoter;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(promoter, parcel, i, new IdentityCollection());
    }

    public static void write(Promoter promoter, Parcel parcel, int flag, IdentityCollection identityCollection) {
        // -1 means this promoter has not yet been written to the current parcel.
        int identity = identityCollection.getKey(promoter);
        if (identity == -1) {
            // The key goes first so read can register the instance before its fields. The fields
            // after it must stay in the same order as in read.
            parcel.writeInt(identityCollection.put(promoter));
            parcel.writeString(promoter.sDescription);
            parcel.writeString(promoter.sName);
            parcel.writeInt(promoter.nIdPromoter);
            parcel.writeInt(promoter.nFollowersCount);
            if (promoter.oUpcomingEvents == null) {
                // A null list writes -1 and reads back as null, while an empty list writes 0 and
                // reads back empty. With three upcoming events, the stream holds 3 and then three
                // Event blocks.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(promoter.oUpcomingEvents.size());
                for (Iterator iterator = promoter.oUpcomingEvents.iterator();iterator.hasNext();) {
                    Event$$Parcelable.write((Event)iterator.next(), parcel, flag, identityCollection);
                }
            }
            parcel.writeString(promoter.sUrl);
            parcel.writeString(promoter.sLogoImageUrl);
            if (promoter.oFollowingUsers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(promoter.oFollowingUsers.size());
                for (Iterator iterator = promoter.oFollowingUsers.iterator();iterator.hasNext();) {
                    SocialUser$$Parcelable.write((SocialUser)iterator.next(), parcel, flag, identityCollection);
                }
            }
            if (promoter.oPastEvents == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(promoter.oPastEvents.size());
                for (Iterator iterator = promoter.oPastEvents.iterator();iterator.hasNext();) {
                    Event$$Parcelable.write((Event)iterator.next(), parcel, flag, identityCollection);
                }
            }
            parcel.writeString(promoter.sHeaderImageUrl);
            parcel.writeInt(promoter.nIsPublicProfile);
        } else {
            // On a repeat occurrence only the key is written, which ends the recursion when an
            // event refers back to this promoter.
            parcel.writeInt(identity);
        }
    }

    public Promoter getParcel() {
        return promoter;
    }

    public int describeContents() {
        return 0;
    }

    public static Promoter read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        Promoter result = null;
        if (identityCollection.containsKey(identity)) {
            // The key is reserved but its object is not complete, so a reference made while the
            // object is still being built cannot be satisfied and reading stops.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            result = (Promoter) identityCollection.get(identity);
        } else {
            // Registering the empty promoter before its fields are read lets a nested event that
            // refers back to it get this same instance.
            int reservation = identityCollection.reserve();
            Promoter promoter = new Promoter();
            identityCollection.put(reservation, promoter);
            promoter.sDescription = parcel.readString();
            promoter.sName = parcel.readString();
            promoter.nIdPromoter = parcel.readInt();
            promoter.nFollowersCount = parcel.readInt();
            int i = parcel.readInt();
            ArrayList arrayList = null;
            if (i < 0) {
                arrayList = null;
            } else {
                arrayList = new ArrayList(i);
                for (int index = 0;index < i;++index) {
                    arrayList.add(Event$$Parcelable.read(parcel, identityCollection));
                }
            }
            promoter.oUpcomingEvents = arrayList;
            promoter.sUrl = parcel.readString();
            promoter.sLogoImageUrl = parcel.readString();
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
            promoter.oFollowingUsers = userList;
            i = parcel.readInt();
            arrayList = null;
            // Past events: a non-negative size builds the list and the -1 written for null leaves
            // it null, as with the other two lists.
            if (i >= 0) {
                arrayList = new ArrayList(i);
                for (int index = 0;index < i;++index) {
                    arrayList.add(Event$$Parcelable.read(parcel, identityCollection));
                }
            }
            promoter.oPastEvents = arrayList;
            promoter.sHeaderImageUrl = parcel.readString();
            promoter.nIsPublicProfile = parcel.readInt();
            result = promoter;
            // Stores the finished promoter under the key from the parcel, for later
            // back-references.
            identityCollection.put(identity, promoter);
        }
        return result;
    }

    private static class Creator
        implements android.os.Parcelable.Creator<Promoter$$Parcelable>
    {

        @Override
        public Promoter$$Parcelable[] newArray(int i) {
            return new Promoter$$Parcelable[i];
        }

        @Override
        public Promoter$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection for each createFromParcel keeps keys scoped to this one
            // parcel, as in writeToParcel.
            return new Promoter$$Parcelable(((Promoter)Promoter$$Parcelable.read(parcel, new IdentityCollection())));
        }
    }
}
