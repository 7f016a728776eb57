package debugtools

import com.obrelor.calculatorapp.ui.test.DebugActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The debug screen's start task: when it has run, the start button can be pressed again. */
@Suppress("FunctionName")
fun DebugTask(activity: DebugActivity, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    withContext(Dispatchers.Main) {
        activity.binding.roundButton.isEnabled = true
    }
}
