// Stand-in for MPAndroidChart (served by no registry here): what fragment_extension calls.
package com.github.mikephil.charting.components;

// No description text is ever set here, so there is nothing to draw.
public class Description {
    public void setEnabled(boolean enabled) { }
}
