package app.launcher

import androidx.activity.result.ActivityResultCallback
import app.cards.CalculatorFragment
import entity.HistoryEntity

/** Result callbacks of the screens the app starts for a result; [kind] 5: the history row picked for the calculator. */
class LauncherCallback(val target: Any, val kind: Int) : ActivityResultCallback<Triple<Int, HistoryEntity, String>?> {
    override fun onActivityResult(result: Triple<Int, HistoryEntity, String>?) {
        when (kind) {
            5 -> if (result != null) {
                (target as CalculatorFragment).handleKeyboardResult(result.first, result.second, result.third)
            }
        }
    }
}
