/*
 * Moves a TicketType through an Android Parcel. The write method flattens its fields in a fixed
 * order. The read method builds a new instance by reading the fields back in that same order, and
 * CREATOR connects read to the Parcelable contract. Both directions share an IdentityCollection
 * that maps each instance to an int key, so an instance seen again is written as only its key and
 * read back as the same object. A Parcel stores no field names, so the field order in write and
 * read must stay identical.
 */
package com.dordanex.model.ticketing;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TicketType$$Parcelable implements Parcelable, ParcelWrapper<TicketType> {
  private TicketType ticketType;

  public TicketType$$Parcelable(TicketType type) {
    ticketType = type;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(ticketType, parcel, flags, new IdentityCollection());
  }

  public static void write(TicketType type, Parcel parcel, int flags,
      IdentityCollection identityCollection) {
    // getKey returns -1 for an instance not yet recorded; for a known instance only its earlier
    // key is written and no fields follow it.
    int identity = identityCollection.getKey(type);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put records the instance and returns its new key. That key is written first and becomes
      // the identity that read looks up.
      parcel.writeInt(identityCollection.put(type));
      parcel.writeInt(type.nIdEvent);
      parcel.writeString(type.sManagementFee);
      parcel.writeInt(type.nIdTicketType);
      parcel.writeString(type.sName);
      // Each nullable Integer is preceded by a marker: -1 with no value after it for null, or 1
      // followed by the value. For example, a null nIdPromoter writes just -1, while 42 writes 1
      // then 42.
      if (type.nIdPromoter == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(type.nIdPromoter);
      }
      parcel.writeString(type.sShortDescription);
      parcel.writeString(type.sFinalPrice);
      parcel.writeString(type.sInstructions);
      parcel.writeString(type.sSellEndTime);
      if (type.nIdMemberCard == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(type.nIdMemberCard);
      }
      parcel.writeString(type.sOriginalPrice);
      parcel.writeInt(type.nTicketsSales);
      parcel.writeInt(type.nIsPrivate);
      parcel.writeString(type.sConditions);
      parcel.writeInt(type.nIsGuestList);
      parcel.writeString(type.sSellStartTime);
      if (type.nIdVenue == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(type.nIdVenue);
      }
      parcel.writeInt(type.nPurchaseLimit);
      parcel.writeInt(type.nTicketsNumber);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TicketType getParcel() {
    return ticketType;
  }

  public static final Parcelable.Creator<TicketType$$Parcelable> CREATOR = new Parcelable.Creator<TicketType$$Parcelable>() {
    @Override
    public TicketType$$Parcelable createFromParcel(Parcel parcel) {
      // Every createFromParcel call starts an empty IdentityCollection, so keys from one parcel
      // never resolve against another.
      return new TicketType$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public TicketType$$Parcelable[] newArray(int size) {
      return new TicketType$$Parcelable[size];
    }
  };

  public static TicketType read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    // A known key means this instance was already read from this parcel. If its slot is still only
    // reserved, the object is not finished, so read throws rather than return a half-built
    // instance.
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TicketType) identityCollection.get(identity);
    }
    // The slot is reserved and the new object is stored under it before any fields are read.
    int reservation = identityCollection.reserve();
    TicketType type;
    int promoterFlag;
    int memberCardFlag;
    int venueFlag;
    type = new TicketType();
    identityCollection.put(reservation, type);
    type.nIdEvent = parcel.readInt();
    type.sManagementFee = parcel.readString();
    type.nIdTicketType = parcel.readInt();
    type.sName = parcel.readString();
    promoterFlag = parcel.readInt();
    // Any negative marker is taken as null, matching the -1 from write; otherwise the value is
    // read next.
    type.nIdPromoter = ((promoterFlag < 0) ? null : parcel.readInt());
    type.sShortDescription = parcel.readString();
    type.sFinalPrice = parcel.readString();
    type.sInstructions = parcel.readString();
    type.sSellEndTime = parcel.readString();
    memberCardFlag = parcel.readInt();
    type.nIdMemberCard = ((memberCardFlag < 0) ? null : parcel.readInt());
    type.sOriginalPrice = parcel.readString();
    type.nTicketsSales = parcel.readInt();
    type.nIsPrivate = parcel.readInt();
    type.sConditions = parcel.readString();
    type.nIsGuestList = parcel.readInt();
    type.sSellStartTime = parcel.readString();
    venueFlag = parcel.readInt();
    type.nIdVenue = ((venueFlag < 0) ? null : parcel.readInt());
    type.nPurchaseLimit = parcel.readInt();
    type.nTicketsNumber = parcel.readInt();
    // Stores the finished object under the key read at the start, so later references to that key
    // return this instance.
    identityCollection.put(identity, type);
    return type;
  }
}
