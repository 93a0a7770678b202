// Stand-in for the Facebook Audience Network native ads manager: an ad service; a load gets no
// ads and reports the no-fill error to its listener.
package com.facebook.ads;

import android.content.Context;

public class ah {
    private ak listener;

    public ah(Context context, String placementId, int count) {
    }

    public void a(ak listener) {
        this.listener = listener;
    }

    /** Loads: there is never an ad to fill. */
    public void a(aa mediaCache) {
        if (listener != null) {
            listener.a(new g("No fill"));
        }
    }

    /** The number of loaded ads. */
    public int a() {
        return 0;
    }

    /** The next loaded ad. */
    public w b() {
        return null;
    }
}
