// Stand-in for MPAndroidChart (served by no registry here): what fragment_extension calls.
package com.github.mikephil.charting.highlight;

// Taps select no slice in this stand-in, so a highlight carries nothing.
public class Highlight {
}
