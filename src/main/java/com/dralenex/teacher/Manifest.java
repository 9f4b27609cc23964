/*
 * Holds permission name strings as constants in the nested permission class, for use by other
 * code.
 */
package com.dralenex.teacher;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.dralenex.teacher.permission.JPUSH_MESSAGE";
        public static final String teacher="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.dralenex.teacher";
    }
}
