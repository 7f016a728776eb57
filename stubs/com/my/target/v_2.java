// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): the helper view that
// reports its visibility changes to a listener. Ads never fill here, so it is never added.
package com.my.target;

import android.content.Context;
import android.view.View;

public class v_2 extends View {
    public a_2 listener;

    public v_2(Context context) {
        super(context);
    }

    public void setStateChangedListener(a_2 listener) {
        this.listener = listener;
    }

    public interface a_2 {
        void a(boolean isVisible);
    }
}
