/*
 * Pairs a display name with a raw resource id, both final. It is Serializable so a list of these
 * can be passed as an Intent extra, which TopFragment does when it opens the carousel.
 */
package com.evnelia.iphone.iring.iringtone.model;

import java.io.Serializable;

/**
 * A ringtone the app ships: its name and the raw resource that holds it.
 */
public class iringtone_RingtoneModel implements Serializable {
    public final String name;
    public final int resId;

    public iringtone_RingtoneModel(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
