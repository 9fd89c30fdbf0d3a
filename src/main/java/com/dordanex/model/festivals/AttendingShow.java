/*
 * Show subclass that declares its own festival id and name, hiding Show's fields of the same
 * names; the overriding getters return these copies.
 */
package com.dordanex.model.festivals;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AttendingShow extends Show {
  @SerializedName("id_festival")
  protected int nIdFestival;
  @SerializedName("festival_name")
  protected String sFestivalName;

  @Override
  public int getIdFestival() {
    return this.nIdFestival;
  }

  @Override
  public String getFestivalName() {
    return this.sFestivalName;
  }
}
