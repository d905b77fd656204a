/*
 * Opens the how-to-play tip over a launched game canvas, lets its opening frames run, then taps
 * above a prop slot and checks that the tap only returns to play.
 */
package garvilix.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import belsavia.base.Host;

import garvilix.GameCanvas;
import garvilix.list.StateList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTipTest {
    /** A tap anywhere closes the how-to-play tip; over a prop slot it chooses no prop. */
    @Test
    public void howToPlayTipTappedOverAPropSlotOnlyCloses() {
        GameCanvas view = Host.launch();
        Host.frame(view);
        // Clearing the prop flags first means the final assertFalse can only fail if the tap chose
        // a prop.
        MidFree.is_bag2 = false;
        GameCanvas.setUseProp2(false);
        PlayTip.setTipIndex(PlayTip.TIP_HOW_TO_PLAY);
        GameCanvas.setState(StateList.ST_PLAY_TIP);
        // Frames run while isIn holds, at most 500, so the loop always ends.
        for (int i = 0; i < 500 && Host.topMenu(view).isIn(); i++) {
            Host.frame(view);
        }
        assertTrue(Host.topMenu(view) instanceof PlayTip);
        Host.tap(view, 180, 800); // the slot at x 150
        assertEquals(StateList.ST_PLAY, GameCanvas.baseState.getState());
        assertFalse(GameCanvas.isUseProp2());
    }
}
