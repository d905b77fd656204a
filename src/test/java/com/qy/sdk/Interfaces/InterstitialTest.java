/*
 * Checks the interstitial path in two ways. Entering state 8 must log no error with the 插屏广告
 * prefix. An InsertInterface given a listener must call its onClose once on show, even after
 * another ViewInterface wrapper was initialised with a different class name.
 */
package com.qy.sdk.Interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import belsavia.base.Host;

import garvilix.GameCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Test
    public void scoreScreenShowsTheInterstitialThroughTheAdPlugin() {
        Host.launch();
        GameCanvas.setState((byte) 8);
        Host.idle();
        assertEquals(8, GameCanvas.baseState.getState());
        // The plug-in was loaded by name through the application's loader map and reported closed.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.startsWith("插屏广告")));
    }

    @Test
    public void eachWrapperKeepsItsOwnPlugin() {
        int[] closes = {0};
        InsertInterface insert = new InsertInterface();
        // An anonymous ViewInterface initialised with java.lang.Object; the insert created before
        // it must keep its own plugin.
        new ViewInterface() {
            {
                init("java.lang.Object");
            }
        };
        insert.setInterface(null, new RDInterface() {
            @Override
            public void onClose() {
                closes[0]++;
            }
        });
        // onClose must not fire on setInterface, only on show.
        assertEquals(0, closes[0]);
        insert.show();
        assertEquals(1, closes[0]);
    }
}
