/*
 * Interstitial ad item whose description joins its tag and a formatted suffix.
 */
package inmobi.ads

import app.calc.eval.BaseCalculator
import ad.model.BaseAdItem

class InterstitialAdSource : BaseAdItem(4) {

    val tag = "InmobiInterstitial"

    override fun describe(): String {
        return tag + "@" + BaseCalculator.format("")
    }

}
