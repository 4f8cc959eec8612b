// Stand-in for MPAndroidChart (served by no registry here): what fragment_extension calls.
package com.github.mikephil.charting.data;

public class Entry {
    /**
     * Only y is kept here; the library's Entry also carries an x value and data.
     */
    public final float y;

    public Entry(float y) { this.y = y; }
}
