package com.dordanex.util;

import java.util.List;

/**
 * Converts lists to the arrays that intent extras take.
 */
public class ExtrasUtils {

    public static int[] toIntArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    public static String[] toStringArray(List<String> list) {
        return list.toArray(new String[list.size()]);
    }
}
