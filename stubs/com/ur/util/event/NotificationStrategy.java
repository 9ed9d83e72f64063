// Stand-in for the host program's notification of one listener.
package com.ur.util.event;

public interface NotificationStrategy<T> {
    void notify(T listener);
}
