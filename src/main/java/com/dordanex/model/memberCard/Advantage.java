/*
 * Describes a membership-card advantage parsed from JSON through Gson keys, and maps its numeric
 * id to a drawable for display.
 */
package com.dordanex.model.memberCard;

import com.antfluence.fortfestival.R;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Advantage {

	/**
	 * Ids 1 to 4 each select their own icon in getAdvantageIconResId.
	 */
	protected static final int ADVANTAGE_ID_TICKETS = 1;
	protected static final int ADVANTAGE_ID_WARDROBE = 2;
	protected static final int ADVANTAGE_ID_DRINKS = 3;
	protected static final int ADVANTAGE_ID_LINEUP = 4;

	@SerializedName("id_advantage")
	protected int nIdAdvantage;

	@SerializedName("name")
	protected String sName;

	@SerializedName("description")
	protected String sDescription;

	/**
	 * Any id not listed in the switch falls through to the default icon.
	 */
	public int getAdvantageIconResId () {

		// For example, an id of 2 returns the wardrobe drawable, while 0 returns the drinks
		// drawable through the default branch.
		switch (nIdAdvantage) {
			case ADVANTAGE_ID_TICKETS:
				return R.drawable.advantage_icon_tickets;
			case ADVANTAGE_ID_WARDROBE:
				return R.drawable.advantage_icon_wardrobe;
			case ADVANTAGE_ID_DRINKS:
				return R.drawable.advantage_icon_drinks;
			case ADVANTAGE_ID_LINEUP:
				return R.drawable.advantage_icon_lineup;
			default:
				return R.drawable.advantage_icon_drinks;
		}
	}

	public String getDescription () {

		return sDescription;
	}
}
