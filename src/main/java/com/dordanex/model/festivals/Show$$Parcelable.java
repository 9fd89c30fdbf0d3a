/*
 * Moves a Show to and from an Android Parcel. writeToParcel and the CREATOR are the platform entry
 * points, and both hand off to the static write and read, which the nested wrappers also call with
 * one shared IdentityCollection. That collection records every object already handled in one pass.
 * An instance that occurs more than once is therefore written in full the first time, as a bare
 * key after that, and read back as the same instance. read must consume values in exactly the
 * order write emits them, because the parcel carries no field names.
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
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Show$$Parcelable
    implements Parcelable, ParcelWrapper<Show>
{

    /**
     * The wrapped Show, set by the constructor and returned unchanged by getParcel.
     */
    private Show show$$0;
    /**
     * Android looks up this static CREATOR to rebuild instances, and each unparcel starts a fresh
     * IdentityCollection, so keys are scoped to that one parcel.
     */
    public static final android.os.Parcelable.Creator<Show$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Show$$Parcelable>() {


        public Show$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Show$$Parcelable(Show$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Show$$Parcelable[] newArray(int i)
        {
            return new Show$$Parcelable[i];
        }

    }
;

    public Show$$Parcelable(Show show)
    {
        show$$0 = show;
    }

    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write opens its own identity scope, matching the fresh collection that
        // createFromParcel uses.
        write(show$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Show show, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A key of -1 means this Show has not yet been written in the current scope.
        int identity = identityMap.getKey(show);
        if(identity == -1)
        {
            // put registers the Show and returns its new key, which goes first so read can tell a
            // full record from a back-reference.
            parcel.writeInt(identityMap.put(show));
            parcel.writeString(show.sPlaceName);
            parcel.writeInt(show.nIdShow);
            parcel.writeInt(show.nIdStage);
            // Lists are length-prefixed: -1 marks null and read restores null, while an empty list
            // writes 0 and comes back as an empty ArrayList.
            if(show.oMusics == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(show.oMusics.size());
                WhereToGoMusicGenre whereToGoMusicGenre;
                // The element write sits in the loop's update clause, so it runs after each next()
                // assigns the element; two genres write 2 followed by two genre records.
                for(Iterator<WhereToGoMusicGenre> iterator = show.oMusics.iterator(); iterator.hasNext(); WhereToGoMusicGenre$$Parcelable.write(whereToGoMusicGenre, parcel, i, identityMap))
                    whereToGoMusicGenre = iterator.next();

            }
            parcel.writeString(show.sStartDate);
            parcel.writeInt(show.nWillAttendCount);
            parcel.writeString(show.sDescription);
            parcel.writeString(show.sName);
            parcel.writeString(show.sHeaderImage);
            parcel.writeString(show.sUrl);
            if(show.oArtists == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(show.oArtists.size());
                Artist artist;
                for(Iterator<Artist> iterator = show.oArtists.iterator(); iterator.hasNext(); Artist$$Parcelable.write(artist, parcel, i, identityMap))
                    artist = iterator.next();

            }
            if(show.oAttendingUsers == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(show.oAttendingUsers.size());
                SocialUser socialUser;
                // Passing the shared identityMap means a SocialUser already written elsewhere in
                // this Show costs only its key here.
                for(Iterator<SocialUser> iterator = show.oAttendingUsers.iterator(); iterator.hasNext(); SocialUser$$Parcelable.write(socialUser, parcel, i, identityMap))
                    socialUser = iterator.next();

            }
            parcel.writeInt(show.nIdFestival);
            parcel.writeDouble(show.nLongitude);
            parcel.writeString(show.sFestivalName);
            parcel.writeDouble(show.nLatitude);
            parcel.writeInt(show.nIdPlace);
            parcel.writeString(show.sEndDate);
            parcel.writeString(show.sStageName);
        } else
        {
            // Back-reference: only the key is written, and read resolves it to the instance it
            // already built.
            parcel.writeInt(identity);
        }
    }

    public Show getParcel()
    {
        return show$$0;
    }

    public static Show read(Parcel parcel, IdentityCollection identityMap)
    {
        // The leading int is either a new key followed by fields or a key already seen in this
        // parcel.
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            // A reserved key belongs to an object whose read has started but not finished, so the
            // loop is reported instead of handing out a half-built instance.
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Show)identityMap.get(identity);
        }
        // The empty Show is registered under a reservation before its fields, including the nested
        // lists, are read.
        int reservation = identityMap.reserve();
        Show show = new Show();
        identityMap.put(reservation, show);
        show.sPlaceName = parcel.readString();
        show.nIdShow = parcel.readInt();
        show.nIdStage = parcel.readInt();
        int musicsSize = parcel.readInt();
        ArrayList<WhereToGoMusicGenre> musics;
        if(musicsSize < 0)
        {
            musics = null;
        } else
        {
            musics = new ArrayList<WhereToGoMusicGenre>(musicsSize);
            for(int index = 0; index < musicsSize; index++)
                musics.add(WhereToGoMusicGenre$$Parcelable.read(parcel, identityMap));

        }
        show.oMusics = musics;
        show.sStartDate = parcel.readString();
        show.nWillAttendCount = parcel.readInt();
        show.sDescription = parcel.readString();
        show.sName = parcel.readString();
        show.sHeaderImage = parcel.readString();
        show.sUrl = parcel.readString();
        int artistsSize = parcel.readInt();
        ArrayList<Artist> artists;
        if(artistsSize < 0)
        {
            artists = null;
        } else
        {
            artists = new ArrayList<Artist>(artistsSize);
            for(int index = 0; index < artistsSize; index++)
                artists.add(Artist$$Parcelable.read(parcel, identityMap));

        }
        show.oArtists = artists;
        int attendingUsersSize = parcel.readInt();
        ArrayList<SocialUser> attendingUsers;
        if(attendingUsersSize < 0)
        {
            attendingUsers = null;
        } else
        {
            attendingUsers = new ArrayList<SocialUser>(attendingUsersSize);
            for(int index = 0; index < attendingUsersSize; index++)
                attendingUsers.add(SocialUser$$Parcelable.read(parcel, identityMap));

        }
        show.oAttendingUsers = attendingUsers;
        show.nIdFestival = parcel.readInt();
        show.nLongitude = parcel.readDouble();
        show.sFestivalName = parcel.readString();
        show.nLatitude = parcel.readDouble();
        show.nIdPlace = parcel.readInt();
        show.sEndDate = parcel.readString();
        show.sStageName = parcel.readString();
        // Only after every field is filled is the Show stored under the key read from the parcel,
        // so later occurrences of that key return this instance.
        identityMap.put(identity, show);
        return show;
    }
}
