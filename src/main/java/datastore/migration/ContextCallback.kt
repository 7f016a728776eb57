package datastore.migration

import android.content.Context

/**
 * Default migrations producer: supplies no migrations for any context.
 */
class ContextCallback : (Context) -> List<d0.d_2<h0.d_2>> {
  override fun invoke(context: Context): List<d0.d_2<h0.d_2>> = emptyList()

  companion object {
    @JvmField
    val instance = ContextCallback()
  }
}
