// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): the listener type
// of an ad card's click that app.listeners.ViewClickListener calls.
package com.my.target;

public class I0_2 {
    public interface a_2 {
        void c();
    }
}
