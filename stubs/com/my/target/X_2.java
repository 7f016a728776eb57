// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): just the listener of
// an ad load. Ads never fill here.
package com.my.target;

import ad.view.AdLoadInfo;
import ad.view.AdState;

public class X_2 {
    public interface b_2 {
        void c(AdState state, AdLoadInfo info);
    }
}
