/*
 * Writes an ArtistMusicGenre to an Android Parcel and rebuilds it. Parceler's IdentityCollection
 * lets a genre that appears several times in one parcel be written once and then referenced by
 * key. write and read handle the same seven values in the same order. First come the subclass's
 * own name, id and image URL, then the ImageItem superclass's name, id, image URL and selected
 * flag through ImageItemAccessors.
 */
package com.dordanex.model.artists;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.ImageItemAccessors;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked") 
public class ArtistMusicGenre$$Parcelable implements Parcelable, ParcelWrapper<ArtistMusicGenre> {
    private ArtistMusicGenre artistMusicGenre;

    public ArtistMusicGenre$$Parcelable(ArtistMusicGenre artistMusicGenre) {
        this.artistMusicGenre = artistMusicGenre;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(artistMusicGenre, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the existing key for a genre already in this parcel; otherwise it writes a new
     * key followed by all seven values.
     */
    public static void write(ArtistMusicGenre artistMusicGenre, Parcel parcel, int flags, IdentityCollection identity) {
        int identity$$0 = identity.getKey(artistMusicGenre);
        if (identity$$0 != -1) {
            parcel.writeInt(identity$$0);
        } else {
            parcel.writeInt(identity.put(artistMusicGenre));
            parcel.writeString(artistMusicGenre.sName);
            parcel.writeInt(artistMusicGenre.nId);
            parcel.writeString(artistMusicGenre.sImageUrl);
            // fields of the superclass, reached through its accessor
            parcel.writeString(ImageItemAccessors.getName(artistMusicGenre));
            parcel.writeInt(ImageItemAccessors.getId(artistMusicGenre));
            parcel.writeString(ImageItemAccessors.getImageUrl(artistMusicGenre));
            // The boolean selected flag is stored as 1 or 0 and read back as true only for 1.
            parcel.writeInt(ImageItemAccessors.isSelected(artistMusicGenre) ? 1 : 0);
        }
    }

    @Override
    public ArtistMusicGenre getParcel() {
        return artistMusicGenre;
    }

    public static final Parcelable.Creator<ArtistMusicGenre$$Parcelable> CREATOR = new Creator<ArtistMusicGenre$$Parcelable>() {
        @Override
        public ArtistMusicGenre$$Parcelable createFromParcel(Parcel parcel) {
            return new ArtistMusicGenre$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ArtistMusicGenre$$Parcelable[] newArray(int size) {
            return new ArtistMusicGenre$$Parcelable[size];
        }
    };

    public static ArtistMusicGenre read(Parcel parcel, IdentityCollection identity) {
        int identity$$1 = parcel.readInt();
        if (identity.containsKey(identity$$1)) {
            if (identity.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ArtistMusicGenre) identity.get(identity$$1);
        }
        // Registers the instance under a reserved key before reading its fields, then again under
        // the key from the parcel at the end, the same way ArtistEvent$$Parcelable.read does.
        int identity$$2 = identity.reserve();
        ArtistMusicGenre artistMusicGenre$$0 = new ArtistMusicGenre();
        identity.put(identity$$2, artistMusicGenre$$0);
        // The protected fields are assigned directly, which Java allows because this class is in
        // the same package as ArtistMusicGenre.
        artistMusicGenre$$0.sName = parcel.readString();
        artistMusicGenre$$0.nId = parcel.readInt();
        artistMusicGenre$$0.sImageUrl = parcel.readString();
        ImageItemAccessors.setName(artistMusicGenre$$0, parcel.readString());
        ImageItemAccessors.setId(artistMusicGenre$$0, parcel.readInt());
        ImageItemAccessors.setImageUrl(artistMusicGenre$$0, parcel.readString());
        ImageItemAccessors.setSelected(artistMusicGenre$$0, parcel.readInt() == 1);
        identity.put(identity$$1, artistMusicGenre$$0);
        return artistMusicGenre$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
