// Stand-in for the host program's event manager.
package com.ur.util.event;

public class EventManager {
    /** Registers the listener with EventNotificationService; the owner is not tracked here. */
    public <T> void addWeakListener(Object owner, Class<T> type, T listener) {
        EventNotificationService.addListener(type, listener);
    }
}
