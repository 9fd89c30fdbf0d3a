/*
 * Static getters and setters that read and write ImageItem's protected fields directly through
 * same-package access. Unlike ImageItem itself, they can change the id. Because equals and
 * hashCode use the id, changing it moves the item to a new hash position while it sits in a set or
 * map.
 */
package com.dordanex.model;

public class ImageItemAccessors {
    
    public static int getId (ImageItem instance) {
        return instance.nId;
    }

    public static boolean isSelected (ImageItem instance) {
        return instance.bSelected;
    }
    
    public static String getName (ImageItem instance) {
        return instance.sName;
    }

    public static String getImageUrl (ImageItem instance) {
        return instance.sImageUrl;
    }
    
    public static void setId (ImageItem instance, int value) {
        instance.nId = value;
    }

    public static void setSelected (ImageItem instance, boolean value) {
        instance.bSelected = value;
    }
    
    public static void setName (ImageItem instance, String value) {
        instance.sName = value;
    }

    public static void setImageUrl (ImageItem instance, String value) {
        instance.sImageUrl = value;
    }


}
