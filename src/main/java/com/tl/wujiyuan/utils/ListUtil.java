/*
 * Returns true when the collection is null or has no elements, so callers need no separate null
 * check.
 */
package com.tl.wujiyuan.utils;

import java.util.Collection;

public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
