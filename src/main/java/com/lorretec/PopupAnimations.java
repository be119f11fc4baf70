/*
 * Two ready-made alpha fades for popups, each lasting 300 ms.
 */
package com.lorretec;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** SHOW fades a popup in, HIDE fades it out. */
public enum PopupAnimations implements AnimationProvider {
    SHOW(0f, 1f),
    HIDE(1f, 0f);

    public final float fromAlpha;
    public final float toAlpha;

    PopupAnimations(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    public Animation createAnimation(boolean show) {
        // Each call builds a new animation from this constant's alphas; SHOW, for example, goes
        // from 0 to 1 over 300 ms.
        Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(300);
        return animation;
    }
}
