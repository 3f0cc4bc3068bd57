/*
 * Pairs a permission name with whether Android granted it; both fields are fixed when the object
 * is built.
 */
package com.eltator.gamesdk.twpermissions;

/** A permission and Android's answer. */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
