// Stand-in for the host program's reactive value stream: delivers each published value to its subscribers.
package com.ur.lang.react;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.inject.Provider;
import javax.swing.SwingUtilities;

public class Recipe<T> {
    private final List<Consumer<? super T>> subscribers = new CopyOnWriteArrayList<Consumer<? super T>>();
    private volatile T last;

    public void publish(T value) {
        last = value;
        for (Consumer<? super T> each : subscribers) {
            each.accept(value);
        }
    }

    /** Delivers the last value at once, if there is one, then every later one. */
    public void subscribe(Consumer<? super T> subscriber) {
        subscribers.add(subscriber);
        T value = last;
        if (value != null) {
            subscriber.accept(value);
        }
    }

    public Provider<T> lastProvider() {
        return new Provider<T>() {
            @Override
            public T get() {
                return last;
            }
        };
    }

    public Recipe<T> executeOnUIThread() {
        final Recipe<T> source = this;
        return new Recipe<T>() {
            @Override
            public void subscribe(final Consumer<? super T> subscriber) {
                source.subscribe(new Consumer<T>() {
                    @Override
                    public void accept(final T value) {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                subscriber.accept(value);
                            }
                        });
                    }
                });
            }
        };
    }
}
