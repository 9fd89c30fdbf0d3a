/*
 * Moves a WhereToGoMusicGenre through an Android Parcel. The genre's own fields are written first,
 * then the inherited ImageItem values through ImageItemAccessors, and read restores them in the
 * same order. An IdentityCollection shared by both directions writes a repeated instance as only
 * its int key and reads it back as the same object.
 */
package com.dordanex.model.whereToGo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.ImageItemAccessors;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WhereToGoMusicGenre$$Parcelable implements Parcelable, ParcelWrapper<WhereToGoMusicGenre> {
  private WhereToGoMusicGenre whereToGoMusicGenre;

  public WhereToGoMusicGenre$$Parcelable(WhereToGoMusicGenre genre) {
    whereToGoMusicGenre = genre;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(whereToGoMusicGenre, parcel, flags, new IdentityCollection());
  }

  public static void write(WhereToGoMusicGenre genre, Parcel parcel,
      int flags, IdentityCollection identityCollection) {
    // -1 means the genre has not been recorded, so its key and all seven values follow; otherwise
    // only the earlier key is written.
    int identity = identityCollection.getKey(genre);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(genre));
      parcel.writeString(genre.sName);
      parcel.writeInt(genre.nId);
      parcel.writeString(genre.sImageUrl);
      // The ImageItem values go through ImageItemAccessors rather than field access; read sets
      // them through the matching setters in this position.
      parcel.writeString(ImageItemAccessors.getName(genre));
      parcel.writeInt(ImageItemAccessors.getId(genre));
      parcel.writeString(ImageItemAccessors.getImageUrl(genre));
      // The boolean is stored as 1 for true and 0 for false, and read treats only 1 as true.
      parcel.writeInt(ImageItemAccessors.isSelected(genre)?1:0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public WhereToGoMusicGenre getParcel() {
    return whereToGoMusicGenre;
  }

  public static final Parcelable.Creator<WhereToGoMusicGenre$$Parcelable> CREATOR = new Parcelable.Creator<WhereToGoMusicGenre$$Parcelable>() {
    @Override
    public WhereToGoMusicGenre$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection per parcel keeps keys from different parcels apart.
      return new WhereToGoMusicGenre$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public WhereToGoMusicGenre$$Parcelable[] newArray(int size) {
      return new WhereToGoMusicGenre$$Parcelable[size];
    }
  };

  public static WhereToGoMusicGenre read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key that is still only reserved belongs to an object whose fields are not yet read, so
      // read throws instead of returning it.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (WhereToGoMusicGenre) identityCollection.get(identity);
    }
    int reservation = identityCollection.reserve();
    WhereToGoMusicGenre genre;
    genre = new WhereToGoMusicGenre();
    // The genre is stored under a reserved slot before its fields are read, then stored again
    // under the parcel's key, so later references to that key return this instance.
    identityCollection.put(reservation, genre);
    genre.sName = parcel.readString();
    genre.nId = parcel.readInt();
    genre.sImageUrl = parcel.readString();
    ImageItemAccessors.setName(genre, parcel.readString());
    ImageItemAccessors.setId(genre, parcel.readInt());
    ImageItemAccessors.setImageUrl(genre, parcel.readString());
    ImageItemAccessors.setSelected(genre, parcel.readInt() == 1);
    identityCollection.put(identity, genre);
    return genre;
  }
}
