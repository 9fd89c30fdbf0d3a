/*
 * Flattens an EventRecommendation into an Android Parcel and rebuilds it, wrapping the object so
 * it can travel as a Parcelable and be unwrapped again with getParcel. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection and pass it to the static write and read methods.
 * Those methods pass the same map on to the WhereToGoMusicGenre serializer, so nested objects are
 * keyed in the same space. Each object is written as an integer key followed, the first time only,
 * by its fields. The parcel carries no field names, so read must consume values in exactly the
 * order write emits them.
 */
package com.dordanex.model.campaigns;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventRecommendation$$Parcelable
    implements Parcelable, ParcelWrapper<com.dordanex.model.campaigns.EventRecommendation>
{

  /**
   * The wrapped model, held as the constructor received it and handed back by getParcel.
   */
  private com.dordanex.model.campaigns.EventRecommendation eventRecommendation;

  /**
   * Android calls this to rebuild the wrapper; each createFromParcel call decodes one object graph
   * with its own empty identity map.
   */
  public static final Parcelable.Creator<com.dordanex.model.campaigns.EventRecommendation$$Parcelable> CREATOR = new Parcelable.Creator<com.dordanex.model.campaigns.EventRecommendation$$Parcelable>()
  {


    public com.dordanex.model.campaigns.EventRecommendation$$Parcelable createFromParcel(Parcel parcel)
    {
      return new com.dordanex.model.campaigns.EventRecommendation$$Parcelable(com.dordanex.model.campaigns.EventRecommendation$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public com.dordanex.model.campaigns.EventRecommendation$$Parcelable[] newArray(int size)
    {
      return new com.dordanex.model.campaigns.EventRecommendation$$Parcelable[size];
    }

  }
;

  public EventRecommendation$$Parcelable(com.dordanex.model.campaigns.EventRecommendation eventRecommendation)
  {
    this.eventRecommendation = eventRecommendation;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(eventRecommendation, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the object's key first. If the map already holds the instance, the key alone stands as
   * a back-reference and nothing more is written; otherwise the instance is registered and all
   * fields follow. Example: the same instance written twice through one map sends its fields once
   * and only its key the second time.
   */
  public static void write(com.dordanex.model.campaigns.EventRecommendation recommendation, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap.getKey(recommendation);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      identity = identityMap.put(recommendation);
      parcel.writeInt(identity);
      parcel.writeInt(recommendation.nIdEvent);
      parcel.writeInt(recommendation.nDisplayImage);
      parcel.writeInt(recommendation.nUserMusicMatches);
      // A null genre list is sent as size -1, which read turns back into null; an empty list sends
      // 0 and reads back as an empty ArrayList.
      if (recommendation.oMusicGenres != null) {
        parcel.writeInt(recommendation.oMusicGenres.size());
        for (com.dordanex.model.whereToGo.WhereToGoMusicGenre musicGenre : recommendation.oMusicGenres) {
          com.dordanex.model.whereToGo.WhereToGoMusicGenre$$Parcelable.write(musicGenre, parcel, flags, identityMap);
        }
      } else {
        parcel.writeInt(-1);
      }
      // Each boxed id is preceded by a marker: 1 then the value, or a lone -1 for null. Example:
      // [5, null] is written as 2, 1, 5, -1.
      if (recommendation.oMusicGenresIds != null) {
        parcel.writeInt(recommendation.oMusicGenresIds.size());
        for (Integer musicGenreId : recommendation.oMusicGenresIds) {
          if (musicGenreId != null) {
            parcel.writeInt(1);
            parcel.writeInt(musicGenreId);
          } else {
            parcel.writeInt(-1);
          }
        }
      } else {
        parcel.writeInt(-1);
      }
      parcel.writeString(recommendation.sText);
      parcel.writeString(recommendation.sEventEndTime);
      parcel.writeString(recommendation.sEventHeaderImageUrl);
      parcel.writeString(recommendation.sVenueName);
      parcel.writeString(recommendation.sEventName);
      parcel.writeInt(recommendation.nIdVenue);
      parcel.writeString(recommendation.sEventStartTime);
      // These trailing values are the fields handed to the Campaign constructor; nDisplayedTime is
      // boxed, so it carries the same 1/-1 null marker as the ids.
      parcel.writeInt(recommendation.nDisplayed);
      parcel.writeInt(recommendation.nOpened);
      if (recommendation.nDisplayedTime != null) {
        parcel.writeInt(1);
        parcel.writeInt(recommendation.nDisplayedTime);
      } else {
        parcel.writeInt(-1);
      }
      parcel.writeInt(recommendation.nIdReceived);
      parcel.writeInt(recommendation.nIdCampaign);
      parcel.writeInt(recommendation.nDeleted);
    }
  }

  public int describeContents() {
    return 0;
  }

  public com.dordanex.model.campaigns.EventRecommendation getParcel() {
    return eventRecommendation;
  }

  /**
   * Reads a key. A key that is already registered returns the very same instance, so shared
   * references come back shared. A key that is still only reserved means that object is
   * mid-construction, and the read stops with an exception instead of looping.
   */
  public static com.dordanex.model.campaigns.EventRecommendation read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.dordanex.model.campaigns.EventRecommendation)identityMap.get(identity);
      }
    } else {
      // The new instance enters the map under a reserved key before any field is read, so nested
      // reads run with it already registered.
      int reservation = identityMap.reserve();
      com.dordanex.model.campaigns.EventRecommendation recommendation = new com.dordanex.model.campaigns.EventRecommendation();
      identityMap.put(reservation, recommendation);
      recommendation.nIdEvent = parcel.readInt();
      recommendation.nDisplayImage = parcel.readInt();
      recommendation.nUserMusicMatches = parcel.readInt();
      // A negative size means the list was null when written.
      int musicGenresSize = parcel.readInt();
      if (musicGenresSize < 0) {
        recommendation.oMusicGenres = null;
      } else {
        java.util.ArrayList<com.dordanex.model.whereToGo.WhereToGoMusicGenre> musicGenres = new java.util.ArrayList<com.dordanex.model.whereToGo.WhereToGoMusicGenre>(musicGenresSize);
        for (int index = 0; index < musicGenresSize; musicGenres.add(com.dordanex.model.whereToGo.WhereToGoMusicGenre$$Parcelable.read(parcel, identityMap)), index++);
        recommendation.oMusicGenres = musicGenres;
      }
      int musicGenresIdsSize = parcel.readInt();
      if (musicGenresIdsSize < 0) {
        recommendation.oMusicGenresIds = null;
      } else {
        java.util.ArrayList<Integer> musicGenresIds = new java.util.ArrayList<Integer>(musicGenresIdsSize);
        // The two readInt calls run left to right: the first takes the marker, and the second
        // takes the value only when the marker is not negative. Example: 2, 1, 5, -1 yields [5,
        // null].
        for (int index = 0; index < musicGenresIdsSize; musicGenresIds.add(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt())), index++);
        recommendation.oMusicGenresIds = musicGenresIds;
      }
      recommendation.sText = parcel.readString();
      String sEventEndTime = parcel.readString();
      recommendation.sEventEndTime = sEventEndTime;
      recommendation.sEventHeaderImageUrl = parcel.readString();
      String sVenueName = parcel.readString();
      recommendation.sVenueName = sVenueName;
      recommendation.sEventName = parcel.readString();
      recommendation.nIdVenue = parcel.readInt();
      recommendation.sEventStartTime = parcel.readString();
      recommendation.nDisplayed = parcel.readInt();
      recommendation.nOpened = parcel.readInt();
      // Same marker scheme: a null consumes one int and a value consumes two.
      recommendation.nDisplayedTime = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
      recommendation.nIdReceived = parcel.readInt();
      recommendation.nIdCampaign = parcel.readInt();
      recommendation.nDeleted = parcel.readInt();
      // After every field is read, the instance is also stored under the key taken from the
      // parcel, so later references to that key resolve to it.
      identityMap.put(identity, recommendation);
      return recommendation;
    }
  }

}
