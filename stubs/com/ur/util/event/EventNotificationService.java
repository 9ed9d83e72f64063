// Stand-in for the host program's event service: listeners kept per type.
package com.ur.util.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventNotificationService {
    private static final Map<Class<?>, List<Object>> LISTENERS = new HashMap<Class<?>, List<Object>>();

    public static <T> void addListener(Class<T> type, T listener) {
        listenersOf(type).add(listener);
    }

    public static <T> void notify(Class<T> type, NotificationStrategy<T> strategy) {
        for (Object each : listenersOf(type)) {
            strategy.notify(type.cast(each));
        }
    }

    private static synchronized List<Object> listenersOf(Class<?> type) {
        List<Object> listeners = LISTENERS.get(type);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<Object>();
            LISTENERS.put(type, listeners);
        }
        return listeners;
    }
}
