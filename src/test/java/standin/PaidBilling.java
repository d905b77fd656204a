package standin;

import android.app.Activity;

/** Test billing: answers every order as told (paid or not) and remembers the last pay code. */
public class PaidBilling extends Billing {
    public static String lastPayCode;
    private final boolean paid;

    private PaidBilling(boolean paid) {
        this.paid = paid;
    }

    public static void install(boolean paid) {
        lastPayCode = null;
        service = new PaidBilling(paid);
    }

    /** Puts the stand-in's own unpaid service back. */
    public static void uninstall() {
        service = new Billing();
    }

    @Override
    protected boolean charge(Activity activity, String payCode, String chargeCode, String description) {
        lastPayCode = payCode;
        return paid;
    }
}
