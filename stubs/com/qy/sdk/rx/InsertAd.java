/*
 * Stand-in for the ad plug-in that ViewInterface loads by class name and calls by reflection.
 * There is no ad service here: it shows no ad and reports the ad closed at once.
 */
package com.qy.sdk.rx;

import android.app.Activity;

import com.qy.sdk.Interfaces.RDInterface;

public class InsertAd {
    private RDInterface rdInterface;

    public void setInterface(Activity activity, RDInterface rdInterface) {
        this.rdInterface = rdInterface;
    }

    public void load() {
    }

    public void show() {
        rdInterface.onClose();
    }

    public boolean isReady() {
        return true;
    }
}
