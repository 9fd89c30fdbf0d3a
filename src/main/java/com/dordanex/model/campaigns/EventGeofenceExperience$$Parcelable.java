/*
 * Writes an EventGeofenceExperience to an Android Parcel and rebuilds it field by field, using the
 * same shared IdentityCollection scheme as the beacon wrappers, so a repeated instance is written
 * as a key only. Nullable Integer fields are written as a marker int, -1 for null or 1 for
 * present, followed by the value only when present; strings and plain ints are written directly.
 * The event fields declared in EventGeofenceExperience and the ones it inherits from
 * CampaignExperience travel in one flat sequence, so write and read must list them in exactly the
 * same order.
 */
package com.dordanex.model.campaigns;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import android.os.Parcel;
import android.os.Parcelable;

public class EventGeofenceExperience$$Parcelable
        implements Parcelable, org.parceler.ParcelWrapper<EventGeofenceExperience>
{
    private EventGeofenceExperience eventGeofenceExperience;

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<EventGeofenceExperience$$Parcelable> CREATOR = new Creator<EventGeofenceExperience$$Parcelable>()
    {
        public EventGeofenceExperience$$Parcelable createFromParcel(Parcel parcel)
        {
            return new EventGeofenceExperience$$Parcelable(EventGeofenceExperience$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
        }

        public EventGeofenceExperience$$Parcelable[] newArray(int size)
        {
            return new EventGeofenceExperience$$Parcelable[size];
        }
    };

    public EventGeofenceExperience$$Parcelable(EventGeofenceExperience eventGeofenceExperience)
    {
        this.eventGeofenceExperience = eventGeofenceExperience;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(this.eventGeofenceExperience, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(EventGeofenceExperience eventGeofenceExperience, Parcel parcel, int flags, org.parceler.IdentityCollection parcelableParcel)
    {
        // -1 from getKey means this is the first time the instance is written in this pass.
        int identity = parcelableParcel.getKey(eventGeofenceExperience);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(parcelableParcel.put(eventGeofenceExperience));
            // Example: a null nIdEvent writes just -1, while nIdEvent 42 writes 1 then 42, so read
            // sees marker 1 and takes the next int as the value.
            if (eventGeofenceExperience.nIdEvent == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(eventGeofenceExperience.nIdEvent);
            }
            if (eventGeofenceExperience.nDisplayImage == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(eventGeofenceExperience.nDisplayImage);
            }
            // The end date is written before the start date; read keeps this same order, and
            // swapping one side alone would swap the two dates.
            parcel.writeString(eventGeofenceExperience.sEventEndDate);
            parcel.writeString(eventGeofenceExperience.sEventStartDate);
            parcel.writeString(eventGeofenceExperience.sImagePath);
            parcel.writeString(eventGeofenceExperience.sEventName);
            parcel.writeString(eventGeofenceExperience.sContent);
            // The inherited campaign fields follow, with nIsConsumable and nDisplayedTime using
            // the null marker and the others written directly.
            if (eventGeofenceExperience.nIsConsumable == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(eventGeofenceExperience.nIsConsumable);
            }
            parcel.writeString(eventGeofenceExperience.sTriggerAction);
            parcel.writeString(eventGeofenceExperience.sNotificationText);
            parcel.writeString(eventGeofenceExperience.sExperienceEndDate);
            parcel.writeString(eventGeofenceExperience.sExperienceStartDate);
            parcel.writeInt(eventGeofenceExperience.nDisplayed);
            parcel.writeInt(eventGeofenceExperience.nOpened);
            if (eventGeofenceExperience.nDisplayedTime == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(eventGeofenceExperience.nDisplayedTime);
            }
            parcel.writeInt(eventGeofenceExperience.nIdReceived);
            parcel.writeInt(eventGeofenceExperience.nIdCampaign);
            parcel.writeInt(eventGeofenceExperience.nDeleted);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public EventGeofenceExperience getParcel()
    {
        return this.eventGeofenceExperience;
    }

    public static EventGeofenceExperience read(Parcel parcel, org.parceler.IdentityCollection parcelableParcel)
    {
        // The first int is the identity key: a known key returns the instance built earlier, or
        // throws if that instance is still under construction.
        int identity = parcel.readInt();
        if (parcelableParcel.containsKey(identity))
        {
            if (parcelableParcel.isReserved(identity))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (EventGeofenceExperience) parcelableParcel.get(identity);
            }
        } else
        {
            // Reserves a slot before any field is read, matching write, which assigned the key
            // before writing any fields.
            int reservation = parcelableParcel.reserve();
            EventGeofenceExperience eventGeofenceExperience = new EventGeofenceExperience();
            parcelableParcel.put(reservation, eventGeofenceExperience);
            Integer idEvent;
            int idEventMarker = parcel.readInt();
            // Any negative marker means the value was null and no value int follows; reading one
            // here anyway would shift every later field.
            if (idEventMarker < 0)
            {
                idEvent = null;
            } else
            {
                idEvent = parcel.readInt();
            }
            eventGeofenceExperience.nIdEvent = idEvent;
            Integer displayImage;
            int displayImageMarker = parcel.readInt();
            if (displayImageMarker < 0)
            {
                displayImage = null;
            } else
            {
                displayImage = parcel.readInt();
            }
            eventGeofenceExperience.nDisplayImage = displayImage;
            // Strings are read in the write order, end date before start date.
            eventGeofenceExperience.sEventEndDate = parcel.readString();
            eventGeofenceExperience.sEventStartDate = parcel.readString();
            eventGeofenceExperience.sImagePath = parcel.readString();
            eventGeofenceExperience.sEventName = parcel.readString();
            eventGeofenceExperience.sContent = parcel.readString();
            Integer isConsumable;
            // The same marker scheme applies to the nullable consumable flag.
            int isConsumableMarker = parcel.readInt();
            if (isConsumableMarker < 0)
            {
                isConsumable = null;
            } else
            {
                isConsumable = parcel.readInt();
            }
            eventGeofenceExperience.nIsConsumable = isConsumable;
            eventGeofenceExperience.sTriggerAction = parcel.readString();
            eventGeofenceExperience.sNotificationText = parcel.readString();
            eventGeofenceExperience.sExperienceEndDate = parcel.readString();
            eventGeofenceExperience.sExperienceStartDate = parcel.readString();
            // Read with no marker, as written.
            eventGeofenceExperience.nDisplayed = parcel.readInt();
            eventGeofenceExperience.nOpened = parcel.readInt();
            Integer displayedTime;
            // This is the last nullable field; its marker decides whether an extra int is consumed
            // before the three trailing ints.
            int displayedTimeMarker = parcel.readInt();
            if (displayedTimeMarker < 0)
            {
                displayedTime = null;
            } else
            {
                displayedTime = parcel.readInt();
            }
            eventGeofenceExperience.nDisplayedTime = displayedTime;
            eventGeofenceExperience.nIdReceived = parcel.readInt();
            eventGeofenceExperience.nIdCampaign = parcel.readInt();
            eventGeofenceExperience.nDeleted = parcel.readInt();
            // Records the finished instance under the parcel's key so later back-references in
            // this parcel return it.
            parcelableParcel.put(identity, eventGeofenceExperience);
            return eventGeofenceExperience;
        }
    }
}
