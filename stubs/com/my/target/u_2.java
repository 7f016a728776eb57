// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): an adapter of ad
// cards and its click listener.
package com.my.target;

public class u_2 {
    public Object s;
    public I0_2.a_2 u;
}
