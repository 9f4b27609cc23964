/*
 * Stand-in for Anko (org.jetbrains.anko), which no registry serves.
 * Written from this app's calls: a class that is an AnkoLogger can call error(message), which
 * logs under getLoggerTag(), by default the class's simple name (cut to 23 characters).
 * A Java interface with a default method, so that Java classes can be AnkoLoggers too.
 */
package org.jetbrains.anko;

public interface AnkoLogger {
    default String getLoggerTag() {
        String tag = getClass().getSimpleName();
        return tag.length() <= 23 ? tag : tag.substring(0, 23);
    }
}
