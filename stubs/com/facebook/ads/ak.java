// Stand-in for the Facebook Audience Network ads-manager listener: told when ads loaded or failed.
package com.facebook.ads;

public interface ak {
    void a();

    void a(g error);
}
