// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): an ad layout with the
// part whose field it reads when it becomes visible, and its media view's video engine. Ads never
// fill here, so it is never shown and no video is ever played.
package com.my.target;

import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class s0_2 {
    public Part g;

    public a o;

    public static class Part {
        public Object a;

        /** Offline stand-in: a click on the ad part does nothing. */
        public void a(int kind, android.view.View view) {
        }
    }

    public static class a {
        public WeakReference<Object> t;

        public AudioManager.OnAudioFocusChangeListener d;

        public boolean w;

        public int q;

        public boolean n;

        public void c() {
        }
    }
}
