// Stand-in for the sliding-menu library's close listener (the library is not served): called once the menu has closed.
package com.telvavio.slidingmenu.lib;

public interface i {
    void a();
}
