/*
 * Moves a MemberCard through an Android Parcel as an identity key followed by its fields in a
 * fixed order. The advantage list goes through Advantage's wrapper and the event id list is
 * written inline. One IdentityCollection per write or read pass lets a repeated object travel once
 * and come back as the same instance. read must consume values in exactly the order write emits
 * them.
 */
package com.dordanex.model.memberCard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MemberCard$$Parcelable
    implements Parcelable, ParcelWrapper<MemberCard>
{

    private MemberCard memberCard$$0;
    /**
     * createFromParcel begins an empty identity scope for each incoming parcel.
     */
    public static final android.os.Parcelable.Creator<MemberCard$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MemberCard$$Parcelable>() {


        public MemberCard$$Parcelable createFromParcel(Parcel parcel)
        {
            return new MemberCard$$Parcelable(MemberCard$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public MemberCard$$Parcelable[] newArray(int i)
        {
            return new MemberCard$$Parcelable[i];
        }

    }
;

    public MemberCard$$Parcelable(MemberCard memberCard)
    {
        memberCard$$0 = memberCard;
    }

    public int describeContents()
    {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(memberCard$$0, parcel, i, new IdentityCollection());
    }

    public static void write(MemberCard memberCard, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // -1 means this card has not yet been written in the current scope.
        int identity = identityMap.getKey(memberCard);
        if(identity == -1)
        {
            parcel.writeInt(identityMap.put(memberCard));
            parcel.writeInt(memberCard.nIdMembership);
            // Advantages are length-prefixed, with -1 standing for a null list; the shared
            // identityMap lets an Advantage repeated in the list be written once and then as its
            // key alone.
            if(memberCard.oAdvantages == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(memberCard.oAdvantages.size());
                Advantage advantage;
                // The element write sits in the loop's update clause, so it runs after next()
                // assigns each advantage.
                for(Iterator<Advantage> iterator = memberCard.oAdvantages.iterator(); iterator.hasNext(); Advantage$$Parcelable.write(advantage, parcel, i, identityMap))
                    advantage = iterator.next();

            }
            parcel.writeString(memberCard.sCardTextColor);
            parcel.writeString(memberCard.sFacebookUrl);
            // Each event id gets its own marker because the list may hold null: ids 5 and null
            // write 2, 1, 5, -1.
            if(memberCard.oEventIds == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(memberCard.oEventIds.size());
                for(Iterator<Integer> iterator = memberCard.oEventIds.iterator(); iterator.hasNext();)
                {
                    Integer integer = iterator.next();
                    if(integer == null)
                    {
                        parcel.writeInt(-1);
                    } else
                    {
                        parcel.writeInt(1);
                        parcel.writeInt(integer.intValue());
                    }
                }

            }
            parcel.writeString(memberCard.sTwitterUrl);
            parcel.writeInt(memberCard.nIdMemberCard);
            parcel.writeString(memberCard.name);
            parcel.writeString(memberCard.sCardImageUrl);
            parcel.writeInt(memberCard.nIdBusiness);
            parcel.writeString(memberCard.description);
            parcel.writeString(memberCard.sLogoImageUrl);
            parcel.writeString(memberCard.sInstagramUrl);
        } else
        {
            // Back-reference: only the key is written.
            parcel.writeInt(identity);
        }
    }

    public MemberCard getParcel()
    {
        return memberCard$$0;
    }

    public static MemberCard read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A reserved key belongs to a card still being read, so reading throws instead of
            // returning a partial instance.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (MemberCard)identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        MemberCard memberCard = new MemberCard();
        // Registration under the reservation happens before the nested advantage reads begin.
        identityMap.put(reservation, memberCard);
        memberCard.nIdMembership = parcel.readInt();
        int advantagesSize = parcel.readInt();
        ArrayList<Advantage> advantages;
        // A negative size restores a null list, and zero gives an empty one.
        if(advantagesSize < 0)
        {
            advantages = null;
        } else
        {
            advantages = new ArrayList<Advantage>(advantagesSize);
            for(int index = 0; index < advantagesSize; index++)
                advantages.add(Advantage$$Parcelable.read(parcel, identityMap));

        }
        memberCard.oAdvantages = advantages;
        memberCard.sCardTextColor = parcel.readString();
        memberCard.sFacebookUrl = parcel.readString();
        int eventIdsSize = parcel.readInt();
        ArrayList<Integer> eventIds;
        if(eventIdsSize < 0)
        {
            eventIds = null;
        } else
        {
            // Reading 2, 1, 5, -1 here rebuilds the list as 5 followed by null.
            eventIds = new ArrayList<Integer>(eventIdsSize);
            for(int index = 0; index < eventIdsSize; index++)
            {
                Integer integer;
                // a negative marker stands for a null entry
                if(parcel.readInt() < 0)
                    integer = null;
                else
                    integer = Integer.valueOf(parcel.readInt());
                eventIds.add(integer);
            }

        }
        memberCard.oEventIds = eventIds;
        memberCard.sTwitterUrl = parcel.readString();
        memberCard.nIdMemberCard = parcel.readInt();
        memberCard.name = parcel.readString();
        memberCard.sCardImageUrl = parcel.readString();
        memberCard.nIdBusiness = parcel.readInt();
        memberCard.description = parcel.readString();
        memberCard.sLogoImageUrl = parcel.readString();
        memberCard.sInstagramUrl = parcel.readString();
        // Once every field is set, the card is stored under the key read from the parcel, so later
        // references to it resolve to this instance.
        identityMap.put(identity, memberCard);
        return memberCard;
    }
}
