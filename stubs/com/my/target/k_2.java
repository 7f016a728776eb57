// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): the viewability
// tracker of an ad view. Ads never fill here, so nothing is ever tracked.
package com.my.target;

import android.view.View;

import java.lang.ref.WeakReference;

public class k_2 {
    public final Object events;
    public final Object settings;
    public WeakReference<View> h;
    public WeakReference<v_2> i;
    public Object e;
    public Tracker b;
    public boolean f;

    public k_2(Object events, Object settings, boolean flag) {
        this.events = events;
        this.settings = settings;
    }

    public void b(boolean visible, float ratio, View view) {
    }

    public void c() {
    }

    public void d(View view) {
        h = new WeakReference<>(view);
    }

    public void f() {
        h = null;
    }

    public interface Tracker {
        void track(Object tag);

        void untrack(Object tag);
    }
}
