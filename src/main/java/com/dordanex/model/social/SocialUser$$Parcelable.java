/*
 * Wraps a SocialUser so Android can move it through a Parcel, using the Parceler library's wrapper
 * contract. The static write and read methods do the work: write puts an identity number and then
 * the five fields, and read takes them back in the same order. One IdentityCollection is shared
 * across a single write or a single read, so an object met twice is stored once and rebuilt as one
 * shared instance.
 */
package com.dordanex.model.social;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class SocialUser$$Parcelable
    implements Parcelable, ParcelWrapper<com.dordanex.model.social.SocialUser>
{

    /**
     * Android finds this field by name to rebuild wrappers, and each rebuild starts a fresh
     * IdentityCollection, so identities never carry over between parcels.
     */
    public static final Parcelable.Creator<SocialUser$$Parcelable> CREATOR = new Parcelable.Creator<SocialUser$$Parcelable>()
    {
        @Override
        public SocialUser$$Parcelable createFromParcel(Parcel parcel)
        {
            return new SocialUser$$Parcelable(SocialUser$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public SocialUser$$Parcelable[] newArray(int size)
        {
            return new SocialUser$$Parcelable[size];
        }
    };

    public SocialUser$$Parcelable(com.dordanex.model.social.SocialUser socialuser)
    {
        socialUser = socialuser;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.dordanex.model.social.SocialUser getParcel()
    {
        return socialUser;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // A new identity map for each top-level write matches the fresh map that createFromParcel
        // uses on the reading side.
        write(socialUser, parcel, i, new IdentityCollection());
    }

    public static void write(com.dordanex.model.social.SocialUser socialuser, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey gives -1 for an object not yet written under this map.
        int identity = identityMap.getKey(socialuser);
        if (identity != -1) {
            // already written once: only its identity is stored
            parcel.writeInt(identity);
        } else {
            // put registers the object and returns its new identity, which is written first so
            // read can look it up; the field order after it must match read exactly, because the
            // parcel carries no field names.
            parcel.writeInt(identityMap.put(socialuser));
            parcel.writeString(socialuser.sPictureUrl);
            parcel.writeString(socialuser.sSurname);
            parcel.writeString(socialuser.sName);
            parcel.writeInt(socialuser.nId);
            parcel.writeInt(socialuser.nIsPublicProfile);
        }
    }

    public static com.dordanex.model.social.SocialUser read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.dordanex.model.social.SocialUser) identityMap.get(identity);
        }
        // The object is registered under a reservation before its fields are filled, then under
        // the stream identity once complete; a later reference to an identity that is still
        // reserved throws instead of returning a half-built object.
        int reservation = identityMap.reserve();
        com.dordanex.model.social.SocialUser socialuser = new com.dordanex.model.social.SocialUser();
        identityMap.put(reservation, socialuser);
        socialuser.sPictureUrl = parcel.readString();
        socialuser.sSurname = parcel.readString();
        socialuser.sName = parcel.readString();
        socialuser.nId = parcel.readInt();
        socialuser.nIsPublicProfile = parcel.readInt();
        identityMap.put(identity, socialuser);
        return socialuser;
    }

    private com.dordanex.model.social.SocialUser socialUser;


}
