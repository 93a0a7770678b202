// Stand-in for the Facebook Audience Network ad error: its message.
package com.facebook.ads;

public class g {
    private final String message;

    public g(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
