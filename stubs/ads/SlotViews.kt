// Stand-in for an ad SDK's slot view holder (ads.SlotViews, not served): only the member the click branch reads.
package ads

import android.view.View

class SlotViews(val secondSlot: View?)
