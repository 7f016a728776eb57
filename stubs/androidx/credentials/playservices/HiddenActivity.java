// Stand-in for the hidden activity of androidx credentials-play-services-auth, under its obfuscated
// member names (the served class keeps these members private): the result receiver `a`, the
// waiting-for-result flag `b` and the failure report `a(receiver, type, message)`. Sign-in with
// Google is never offered here, so nothing starts it.
package androidx.credentials.playservices;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class HiddenActivity extends Activity {
    /** The served class's companion object. */
    public static final Object c = new Object();

    public ResultReceiver a;

    public boolean b;

    /** Reports a failed request to the receiver and closes, as the real activity does. */
    public void a(ResultReceiver receiver, String type, String message) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FAILURE_RESPONSE", true);
        bundle.putString("EXCEPTION_TYPE", type);
        bundle.putString("EXCEPTION_MESSAGE", message);
        receiver.send(Integer.MAX_VALUE, bundle);
        finish();
    }
}
