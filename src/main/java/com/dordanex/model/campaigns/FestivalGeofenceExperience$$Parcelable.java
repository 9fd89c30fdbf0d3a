/*
 * Flattens a FestivalGeofenceExperience into an Android Parcel and rebuilds it, following the same
 * keyed scheme as EventRecommendation$$Parcelable. writeToParcel and the CREATOR each create a
 * fresh IdentityCollection. The static write and read methods tag each object with an integer key,
 * so a repeated instance is sent as its key alone. All fields are strings or ints, so no nested
 * serializer is called, and read must take the values in exactly the order write puts them.
 */
package com.dordanex.model.campaigns;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FestivalGeofenceExperience$$Parcelable
    implements Parcelable, ParcelWrapper<com.dordanex.model.campaigns.FestivalGeofenceExperience>
{

  /**
   * The wrapped experience, stored as given to the constructor and returned by getParcel.
   */
  private com.dordanex.model.campaigns.FestivalGeofenceExperience festivalGeofenceExperience;

  /**
   * Each createFromParcel call decodes with its own empty identity map, so keys never carry over
   * between parcels.
   */
  public static final Parcelable.Creator<com.dordanex.model.campaigns.FestivalGeofenceExperience$$Parcelable> CREATOR = new Parcelable.Creator<com.dordanex.model.campaigns.FestivalGeofenceExperience$$Parcelable>()
  {


    public com.dordanex.model.campaigns.FestivalGeofenceExperience$$Parcelable createFromParcel(Parcel parcel)
    {
      return new com.dordanex.model.campaigns.FestivalGeofenceExperience$$Parcelable(com.dordanex.model.campaigns.FestivalGeofenceExperience$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public com.dordanex.model.campaigns.FestivalGeofenceExperience$$Parcelable[] newArray(int size)
    {
      return new com.dordanex.model.campaigns.FestivalGeofenceExperience$$Parcelable[size];
    }

  }
;

  public FestivalGeofenceExperience$$Parcelable(com.dordanex.model.campaigns.FestivalGeofenceExperience festivalGeofenceExperience)
  {
    this.festivalGeofenceExperience = festivalGeofenceExperience;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(festivalGeofenceExperience, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the map key first. An instance already in the map is sent as that key only; otherwise
   * it is registered and its fields follow.
   */
  public static void write(com.dordanex.model.campaigns.FestivalGeofenceExperience experience, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap.getKey(experience);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(experience);
      parcel.writeInt(identity);
      // nDisplayImage, nIdFestival, nIsConsumable and nDisplayedTime are boxed Integers, each sent
      // as 1 plus the value or a lone -1 for null. Example: a null nIdFestival writes just -1,
      // while 7 writes 1, 7.
      if (experience.nDisplayImage != null) {
        parcel.writeInt(1);
        parcel.writeInt(experience.nDisplayImage);
      } else {
        parcel.writeInt(-1);
      }
      parcel.writeString(experience.sFestivalEndDate);
      parcel.writeString(experience.sFestivalName);
      if (experience.nIdFestival != null) {
        parcel.writeInt(1);
        parcel.writeInt(experience.nIdFestival);
      } else {
        parcel.writeInt(-1);
      }
      parcel.writeString(experience.sImagePath);
      parcel.writeString(experience.sFestivalStartDate);
      parcel.writeString(experience.sContent);
      if (experience.nIsConsumable != null) {
        parcel.writeInt(1);
        parcel.writeInt(experience.nIsConsumable);
      } else {
        parcel.writeInt(-1);
      }
      parcel.writeString(experience.sTriggerAction);
      parcel.writeString(experience.sNotificationText);
      parcel.writeString(experience.sExperienceEndDate);
      parcel.writeString(experience.sExperienceStartDate);
      // These last six values are the fields the superclass constructors receive, written in the
      // same order as in the EventRecommendation wrapper.
      parcel.writeInt(experience.nDisplayed);
      parcel.writeInt(experience.nOpened);
      if (experience.nDisplayedTime != null) {
        parcel.writeInt(1);
        parcel.writeInt(experience.nDisplayedTime);
      } else {
        parcel.writeInt(-1);
      }
      parcel.writeInt(experience.nIdReceived);
      parcel.writeInt(experience.nIdCampaign);
      parcel.writeInt(experience.nDeleted);
    }
  }

  public int describeContents() {
    return 0;
  }

  public com.dordanex.model.campaigns.FestivalGeofenceExperience getParcel() {
    return festivalGeofenceExperience;
  }

  /**
   * A key already registered returns that same instance; a key that is only reserved means the
   * object is still being built, so reading stops with an exception instead of looping.
   */
  public static com.dordanex.model.campaigns.FestivalGeofenceExperience read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.dordanex.model.campaigns.FestivalGeofenceExperience)identityMap.get(identity);
      }
    } else {
      // Registers the empty instance under a reserved key before any field is read.
      int reservation = identityMap.reserve();
      com.dordanex.model.campaigns.FestivalGeofenceExperience experience = new com.dordanex.model.campaigns.FestivalGeofenceExperience();
      identityMap.put(reservation, experience);
      // The first readInt is the null marker, and the second runs only when the marker is not
      // negative. A null therefore consumes one int and a value consumes two, matching write.
      experience.nDisplayImage = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
      experience.sFestivalEndDate = parcel.readString();
      experience.sFestivalName = parcel.readString();
      experience.nIdFestival = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
      experience.sImagePath = parcel.readString();
      experience.sFestivalStartDate = parcel.readString();
      experience.sContent = parcel.readString();
      experience.nIsConsumable = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
      experience.sTriggerAction = parcel.readString();
      experience.sNotificationText = parcel.readString();
      experience.sExperienceEndDate = parcel.readString();
      experience.sExperienceStartDate = parcel.readString();
      // Superclass fields come back last, in the order write placed them.
      experience.nDisplayed = parcel.readInt();
      experience.nOpened = parcel.readInt();
      experience.nDisplayedTime = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
      experience.nIdReceived = parcel.readInt();
      experience.nIdCampaign = parcel.readInt();
      experience.nDeleted = parcel.readInt();
      // Stores the finished instance under the key read at the start, so later back-references to
      // that key in the same parcel return it.
      identityMap.put(identity, experience);
      return experience;
    }
  }

}
