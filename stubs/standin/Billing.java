/*
 * Stand-in for the carrier billing SDK, which can't be had here. It charges nothing and answers
 * every order unpaid.
 */
package standin;

import android.app.Activity;

public class Billing {
    public interface Callback {
        void onResult(boolean paid);
    }

    /** The billing service in use; tests may put another in its place. */
    static Billing service = new Billing();

    public static void pay(Activity activity, String payCode, String chargeCode, String description,
                           Callback callback) {
        callback.onResult(service.charge(activity, payCode, chargeCode, description));
    }

    protected boolean charge(Activity activity, String payCode, String chargeCode, String description) {
        return false;
    }
}
