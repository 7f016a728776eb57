/*
 * Copies entries from a shared preferences source into a copy of the current preferences and
 * returns the merged result. A source entry is kept only when the source key set is null or
 * contains its key. Keys already in the current data are skipped, so existing values win. Boolean,
 * Float, Int, Long, String and Set values are copied; other types are dropped.
 */
package datastore.migration

/**
 * Migrates the shared preferences this DataStore replaces by copying them.
 */
class SharedPrefsMigrationFunction(private val prefs: f0.e_2, private val currentData: h0.d_2) {
  suspend fun migrate(): h0.a_2 {
    val keysInCurrentData = currentData.a().keys.map { it.a }
    val keysInSharedPrefs =
      prefs.a.getAll()
        .filter { entry ->
          val keySet = prefs.b
          keySet == null || keySet.contains(entry.key)
        }
        .mapValues {
          val value = it.value
          // toSet makes a new set, so the result does not share the set returned by getAll.
          if (value is Set<*>) value.toSet() else value
        }
        .filter { it.key !in keysInCurrentData }

    val mutablePrefs = h0.a_2(LinkedHashMap(currentData.a()), false)

    for ((key, value) in keysInSharedPrefs) {
      when (value) {
        is Boolean -> mutablePrefs.c(Kb.a_2.d(key), value)
        is Float -> mutablePrefs.c(h0.d_2.a_2<Float>(key), value)
        is Int -> mutablePrefs.c(Kb.a_2.D(key), value)
        is Long -> mutablePrefs.c(Kb.a_2.J(key), value)
        is String -> mutablePrefs.c(Kb.a_2.N(key), value)
        is Set<*> -> mutablePrefs.c(h0.d_2.a_2<Set<String>>(key), value as Set<String>)
      }
    }

    return h0.a_2(LinkedHashMap(mutablePrefs.a()), true)
  }
}
