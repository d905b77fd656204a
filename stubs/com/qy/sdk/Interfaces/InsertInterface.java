/*
 * Stand-in for the ad SDK's interstitial: the ViewInterface that loads the interstitial plug-in.
 */
package com.qy.sdk.Interfaces;

public class InsertInterface extends ViewInterface {
    public InsertInterface() {
        init("com.qy.sdk.rx.InsertAd");
    }
}
