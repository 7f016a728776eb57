package app.actions

import com.obrelor.calculatorapp.ui.date.DateActivity

/**
 * Callback for [DateActivity]; [kind] 0 opens the date picker, any other kind goes back.
 */
class DateActivityHandler(activity: DateActivity, kind: Int) : (Any?) -> Any {
  val activity: DateActivity
  val kind: Int

  init {
    this.activity = activity
    this.kind = kind
  }

  override fun invoke(arg: Any?): Any {
    when (kind) {
      0 -> activity.openDatePicker()
      else -> activity.onBackPressed()
    }
    return Unit
  }
}
