// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): a media ad view and
// its video engine, with the members app.calc.MultiClickListener uses. Ads never fill here, so no
// video is ever played.
package com.my.target;

import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class s0_2 {
    public a o;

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
