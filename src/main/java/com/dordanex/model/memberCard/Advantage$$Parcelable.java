/*
 * Moves an Advantage through an Android Parcel as an identity key followed by its description,
 * name and id. MemberCard's wrapper also calls the static write and read. Its IdentityCollection
 * lets an Advantage repeated within one card travel once and come back as a single instance.
 */
package com.dordanex.model.memberCard;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Advantage$$Parcelable
    implements Parcelable, ParcelWrapper<Advantage>
{

    private Advantage advantage$$0;
    /**
     * Each unparcel starts an empty identity scope.
     */
    public static final android.os.Parcelable.Creator<Advantage$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Advantage$$Parcelable>() {


        public Advantage$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Advantage$$Parcelable(Advantage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Advantage$$Parcelable[] newArray(int i)
        {
            return new Advantage$$Parcelable[i];
        }

    }
;

    public Advantage$$Parcelable(Advantage advantage)
    {
        advantage$$0 = advantage;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(advantage$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Advantage advantage, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // -1 means this Advantage is not yet in the scope; otherwise only its key is written.
        int identity = identityMap.getKey(advantage);
        if(identity == -1)
        {
            // The key comes before the fields so read can tell a full record from a
            // back-reference.
            parcel.writeInt(identityMap.put(advantage));
            parcel.writeString(advantage.sDescription);
            parcel.writeString(advantage.sName);
            parcel.writeInt(advantage.nIdAdvantage);
        } else
        {
            parcel.writeInt(identity);
        }
    }

    public Advantage getParcel()
    {
        return advantage$$0;
    }

    public static Advantage read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A reserved key marks an Advantage still being read, so the read fails rather than
            // return it.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Advantage)identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        Advantage advantage = new Advantage();
        // Registered under the reservation before its fields are read, then under the parcel's key
        // once complete.
        identityMap.put(reservation, advantage);
        // The order must match write exactly: description, name, id.
        advantage.sDescription = parcel.readString();
        advantage.sName = parcel.readString();
        advantage.nIdAdvantage = parcel.readInt();
        identityMap.put(identity, advantage);
        return advantage;
    }
}
