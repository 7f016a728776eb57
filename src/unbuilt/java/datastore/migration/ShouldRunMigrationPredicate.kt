package datastore.migration

/**
 * Holds the current data of the migration target and checks whether items still need to be migrated
 */
class ShouldRunMigrationPredicate(private val data: h0.d_2, private val keys: Set<String>) {
  suspend fun shouldRun(): Boolean {
    val keysInData = data.a().keys.map { it.a }
    return keys === all || keys.any { it !in keysInData }
  }
}
