// Stand-in for an analytics SDK (screen and event tracking): records nothing and sends nothing.
package com.b.a;

import android.content.Context;

public final class b {
    public static void b(Context context) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context, String event) {
    }

    public static void a(Context context, String event) {
    }
}
