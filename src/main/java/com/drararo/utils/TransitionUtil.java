/*
 * Builds Android framework transitions with preset durations: slide and fade take their edge or
 * mode from the caller and use the shared duration, while explode is fixed at 500 ms.
 */
package com.drararo.utils;

import android.transition.Explode;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;

public class TransitionUtil {

    // value to define the duration of animation
    private static long duration = 200;

    public static Transition slide(int gravity) {
        Slide transition = new Slide(gravity);
        transition.setDuration(duration);
        return transition;
    }

    public static Transition fade(int mode) {
        Fade transition = new Fade(mode);
        transition.setDuration(duration);
        return transition;
    }

    public static Transition explode() {
        Explode transition = new Explode();
        transition.setDuration(500);
        return transition;
    }
}
