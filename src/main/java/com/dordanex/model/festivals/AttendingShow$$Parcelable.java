/*
 * Writes an AttendingShow into an Android Parcel and rebuilds it, through the Parceler library's
 * ParcelWrapper interface. write and read walk the fields in the same fixed order; a field added,
 * removed or moved in one must change identically in the other, or every later value lands in the
 * wrong field. Both share an IdentityCollection that gives each object a numeric key the first
 * time it is seen. Later references, such as one SocialUser listed twice, carry only that key and
 * are read back as the same instance. Nested genres, artists and users go through their own
 * wrappers with the same collection.
 */
package com.dordanex.model.festivals;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.Artist;
import com.dordanex.model.Artist$$Parcelable;
import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUser$$Parcelable;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AttendingShow$$Parcelable
    implements Parcelable, ParcelWrapper<AttendingShow> {
  private AttendingShow attendingShow;

  public AttendingShow$$Parcelable(AttendingShow attendingShow) {
    this.attendingShow = attendingShow;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh collection per call means keys only have meaning within one parcel write;
    // createFromParcel likewise starts a fresh one.
    AttendingShow$$Parcelable.write(this.attendingShow, parcel, flags, new IdentityCollection());
  }

  public static void write(AttendingShow attendingShow, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(attendingShow);

    // An object already in the map is written as its key alone, with no fields, so repeated or
    // cyclic references are not written twice.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put returns the new key, which is written ahead of the fields so read can register the
      // instance under it.
      parcel.writeInt(identityMap.put(attendingShow));
      parcel.writeString(attendingShow.sFestivalName);
      parcel.writeInt(attendingShow.nIdFestival);
      parcel.writeString(attendingShow.sPlaceName);
      parcel.writeInt(attendingShow.nIdShow);
      parcel.writeInt(attendingShow.nIdStage);
      if (attendingShow.oMusics == null) {
        // -1 marks a null list so read can restore null; an empty list writes 0 and comes back as
        // an empty list. A list of two genres writes 2, then two genre records.
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(attendingShow.oMusics.size());
        for (WhereToGoMusicGenre whereToGoMusicGenre : attendingShow.oMusics) {
          WhereToGoMusicGenre$$Parcelable.write(whereToGoMusicGenre, parcel, flags, identityMap);
        }
      }
      parcel.writeString(attendingShow.sStartDate);
      parcel.writeInt(attendingShow.nWillAttendCount);
      parcel.writeString(attendingShow.sDescription);
      parcel.writeString(attendingShow.sName);
      parcel.writeString(attendingShow.sHeaderImage);
      parcel.writeString(attendingShow.sUrl);
      if (attendingShow.oArtists == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(attendingShow.oArtists.size());
        for (Artist artist : attendingShow.oArtists) {
          Artist$$Parcelable.write(artist, parcel, flags, identityMap);
        }
      }
      if (attendingShow.oAttendingUsers == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(attendingShow.oAttendingUsers.size());
        for (SocialUser socialUser : attendingShow.oAttendingUsers) {
          SocialUser$$Parcelable.write(socialUser, parcel, flags, identityMap);
        }
      }
      // Fields of Show hidden by AttendingShow's own declarations.
      parcel.writeInt(((Show) attendingShow).nIdFestival);
      parcel.writeDouble(attendingShow.nLongitude);
      parcel.writeString(((Show) attendingShow).sFestivalName);
      parcel.writeDouble(attendingShow.nLatitude);
      parcel.writeInt(attendingShow.nIdPlace);
      parcel.writeString(attendingShow.sEndDate);
      parcel.writeString(attendingShow.sStageName);
    }
  }

  @Override
  public AttendingShow getParcel() {
    return this.attendingShow;
  }

  public static final Creator<AttendingShow$$Parcelable> CREATOR = new Creator<AttendingShow$$Parcelable>() {
    @SuppressWarnings({
        "unchecked"
    })
    public AttendingShow$$Parcelable createFromParcel(Parcel parcel) {
      return new AttendingShow$$Parcelable(AttendingShow$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public AttendingShow$$Parcelable[] newArray(int size) {
      return new AttendingShow$$Parcelable[size];
    }
  };

  public static AttendingShow read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key seen before returns the instance already built; a key that is still only reserved
    // cannot be resolved, so reading stops with an exception.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (AttendingShow) identityMap.get(identity);
    }
    // The empty instance is registered before its fields are read, so a nested object that refers
    // back to it by key gets this same instance.
    int reservation = identityMap.reserve();
    AttendingShow attendingShow = new AttendingShow();
    identityMap.put(reservation, attendingShow);
    attendingShow.sFestivalName = parcel.readString();
    attendingShow.nIdFestival = parcel.readInt();
    attendingShow.sPlaceName = parcel.readString();
    attendingShow.nIdShow = parcel.readInt();
    attendingShow.nIdStage = parcel.readInt();
    int musicsSize = parcel.readInt();
    ArrayList<WhereToGoMusicGenre> oMusics;
    // A negative size is the null marker written by write.
    if (musicsSize < 0) {
      oMusics = null;
    } else {
      oMusics = new ArrayList<WhereToGoMusicGenre>(musicsSize);
      for (int index = 0; index < musicsSize; index++) {
        oMusics.add(WhereToGoMusicGenre$$Parcelable.read(parcel, identityMap));
      }
    }
    attendingShow.oMusics = oMusics;
    attendingShow.sStartDate = parcel.readString();
    attendingShow.nWillAttendCount = parcel.readInt();
    attendingShow.sDescription = parcel.readString();
    attendingShow.sName = parcel.readString();
    attendingShow.sHeaderImage = parcel.readString();
    attendingShow.sUrl = parcel.readString();
    int artistsSize = parcel.readInt();
    ArrayList<Artist> oArtists;
    if (artistsSize < 0) {
      oArtists = null;
    } else {
      oArtists = new ArrayList<Artist>(artistsSize);
      for (int index = 0; index < artistsSize; index++) {
        oArtists.add(Artist$$Parcelable.read(parcel, identityMap));
      }
    }
    attendingShow.oArtists = oArtists;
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
    attendingShow.oAttendingUsers = oAttendingUsers;
    // Fields of Show hidden by AttendingShow's own declarations.
    ((Show) attendingShow).nIdFestival = parcel.readInt();
    attendingShow.nLongitude = parcel.readDouble();
    ((Show) attendingShow).sFestivalName = parcel.readString();
    attendingShow.nLatitude = parcel.readDouble();
    attendingShow.nIdPlace = parcel.readInt();
    attendingShow.sEndDate = parcel.readString();
    attendingShow.sStageName = parcel.readString();
    // Stores the finished object under the key read from the parcel, so later references to that
    // key resolve to it.
    identityMap.put(identity, attendingShow);
    return attendingShow;
  }
}
