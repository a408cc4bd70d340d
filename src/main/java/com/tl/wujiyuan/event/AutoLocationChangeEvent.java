/*
 * Carries one name string, set by the constructor and read back through getName.
 */
package com.tl.wujiyuan.event;

public class AutoLocationChangeEvent {
    private String name;

    public AutoLocationChangeEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
