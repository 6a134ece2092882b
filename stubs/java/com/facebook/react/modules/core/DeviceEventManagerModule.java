// Stand-in for React Native's DeviceEventManagerModule, reduced to its RCTDeviceEventEmitter: with
// no JavaScript on the JVM, each emitted event (name + data) is recorded, in order, for the caller
// to read through ReactContext.getEmittedEvents() (React Native's runtime is native and does not
// load on the JVM).
package com.facebook.react.modules.core;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }

    public static final class Event {
        private final String name;
        private final Object data;

        public Event(String name, Object data) {
            this.name = name;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public Object getData() {
            return data;
        }

        @Override
        public String toString() {
            return name + " " + data;
        }
    }

    public static final class RecordingEmitter implements RCTDeviceEventEmitter {
        private final List<Event> events = new CopyOnWriteArrayList<>();

        @Override
        public void emit(String eventName, Object data) {
            events.add(new Event(eventName, data));
        }

        public List<Event> getEvents() {
            return Collections.unmodifiableList(events);
        }
    }
}
