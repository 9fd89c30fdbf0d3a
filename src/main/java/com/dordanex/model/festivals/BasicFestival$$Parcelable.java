/*
 * Writes a BasicFestival into an Android Parcel and rebuilds it, for the Parceler library's
 * ParcelWrapper interface. read must consume fields in exactly the order that write produces them,
 * so the two sequences change together. A shared IdentityCollection numbers each object the first
 * time it is seen. Repeats are written and read as a bare key, so a SocialUser listed twice comes
 * back as one instance.
 */
package com.dordanex.model.festivals;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUser$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BasicFestival$$Parcelable
    implements Parcelable, ParcelWrapper<BasicFestival> {
  private BasicFestival basicFestival;

  public BasicFestival$$Parcelable(BasicFestival basicFestival) {
    this.basicFestival = basicFestival;
  }

  public int describeContents() {
    // 0 means no file descriptors are among the written contents.
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a new identity collection, so keys do not carry over between
    // parcels.
    BasicFestival$$Parcelable.write(this.basicFestival, parcel, flags, new IdentityCollection());
  }

  public static void write(BasicFestival basicFestival, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(basicFestival);

    // A known object is written as its key only; its fields were already written at its first
    // occurrence.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(basicFestival));
      parcel.writeString(basicFestival.sStartDate);
      parcel.writeInt(basicFestival.nWillAttendCount);
      parcel.writeString(basicFestival.sMapImageUrl);
      parcel.writeString(basicFestival.sDescription);
      parcel.writeString(basicFestival.sName);
      parcel.writeString(basicFestival.sCity);
      parcel.writeString(basicFestival.sLogoImageUrl);
      if (basicFestival.oAttendingUsers == null) {
        // -1 stands for a null list and survives the round trip as null; a size of 0 rebuilds an
        // empty list.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(basicFestival.oAttendingUsers.size());
        for (SocialUser socialUser : basicFestival.oAttendingUsers) {
          SocialUser$$Parcelable.write(socialUser, parcel, flags, identityMap);
        }
      }
      parcel.writeInt(basicFestival.nIdFestival);
      parcel.writeString(basicFestival.sHeaderImageUrl);
      parcel.writeDouble(basicFestival.nLongitude);
      parcel.writeDouble(basicFestival.nLatitude);
      parcel.writeString(basicFestival.sExternalTicketing);
      parcel.writeString(basicFestival.sEndDate);
    }
  }

  @Override
  public BasicFestival getParcel() {
    return this.basicFestival;
  }

  public static final Creator<BasicFestival$$Parcelable> CREATOR = new Creator<BasicFestival$$Parcelable>() {
    @SuppressWarnings({
        "unchecked"
    })
    public BasicFestival$$Parcelable createFromParcel(Parcel parcel) {
      // Reading also starts with an empty collection, matching the one used by writeToParcel.
      return new BasicFestival$$Parcelable(BasicFestival$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public BasicFestival$$Parcelable[] newArray(int size) {
      return new BasicFestival$$Parcelable[size];
    }
  };

  public static BasicFestival read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is only reserved and not yet filled cannot be resolved, so reading stops here.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BasicFestival) identityMap.get(identity);
    }
    int reservation = identityMap.reserve();
    BasicFestival basicFestival = new BasicFestival();
    // Registering the blank instance before filling it lets nested users that refer back to it by
    // key resolve to this object.
    identityMap.put(reservation, basicFestival);
    basicFestival.sStartDate = parcel.readString();
    basicFestival.nWillAttendCount = parcel.readInt();
    basicFestival.sMapImageUrl = parcel.readString();
    basicFestival.sDescription = parcel.readString();
    basicFestival.sName = parcel.readString();
    basicFestival.sCity = parcel.readString();
    basicFestival.sLogoImageUrl = parcel.readString();
    int attendingUsersSize = parcel.readInt();
    ArrayList<SocialUser> oAttendingUsers;
    if (attendingUsersSize < 0) {
      oAttendingUsers = null;
    } else {
      oAttendingUsers = new ArrayList<SocialUser>(attendingUsersSize);
      for (int index = 0; index < attendingUsersSize; index++) {
        oAttendingUsers.add(SocialUser$$Parcelable.read(parcel, identityMap));
      }
    }
    basicFestival.oAttendingUsers = oAttendingUsers;
    basicFestival.nIdFestival = parcel.readInt();
    basicFestival.sHeaderImageUrl = parcel.readString();
    basicFestival.nLongitude = parcel.readDouble();
    basicFestival.nLatitude = parcel.readDouble();
    basicFestival.sExternalTicketing = parcel.readString();
    basicFestival.sEndDate = parcel.readString();
    // Files the completed festival under the key read first, for any later reference.
    identityMap.put(identity, basicFestival);
    return basicFestival;
  }
}
