/*
 * Converts a Highlight to and from an Android Parcel through Parceler. writeToParcel and the
 * CREATOR start a fresh IdentityCollection and call the static write or read. write sends an id
 * and then five fields, and read takes them in that same order: deep link, id, priority, title,
 * image URL. A highlight already written in the same parcel is sent as its id only and read back
 * as the same instance.
 */
package com.dordanex.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Highlight$$Parcelable
    implements Parcelable, ParcelWrapper<com.dordanex.model.Highlight>
{

    private com.dordanex.model.Highlight highlight;

    public Highlight$$Parcelable(com.dordanex.model.Highlight highlight) {
        this.highlight = highlight;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(highlight, parcel, flags, new IdentityCollection());
    }

    public static void write(com.dordanex.model.Highlight highlight, Parcel parcel, int flags, IdentityCollection context) {
        int startId = context.getKey(highlight);
        if (startId == -1) {
            // The new id comes first so read can tell a full record from a back-reference to one
            // written earlier.
            parcel.writeInt(context.put(highlight));
                    parcel.writeString(highlight.sDeepLink);
                    parcel.writeInt(highlight.nIdHighlight);
                    parcel.writeInt(highlight.nPriority);
                    parcel.writeString(highlight.sTitle);
                    parcel.writeString(highlight.sImageUrl);
        } else {
            parcel.writeInt(startId);
        }
    }

    @Override
    public com.dordanex.model.Highlight getParcel() {
        return highlight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Highlight$$Parcelable> CREATOR = new Creator<Highlight$$Parcelable>() {


        @Override
        public Highlight$$Parcelable createFromParcel(Parcel parcel) {
            return new Highlight$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Highlight$$Parcelable[] newArray(int size) {
            return new Highlight$$Parcelable[size];
        }

    };

    public static com.dordanex.model.Highlight read(Parcel parcel, IdentityCollection context) {
        int id = parcel.readInt();
        // An id already in the collection returns the stored instance; one that is only reserved
        // means a loop and raises an exception.
        if (context.containsKey(id)) {
            if (context.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }return (com.dordanex.model.Highlight)context.get(id);
        }
        int reservation = context.reserve();
        com.dordanex.model.Highlight readHighlight = new com.dordanex.model.Highlight();
        // Registered before the fields are read, as in Event$$Parcelable, so a reference back to
        // it during reading finds this instance.
        context.put(reservation,
        readHighlight);
        java.lang.String deepLink;
        int idHighlight;
        int priority;
        java.lang.String title;
        java.lang.String imageUrl;
        deepLink = parcel.readString();
        readHighlight.sDeepLink = deepLink;
        idHighlight = parcel.readInt();
        readHighlight.nIdHighlight = idHighlight;
        priority = parcel.readInt();
        readHighlight.nPriority = priority;
        title = parcel.readString();
        readHighlight.sTitle = title;
        imageUrl = parcel.readString();
        readHighlight.sImageUrl = imageUrl;
        // Stored again under the parcel's id so later back-references resolve to it.
        context.put(id,
        readHighlight);
        return readHighlight;
    }

}
