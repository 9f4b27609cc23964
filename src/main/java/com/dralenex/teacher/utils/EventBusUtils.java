package com.dralenex.teacher.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's use of the default EventBus: screens register while they live and post plain string events such as
 * "finishSomeActivity".
 */
public class EventBusUtils {

    private EventBusUtils() {
    }

    /** Registers the subscriber once; a second call is a no-op. */
    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice, so this check lets a screen
        // call register from more than one lifecycle step.
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
