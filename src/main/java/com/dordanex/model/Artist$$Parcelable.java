/*
 * Wraps an Artist so it can travel in an Android Parcel, writing its fields in one fixed order
 * that read must mirror exactly. An IdentityCollection numbers each instance. The first time an
 * object is written, its key is followed by its fields; later occurrences write only the key, so
 * shared or repeated objects come back as the same instance. Nested users and music genres are
 * handed to their own wrappers with the same map.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUser$$Parcelable;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre;
import com.dordanex.model.whereToGo.WhereToGoMusicGenre$$Parcelable;
import com.dordanex.rest.model.FollowingArtistHelper;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Artist$$Parcelable implements Parcelable, ParcelWrapper<Artist> {
    private Artist artist;

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<Artist$$Parcelable> CREATOR = new Parcelable.Creator<Artist$$Parcelable>() {
        public Artist$$Parcelable createFromParcel(Parcel parcel) {
            // Each incoming parcel starts a fresh identity map, so shared references are kept only
            // within one parcelled graph.
            return new Artist$$Parcelable(Artist$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Artist$$Parcelable[] newArray(int size) {
            return new Artist$$Parcelable[size];
        }
    };
    public Artist$$Parcelable(Artist wrappedArtist) {
        artist = wrappedArtist;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(artist, parcel, flags, new IdentityCollection());
    }

    public static void write(Artist artist, Parcel parcel, int flags, IdentityCollection identityMap
          ) {
        // getKey returns -1 for an instance not yet written; any other value is a back-reference.
        int identity = identityMap.getKey(artist);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the next key, and the fields that follow belong to that key.
            parcel.writeInt(identityMap.put(artist));
            if (artist.oArtistFollowingUsers == null) {
                // -1 marks a null list, which is distinct from 0 for an empty one; for example,
                // two followers write 2 and then two user records.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(artist.oArtistFollowingUsers.size());
                for (SocialUser socialUser : artist.oArtistFollowingUsers) {
                    SocialUser$$Parcelable.write(socialUser, parcel, flags, identityMap);
                }
            }
            parcel.writeString(artist.sOriginalUrl);
            parcel.writeString(artist.sPreviewUrl);
            if (artist.oMusicGenres == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(artist.oMusicGenres.size());
                for (WhereToGoMusicGenre musicGenre : artist.oMusicGenres) {
                    WhereToGoMusicGenre$$Parcelable.write(musicGenre, parcel, flags, identityMap);
                }
            }
            parcel.writeInt(artist.nFollowersCount);
            parcel.writeString(artist.sDataSource);
            // Id, name and image URL are taken through FollowingArtistHelper and read back with
            // its setters in this same order.
            parcel.writeInt(FollowingArtistHelper.getIdArtist(artist));
            parcel.writeString(FollowingArtistHelper.getName(artist));
            parcel.writeString(FollowingArtistHelper.getImageUrl(artist));
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public Artist getParcel() {
        return artist;
    }

    public static Artist read(Parcel parcel, IdentityCollection identityMap
          ) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is only reserved has no finished instance yet, which signals a reference
            // loop that cannot be resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Artist) identityMap.get(identity);
        }
        // Registering the new instance under a reserved slot before reading its fields lets nested
        // records that refer back to it receive this same object.
        int reservation = identityMap.reserve();
        Artist artist = new Artist();
        identityMap.put(reservation, artist);
        int followingUsersCount = parcel.readInt();
        ArrayList<SocialUser> followingUsers;
        // A negative count restores null, and a zero count gives an empty list.
        if (followingUsersCount < 0) {
            followingUsers = null;
        } else {
            followingUsers = new ArrayList<SocialUser>(followingUsersCount);
            for (int i = 0; i < followingUsersCount; i++) {
                followingUsers.add(SocialUser$$Parcelable.read(parcel, identityMap));
            }
        }
        artist.oArtistFollowingUsers = followingUsers;
        artist.sOriginalUrl = parcel.readString();
        artist.sPreviewUrl = parcel.readString();
        int musicGenresCount = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> musicGenres;
        if (musicGenresCount < 0) {
            musicGenres = null;
        } else {
            musicGenres = new ArrayList<WhereToGoMusicGenre>(musicGenresCount);
            for (int i = 0; i < musicGenresCount; i++) {
                musicGenres.add(WhereToGoMusicGenre$$Parcelable.read(parcel, identityMap));
            }
        }
        artist.oMusicGenres = musicGenres;
        artist.nFollowersCount = parcel.readInt();
        artist.sDataSource = parcel.readString();
        FollowingArtistHelper.setIdArtist(artist, parcel.readInt());
        FollowingArtistHelper.setName(artist, parcel.readString());
        FollowingArtistHelper.setImageUrl(artist, parcel.readString());
        // Maps the key read from the stream to the finished instance, so later back-references
        // with that key return it.
        identityMap.put(identity, artist);
        return artist;
    }
}
