// Stand-in for the ad network SDK's queued event: its JSON form.
package com.facebook.ads.internal.util;

import org.json.JSONObject;

public class Event {
    private final JSONObject json;

    public Event(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }
}
