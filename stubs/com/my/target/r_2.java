// Stand-in for one of the myTarget ad SDK's obfuscated internals (not served): an ad's link and the
// handler that opens it, as app.calc.MultiClickListener reads them. Ads never fill here, so no ad
// link is ever clicked.
package com.my.target;

import android.content.Context;

public class r_2 {
    public a b;

    public String d;

    public interface a {
        boolean d();

        void b(Context context);
    }
}
