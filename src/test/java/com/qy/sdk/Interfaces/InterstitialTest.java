package com.qy.sdk.Interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import belsavia.base.Host;

import com.qy.sdk.rx.InsertAd;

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
        ViewInterface.loader = null;
        GameCanvas.setState((byte) 8);
        Host.idle();
        assertEquals(8, GameCanvas.baseState.getState());
        // The plug-in was loaded by name through the application's loader map and reported closed.
        assertTrue(ViewInterface.loader instanceof InsertAd);
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.startsWith("插屏广告")));
    }
}
