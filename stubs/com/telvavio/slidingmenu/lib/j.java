// Stand-in for the sliding-menu library's open listener (the library is not served): called once the menu has opened.
package com.telvavio.slidingmenu.lib;

public interface j {
    void a();
}
