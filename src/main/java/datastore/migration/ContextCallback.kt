package datastore.migration

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

/**
 * Default migrations producer: supplies no migrations for any context.
 */
class ContextCallback : (Context) -> List<DataMigration<Preferences>> {
  override fun invoke(context: Context): List<DataMigration<Preferences>> = emptyList()

  companion object {
    @JvmField
    val instance = ContextCallback()
  }
}
