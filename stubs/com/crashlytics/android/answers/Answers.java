// Stand-in for Crashlytics Answers (an analytics service, not served): it keeps the events it is given.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public class Answers {

    private static final Answers INSTANCE = new Answers();
    private final List<CustomEvent> events = new ArrayList<>();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
    }

    /**
     * Not in Crashlytics Answers; only this stub hands back the logged events.
     */
    public List<CustomEvent> getEvents() {
        return events;
    }
}
