/*
 * Stand-in for the sign-in SDK, which can't be had here: there is no account service, so nobody
 * is signed in.
 */
package standin;

import android.util.Log;

public class SignIn {
    public static void login() {
        Log.d("SignIn", "no sign-in service");
    }
}
