/*
 * Robolectric tests of AudioTool's background music. One test captures the MediaPlayer that setBGM
 * creates, mutes and unmutes with an AudioTool.run after each, and expects it playing. The other
 * makes media info unavailable and only requires setBGM not to throw.
 */
package belsavia.tools;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import belsavia.base.BaseCanvas;
import belsavia.base.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AudioToolTest {
    @Test
    public void musicPlaysOnAfterMuteAndUnmute() {
        Host.launch();
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = mp);
        AudioTool.setBGM((byte) 0);
        // EMULATE makes calls made in a wrong player state behave as on a device instead of
        // failing the test.
        shadowOf(player[0]).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        BaseCanvas.setMute(true);
        AudioTool.run();
        BaseCanvas.setMute(false);
        AudioTool.run();
        assertTrue(player[0].isPlaying());
    }

    /** Music the player can't be made for leaves the game silent, not crashed. */
    @Test
    public void musicThatFailsToLoadIsSkipped() {
        Host.launch();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> null);
        AudioTool.setBGM((byte) 0);
    }
}
