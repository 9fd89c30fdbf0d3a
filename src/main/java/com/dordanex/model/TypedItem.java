/*
 * Contract for items that expose a name and a type string.
 */
package com.dordanex.model;

public interface TypedItem {

    String getName ();

    String getItemType ();

}
