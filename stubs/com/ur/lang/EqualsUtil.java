// Stand-in for the host program's EqualsUtil.
package com.ur.lang;

public class EqualsUtil {
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
