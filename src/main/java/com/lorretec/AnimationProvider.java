/*
 * Supplies the animation that PopupAnimations builds for showing or dismissing a popup.
 */
package com.lorretec;

import android.view.animation.Animation;

public interface AnimationProvider {

    /** The animation of a popup that is being shown (true) or dismissed (false). */
    Animation createAnimation(boolean show);
}
