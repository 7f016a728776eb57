// Stand-in for an internal view of the myTarget ad SDK (com.my.target, not served): only the
// listener the click branch calls; no ad fills here, so it is never reached.
package com.my.target

import android.content.Context
import ads.AdItem

class G0_2(@JvmField val a: Listener) {
    interface Listener {
        fun g(item: AdItem, context: Context)
    }
}
