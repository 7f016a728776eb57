package com.obrelor.calculatorapp

import ad.view.LoanRepository
import android.os.Looper
import com.support.db.database.room.CalculatorsDatabase
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import repository.HistoryRepository

/** Runs the main looper until [condition] holds; the screens' database and store work runs on other threads. */
fun waitFor(millis: Long = 3000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Runs [block] on a thread of its own, as the app reads its database off the main thread. */
fun <T> offMain(block: suspend () -> T): T {
    var result: Result<T>? = null
    val thread = Thread { result = runCatching { runBlocking { block() } } }
    thread.start()
    thread.join()
    return result!!.getOrThrow()
}

/** Closes the app's database and forgets the repository singleton, so the next test opens its own. */
fun dropRepository() {
    val field = HistoryRepository.RepositoryCompanion::class.java.getDeclaredField("instance")
    field.isAccessible = true
    val repository = field.get(null) as LoanRepository? ?: return
    ((repository.recordDao as app.combinatorics2.HistoryRepository).database as CalculatorsDatabase).close()
    field.set(null, null)
}
