/*
 * Parcelable wrapper that lets a FestivalRecommendation be passed through an Android Parcel. write
 * stores the object's fields in a fixed order and read restores them in that same order, so any
 * change to one side must be mirrored in the other. An IdentityCollection gives each instance an
 * integer key. An instance already written or read is then referred to by that key instead of
 * being copied again.
 */
package com.dordanex.model.campaigns;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import android.os.Parcel;
import android.os.Parcelable;

public class FestivalRecommendation$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<FestivalRecommendation>
{
    private FestivalRecommendation festivalRecommendation$$0;

    public FestivalRecommendation$$Parcelable(FestivalRecommendation festivalRecommendation)
    {
        this.festivalRecommendation$$0 = festivalRecommendation;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Starts a fresh IdentityCollection for each top-level write, so keys have meaning only within
     * this one parcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(festivalRecommendation$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(FestivalRecommendation festivalRecommendation$$0, Parcel parcel$$0, int flags, org.parceler.IdentityCollection identity$$2) {
        // getKey returns -1 for an instance not yet seen. In that case the newly assigned key is
        // written, followed by all fields; otherwise only the existing key is written.
        int identity$$3 = identity$$2 .getKey(festivalRecommendation$$0);
        if (identity$$3 != -1) {
            parcel$$0 .writeInt(identity$$3);
        } else {
            parcel$$0 .writeInt(identity$$2 .put(festivalRecommendation$$0));
            parcel$$0 .writeInt(festivalRecommendation$$0 .nDisplayImage);
            parcel$$0 .writeString(festivalRecommendation$$0 .sFestivalHeaderImageUrl);
            parcel$$0 .writeString(festivalRecommendation$$0 .sFestivalStartTime);
            parcel$$0 .writeString(festivalRecommendation$$0 .sFestivalName);
            parcel$$0 .writeInt(festivalRecommendation$$0 .nIdFestival);
            parcel$$0 .writeString(festivalRecommendation$$0 .sText);
            parcel$$0 .writeString(festivalRecommendation$$0 .sFestivalEndTime);
            parcel$$0 .writeInt(festivalRecommendation$$0 .nDisplayed);
            parcel$$0 .writeInt(festivalRecommendation$$0 .nOpened);
            // The nullable Integer is encoded with a marker: -1 for null, or 1 followed by the
            // value. A null displayed time therefore takes one int and a set one takes two.
            if (festivalRecommendation$$0 .nDisplayedTime == null) {
                parcel$$0 .writeInt(-1);
            } else {
                parcel$$0 .writeInt(1);
                parcel$$0 .writeInt(festivalRecommendation$$0 .nDisplayedTime);
            }
            parcel$$0 .writeInt(festivalRecommendation$$0 .nIdReceived);
            parcel$$0 .writeInt(festivalRecommendation$$0 .nIdCampaign);
            parcel$$0 .writeInt(festivalRecommendation$$0 .nDeleted);
        }
    }

    public FestivalRecommendation getParcel() {
        return festivalRecommendation$$0;
    }

    /**
     * Reads the key first. A known key returns the instance already built, while a key that is
     * reserved but unfinished means an instance loop, which throws.
     */
    public static FestivalRecommendation read(Parcel parcel$$2, org.parceler.IdentityCollection identity$$6) {
        FestivalRecommendation festivalRecommendation$$4;
        int identity$$7 = parcel$$2 .readInt();
        if (identity$$6 .containsKey(identity$$7)) {
            if (identity$$6 .isReserved(identity$$7)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            festivalRecommendation$$4 = ((FestivalRecommendation) identity$$6 .get(identity$$7));
        } else {
            // Reserves a slot before reading fields, so a reference back to this instance during
            // reading is detected as reserved.
            int identity$$8 = identity$$6 .reserve();
            festivalRecommendation$$4 = new FestivalRecommendation();
            identity$$6 .put(identity$$8, festivalRecommendation$$4);
            festivalRecommendation$$4 .nDisplayImage = parcel$$2 .readInt();
            festivalRecommendation$$4 .sFestivalHeaderImageUrl = parcel$$2 .readString();
            festivalRecommendation$$4 .sFestivalStartTime = parcel$$2 .readString();
            festivalRecommendation$$4 .sFestivalName = parcel$$2 .readString();
            festivalRecommendation$$4 .nIdFestival = parcel$$2 .readInt();
            festivalRecommendation$$4 .sText = parcel$$2 .readString();
            festivalRecommendation$$4 .sFestivalEndTime = parcel$$2 .readString();
            festivalRecommendation$$4 .nDisplayed = parcel$$2 .readInt();
            festivalRecommendation$$4 .nOpened = parcel$$2 .readInt();
            // Mirrors the marker written by write: a negative value means null, and any other
            // value is followed by the actual int.
            if (parcel$$2 .readInt() < 0) {
                festivalRecommendation$$4 .nDisplayedTime = null;
            } else {
                festivalRecommendation$$4 .nDisplayedTime = parcel$$2 .readInt();
            }
            festivalRecommendation$$4 .nIdReceived = parcel$$2 .readInt();
            festivalRecommendation$$4 .nIdCampaign = parcel$$2 .readInt();
            festivalRecommendation$$4 .nDeleted = parcel$$2 .readInt();
            // Registers the finished instance under the key read from the parcel, so later
            // references with that key resolve to it.
            identity$$6 .put(identity$$7, festivalRecommendation$$4);
        }
        return festivalRecommendation$$4;
    }

    /**
     * Creator Android uses to rebuild the wrapper; each createFromParcel call uses its own
     * IdentityCollection.
     */
    public final static Parcelable.Creator<FestivalRecommendation$$Parcelable> CREATOR = new Creator<FestivalRecommendation$$Parcelable>() {


        public FestivalRecommendation$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new FestivalRecommendation$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
        }

        public FestivalRecommendation$$Parcelable[] newArray(int size) {
            return new FestivalRecommendation$$Parcelable[size] ;
        }
    }
    ;

}
