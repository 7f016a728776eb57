/*
 * Builds the preferences store lazily and caches it in a volatile field using double-checked
 * locking. The field is read without the lock, and only when it is empty is it checked again
 * inside synchronized, so concurrent first reads create the store once. The migrations producer
 * and the file resolver both get the application context, not the caller's context.
 */
package datastore.migration

import android.content.Context
import androidx.activity.n_2
import kotlin.reflect.KProperty
import lottie.cache.LottieCacheWriter

class PreferencesDataStoreDelegate(
  val name: String,
  val serializer: LottieCacheWriter,
  val produceMigrations: (Context) -> List<d0.d_2<h0.d_2>>,
  val scope: O9.E_2
) {
  @Volatile
  var cachedDataStore: h0.c_2? = null

  val lock = Any()

  fun getValue(thisRef: Context, property: KProperty<*>): h0.c_2 {
    return cachedDataStore
        ?: synchronized(lock) {
          if (cachedDataStore == null) {
            val applicationContext = thisRef.applicationContext
            val migrations = produceMigrations(applicationContext)
            // Resolves the backing file from the application context and this delegate
            val produceFile = f0.a_2(1, applicationContext, this)
            cachedDataStore =
                h0.c_2(
                    d0.n_2(
                        n_2(produceFile),
                        listOf(d0.e_2(migrations, null)),
                        serializer,
                        scope
                    )
                )
          }
          // Not null here, because the check above either found the store set or just assigned it.
          cachedDataStore!!
        }
  }
}
