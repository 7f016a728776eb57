// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): an ad view whose
// inner listener hands an index back to it, and is the listener of an ad card's click
// (app.listeners.ViewClickListener). Ads never fill here, so nothing is shown.
package com.my.target;

public class I0_2 {
    public void a(int index) {
    }

    public static class a_2 {
        public I0_2 this$0;

        public void c() {
        }
    }
}
