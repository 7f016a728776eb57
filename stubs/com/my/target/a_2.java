// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): just its listener
// of a boolean result.
package com.my.target;

public class a_2 {
    public interface b_2 {
        void a(boolean value);
    }
}
