/*
 * Converts a Festival to and from an Android Parcel for the Parceler library, and wraps one
 * instance so it can travel as a Parcelable. write emits fields in a fixed sequence and read
 * consumes them in exactly that sequence, so a field added, removed or reordered in one must
 * change the same way in the other. Each object begins with an int key from a shared
 * IdentityCollection. Its first occurrence is followed by its full contents and later occurrences
 * by nothing, so Show, Place and SocialUser instances that were shared before writing are still
 * shared after reading. Each collection is prefixed by its size, and -1 marks null.
 */
package com.dordanex.model.festivals;

import android.os.Parcel;
import android.os.Parcelable;

import com.dordanex.model.social.SocialUser;
import com.dordanex.model.social.SocialUser$$Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.MapsUtil;

public class Festival$$Parcelable
    implements Parcelable, ParcelWrapper<com.dordanex.model.festivals.Festival>
{

    /**
     * Holds the festival that writeToParcel will serialize and getParcel will return; the
     * reference is stored as given.
     */
    public Festival$$Parcelable(com.dordanex.model.festivals.Festival festival)
    {
        festival$$0 = festival;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public com.dordanex.model.festivals.Festival getParcel()
    {
        return festival$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // A fresh identity collection for each top-level write means keys only deduplicate objects
        // inside this one festival's graph.
        write(festival$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.dordanex.model.festivals.Festival festival, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey yields -1 for an object not yet written in this pass; any other value is the key
        // it was given earlier.
        int identity = identityMap.getKey(festival);
        // When the festival was already written, only its key goes out, and read returns the
        // instance it built for that key.
        if(identity != -1)
            parcel.writeInt(identity);
        else
        {
            // put assigns the next key, and read consumes that same key first.
            parcel.writeInt(identityMap.put(festival));
            // Null and empty differ in the parcel: null writes -1, while an empty list writes 0
            // and no elements.
            if(festival.oLineUp == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(festival.oLineUp.size());
                Show show;
                // The loop's update clause writes each show after the body fetches it, so shows go
                // out in iteration order, each either in full or as a back-reference key.
                for(Iterator lineUpIterator = festival.oLineUp.iterator(); lineUpIterator.hasNext(); Show$$Parcelable.write(show, parcel, flags, identityMap))
                    show = (Show)lineUpIterator.next();

            }
            if(festival.oShows == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(festival.oShows.size());
                // The three-level map is flattened depth first: the map size, then for each entry
                // its key string followed by the next level's size (or -1) and that level's
                // entries. For example, {"A": {"B": {"C": [s1]}}} writes 1, "A", 1, "B", 1, "C",
                // 1, then s1. Entry order comes from the source maps' iteration, and read rebuilds
                // into HashMaps that impose their own order.
                for(Map.Entry<String, Map<String, Map<String, ArrayList<Show>>>> entry1 : festival.oShows.entrySet())
                {
                    parcel.writeString(entry1.getKey());
                    if(entry1.getValue() == null)
                    {
                        parcel.writeInt(-1);
                    } else
                    {
                        parcel.writeInt(entry1.getValue().size());
                        for(Map.Entry<String, Map<String, ArrayList<Show>>> entry2 : entry1.getValue().entrySet())
                        {
                            parcel.writeString(entry2.getKey());
                            if(entry2.getValue() == null)
                            {
                                parcel.writeInt(-1);
                            } else
                            {
                                parcel.writeInt(entry2.getValue().size());
                                for(Map.Entry<String, ArrayList<Show>> entry3 : entry2.getValue().entrySet())
                                {
                                    parcel.writeString(entry3.getKey());
                                    if(entry3.getValue() == null)
                                    {
                                        parcel.writeInt(-1);
                                    } else
                                    {
                                        parcel.writeInt(entry3.getValue().size());
                                        // A show already written through the line-up goes out here
                                        // as just its key, so both places share one instance after
                                        // reading.
                                        for(Show listedShow : entry3.getValue())
                                            Show$$Parcelable.write(listedShow, parcel, flags, identityMap);

                                    }
                                }

                            }
                        }

                    }
                }

            }
            if(festival.oPlaces == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(festival.oPlaces.size());
                Place place;
                for(Iterator placeIterator = festival.oPlaces.iterator(); placeIterator.hasNext(); Place$$Parcelable.write(place, parcel, flags, identityMap))
                    place = (Place)placeIterator.next();

            }
            // Scalar fields follow in a fixed order, and strings may be null because writeString
            // records null.
            parcel.writeString(festival.sStartDate);
            parcel.writeInt(festival.nWillAttendCount);
            parcel.writeString(festival.sMapImageUrl);
            parcel.writeString(festival.sDescription);
            parcel.writeString(festival.sName);
            parcel.writeString(festival.sCity);
            parcel.writeString(festival.sLogoImageUrl);
            if(festival.oAttendingUsers == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(festival.oAttendingUsers.size());
                SocialUser socialuser;
                for(Iterator userIterator = festival.oAttendingUsers.iterator(); userIterator.hasNext(); SocialUser$$Parcelable.write(socialuser, parcel, flags, identityMap))
                    socialuser = (SocialUser)userIterator.next();

            }
            parcel.writeInt(festival.nIdFestival);
            parcel.writeString(festival.sHeaderImageUrl);
            parcel.writeDouble(festival.nLongitude);
            parcel.writeDouble(festival.nLatitude);
            parcel.writeString(festival.sExternalTicketing);
            parcel.writeString(festival.sEndDate);
        }
    }

    /**
     * Reads a festival in exactly the order write produced. It shares identityMap with the nested
     * Show, Place and SocialUser readers so back-reference keys resolve across the whole graph.
     */
    public static com.dordanex.model.festivals.Festival read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known key is a back-reference. A key still marked reserved has no finished instance
        // yet, so reading cannot go on and throws; otherwise the stored instance is returned as
        // is.
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (com.dordanex.model.festivals.Festival)identityMap.get(identity);
        }
        // The empty festival is registered under a reserved key before any child is read, so a
        // nested back-reference to it resolves to this object.
        int reservation = identityMap.reserve();
        com.dordanex.model.festivals.Festival festival = new com.dordanex.model.festivals.Festival();
        identityMap.put(reservation, festival);
        int lineUpSize = parcel.readInt();
        ArrayList lineUp;
        // A negative size restores null, matching the -1 written for a null list.
        if(lineUpSize < 0)
        {
            lineUp = null;
        } else
        {
            lineUp = new ArrayList(lineUpSize);
            for(int index = 0; index < lineUpSize; index++)
                lineUp.add(Show$$Parcelable.read(parcel, identityMap));

        }
        festival.oLineUp = lineUp;
        int showsSize = parcel.readInt();
        HashMap shows;
        if(showsSize < 0)
        {
            shows = null;
        } else
        {
            // initialHashMapCapacity sizes each map for its expected entry count before it is
            // filled.
            shows = new HashMap(MapsUtil.initialHashMapCapacity(showsSize));
            for(int index = 0; index < showsSize; index++)
            {
                String s = parcel.readString();
                int secondLevelSize = parcel.readInt();
                HashMap secondLevel;
                if(secondLevelSize < 0)
                {
                    secondLevel = null;
                } else
                {
                    secondLevel = new HashMap(MapsUtil.initialHashMapCapacity(secondLevelSize));
                    for(int secondIndex = 0; secondIndex < secondLevelSize; secondIndex++)
                    {
                        String s1 = parcel.readString();
                        int thirdLevelSize = parcel.readInt();
                        HashMap thirdLevel;
                        if(thirdLevelSize < 0)
                        {
                            thirdLevel = null;
                        } else
                        {
                            thirdLevel = new HashMap(MapsUtil.initialHashMapCapacity(thirdLevelSize));
                            for(int thirdIndex = 0; thirdIndex < thirdLevelSize; thirdIndex++)
                            {
                                String s2 = parcel.readString();
                                int showListSize = parcel.readInt();
                                ArrayList showList;
                                if(showListSize < 0)
                                {
                                    showList = null;
                                } else
                                {
                                    showList = new ArrayList(showListSize);
                                    for(int showIndex = 0; showIndex < showListSize; showIndex++)
                                        showList.add(Show$$Parcelable.read(parcel, identityMap));

                                }
                                // Each level is put into its parent only after all its children
                                // are read, mirroring the depth-first write; a -1 list or map
                                // comes back as a null value under its key.
                                thirdLevel.put(s2, showList);
                            }

                        }
                        secondLevel.put(s1, thirdLevel);
                    }

                }
                shows.put(s, secondLevel);
            }

        }
        festival.oShows = shows;
        int placesSize = parcel.readInt();
        ArrayList places;
        if(placesSize < 0)
        {
            places = null;
        } else
        {
            places = new ArrayList(placesSize);
            for(int index = 0; index < placesSize; index++)
                places.add(Place$$Parcelable.read(parcel, identityMap));

        }
        festival.oPlaces = places;
        // These reads must match the scalar writes one for one in type and order; a swap would
        // shift every later value.
        festival.sStartDate = parcel.readString();
        festival.nWillAttendCount = parcel.readInt();
        festival.sMapImageUrl = parcel.readString();
        festival.sDescription = parcel.readString();
        festival.sName = parcel.readString();
        festival.sCity = parcel.readString();
        festival.sLogoImageUrl = parcel.readString();
        int attendingUsersSize = parcel.readInt();
        ArrayList attendingUsers;
        if(attendingUsersSize < 0)
        {
            attendingUsers = null;
        } else
        {
            attendingUsers = new ArrayList(attendingUsersSize);
            for(int index = 0; index < attendingUsersSize; index++)
                attendingUsers.add(SocialUser$$Parcelable.read(parcel, identityMap));

        }
        festival.oAttendingUsers = attendingUsers;
        festival.nIdFestival = parcel.readInt();
        festival.sHeaderImageUrl = parcel.readString();
        festival.nLongitude = parcel.readDouble();
        festival.nLatitude = parcel.readDouble();
        festival.sExternalTicketing = parcel.readString();
        festival.sEndDate = parcel.readString();
        // Records the festival under the key read from the parcel, which write produced with put;
        // later occurrences of that key return this instance.
        identityMap.put(identity, festival);
        return festival;
    }

    /**
     * Android calls createFromParcel to unwrap a festival. Each call starts a new identity
     * collection, matching the fresh one used by writeToParcel.
     */
    public static final android.os.Parcelable.Creator<com.dordanex.model.festivals.Festival$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.dordanex.model.festivals.Festival$$Parcelable>() {
        @Override
        public com.dordanex.model.festivals.Festival$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.dordanex.model.festivals.Festival$$Parcelable(Festival$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public com.dordanex.model.festivals.Festival$$Parcelable[] newArray(int size)
        {
            // Array factory required by Parcelable.Creator; its slots start null.
            return new com.dordanex.model.festivals.Festival$$Parcelable[size];
        }

    };
    /**
     * The one festival this wrapper carries, set in the constructor and never replaced.
     */
    private com.dordanex.model.festivals.Festival festival$$0;

}
