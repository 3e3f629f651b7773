/*
 * Holds one animation duration in milliseconds, defaulting to 300. The constructor and the setter
 * accept any int without a check, including zero and negative values.
 */
package com.zoho.maps.zmaps_bean.model;

public class CustomAnimation {

    private int animationDurationInMS = 300;

    public CustomAnimation() {
        this.animationDurationInMS = 300;
    }

    public CustomAnimation(int animationDurationInMS) {
        this.animationDurationInMS = animationDurationInMS;
    }

    public int getAnimationDurationInMS() {
        return animationDurationInMS;
    }

    public void setAnimationDurationInMS(int animationDurationInMS) {
        this.animationDurationInMS = animationDurationInMS;
    }
}
