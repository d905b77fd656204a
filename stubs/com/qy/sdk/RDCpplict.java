/*
 * Stand-in for the ad SDK's application class (the manifest's application). The real SDK unpacks
 * its ad plug-in jar "rd_rx.jar" and loads it with a class loader of its own; here the plug-in
 * stand-in (com.qy.sdk.rx.InsertAd) is in the app itself, so the app's class loader serves it.
 */
package com.qy.sdk;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class RDCpplict extends Application {
    public static Application application;
    public static Map<String, ClassLoader> loaderMap = new HashMap<String, ClassLoader>();
    private static boolean ready;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        loaderMap.put("rd_rx.jar", getClassLoader());
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }
}
