/*
 * Extends PublicMemberCard with a read-only membership id taken from the id_membership JSON key.
 */
package com.dordanex.model.memberCard;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class MemberCard extends PublicMemberCard {

	@SerializedName ("id_membership")
	protected int nIdMembership;

	public int getIdMembership () {

		return nIdMembership;
	}
}
