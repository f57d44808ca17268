// Stand-in for the Kakao map SDK's MapUtils (unique ids).
package com.kakao.vectormap.utils;

import java.util.concurrent.atomic.AtomicLong;

public class MapUtils {
    private static final AtomicLong counter = new AtomicLong();

    public static String getUniqueId() {
        return "id_" + counter.incrementAndGet();
    }

    /** The given id when it is non-empty, a new one otherwise. */
    public static String getUniqueId(String id) {
        return id == null || id.isEmpty() ? getUniqueId() : id;
    }
}
