// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): an ad layout and the
// part whose field it reads when it becomes visible. Ads never fill here, so it is never shown.
package com.my.target;

public class s0_2 {
    public Part g;

    public static class Part {
        public Object a;
    }
}
