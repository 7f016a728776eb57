// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): just the listener of
// a click on an ad card.
package com.my.target;

public class A_2 {
    public interface b_2 {
        void a(int position);
    }
}
