package com.github.mikephil.charting.animation;

/** Stand-in for MPAndroidChart 3.0.x (not served here): only the members this app calls. */
public class Easing {
    public enum EasingOption {
        Linear, EaseInOutQuad
    }
}
