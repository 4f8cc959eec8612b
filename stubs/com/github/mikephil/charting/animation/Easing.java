// Stand-in for MPAndroidChart (served by no registry here): what fragment_extension calls.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    /**
     * Only EaseInOutQuad is defined here, while the library's easing options include many other
     * curves.
     */
    public enum EasingOption implements TimeInterpolator {
        EaseInOutQuad {
            public float getInterpolation(float t) {
                return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
            }
        }
    }
}
