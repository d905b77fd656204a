/*
 * Stand-in for the ad SDK's callback class: the app overrides what it wants to hear of.
 */
package com.qy.sdk.Interfaces;

public abstract class RDInterface {
    public void onError(String msg) {
    }

    public void onClose() {
    }
}
