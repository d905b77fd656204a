/*
 * Tests MyPayTool through the running game. Taps in the shop or main menu, and messages posted to
 * InfoTool's handlers, start orders. PaidBilling.install chooses whether orders succeed and keeps
 * the last pay code, and the asserts read prop counts, flags, toasts and dialogs. The After method
 * uninstalls PaidBilling and clears the Mobile flag, since both are static and would carry into
 * later tests.
 */
package belsavia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import belsavia.base.Host;
import belsavia.sms.Sms;

import garvilix.GameActivity;
import garvilix.GameCanvas;
import garvilix.menu.Play;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PaidBilling;

@RunWith(RobolectricTestRunner.class)
public class MyPayToolTest {
    /**
     * Prop index of the shuffle star, the first column of each PROPS row.
     */
    private static final int SHUFFLE = 0;

    @After
    public void unpaid() {
        PaidBilling.uninstall();
        GameActivity.is_YiDong = false;
    }

    /** In the shop, the shuffle star's button opens its dialog; confirming orders it. */
    private GameCanvas buyShuffleInShop() {
        GameCanvas view = Host.launch();
        GameCanvas.setState((byte) 9);
        // Runs 200 frames of the shop so its buttons are in place for the tap at (415,510) in
        // design space.
        for (int i = 0; i < 200; i++) {
            Host.frame(view);
        }
        Host.tap(view, 415, 510);
        Host.frame(view);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("洗牌星", shadowOf(dialog).getTitle());
        // Confirming the dialog places the order, and idle lets the main looper handle what was
        // posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        return view;
    }

    @Test
    public void unpaidPurchaseGrantsNothing() {
        GameCanvas.setPropsNum(SHUFFLE, 0);
        // Nothing is installed here, so the order fails and unpaid's message 12 shows this toast
        // while the count stays 0.
        buyShuffleInShop();
        assertEquals("真可惜！再考虑下吧\n错过一次后悔一年哦", ShadowToast.getTextOfLatestToast());
        assertEquals(0, GameCanvas.getPropsNum()[SHUFFLE]);
    }

    @Test
    public void paidShuffleAddsThreeShuffleStarsAndSaves() {
        PaidBilling.install(true);
        GameCanvas.setPropsNum(SHUFFLE, 1);
        GameCanvas view = buyShuffleInShop();
        assertEquals("恭喜获得洗牌星3个", ShadowToast.getTextOfLatestToast());
        // 1 plus PROPS[3][0], which is 3, gives 4.
        assertEquals(4, GameCanvas.getPropsNum()[SHUFFLE]);
        // The save is written on the next frame and read back by a load.
        Host.frame(view);
        // Zeroing the count before load proves the 4 comes from the save, not from memory.
        GameCanvas.setPropsNum(SHUFFLE, 0);
        GameCanvas.load();
        Host.frame(view);
        assertEquals(4, GameCanvas.getPropsNum()[SHUFFLE]);
    }

    @Test
    public void paidActivationSetsTheFlagAndGivesItsGifts() {
        PaidBilling.install(true);
        GameCanvas view = Host.launch();
        Sms.getSmsSuccess()[0] = false;
        Sms.setInSms(false);
        int colour = GameCanvas.getPropsNum()[2];
        Sms.sendSms(Sms.SMS_ACTIVE);
        // Two taps at the screen centre confirm the activation prompt, and idle then delivers the
        // paid result.
        Host.tap(view, 240, 427);
        Host.tap(view, 240, 427);
        Host.idle();
        assertTrue(Sms.getSmsSuccess()[0]);
        // Row 0 of PROPS adds 5 to prop 2.
        assertEquals(colour + 5, GameCanvas.getPropsNum()[2]);
        assertEquals("激活成功！", ShadowToast.getTextOfLatestToast());
    }

    /** The main menu's Exit button and the back key ask to exit; cancel keeps the game, confirm finishes it. */
    @Test
    public void exitConfirmationFinishesOnlyOnConfirm() {
        GameCanvas view = Host.launch();
        GameCanvas.setState((byte) 3);
        for (int i = 0; i < 300; i++) {
            Host.frame(view);
        }
        Host.tap(view, 47, 770); // opens the small buttons
        for (int i = 0; i < 100; i++) {
            Host.frame(view);
        }
        Host.tap(view, 47, 450); // Exit
        Host.frame(view);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出游戏？", shadowOf(dialog).getTitle());
        // Cancel must leave the activity running; the back key then opens the same dialog again.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(Host.activity.isFinishing());

        view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(Host.activity.isFinishing());
    }

    /** The golden pack offered at game over is table entry 13, ordered with the carrier's pay code. */
    @Test
    public void gameOverGoldenPackOrdersEntry13WithTheCarriersCode() {
        PaidBilling.install(true);
        Host.launch();
        // Set after launch because onCreate recomputes the flag from the SIM.
        GameActivity.is_YiDong = true;
        int colour = GameCanvas.getPropsNum()[2];
        InfoTool.handler2.sendEmptyMessage(10);
        Host.idle();
        // With the Mobile flag set, the code comes from smsMessage_YD, and row 13 adds 50 to prop
        // 2.
        assertEquals("YD_PAY_CODE_10", PaidBilling.lastPayCode);
        assertEquals(colour + 50, GameCanvas.getPropsNum()[2]);
        assertEquals("恭喜获得变色星50个,冰冻星6个,炸弹星6个,魔法星6个,洗牌星6个", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidMeteorRefillFillsTheEnergy() {
        PaidBilling.install(true);
        Host.launch();
        Play.star_H = 0;
        InfoTool.handler.sendEmptyMessage(9);
        Host.idle();
        // Without the Mobile flag, the code comes from smsMessage, and a paid index 10 sets star_H
        // to 115.
        assertEquals("SMS_PAY_CODE_11", PaidBilling.lastPayCode);
        assertEquals(115f, Play.star_H, 0f);
    }
}
