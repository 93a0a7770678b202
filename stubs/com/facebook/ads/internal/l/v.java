// Stand-in for the ad network SDK's queued event: its JSON form.
package com.facebook.ads.internal.l;

import org.json.JSONObject;

public class v {
    private final JSONObject json;

    public v(JSONObject json) {
        this.json = json;
    }

    public JSONObject a() {
        return json;
    }
}
