/*
 * Robolectric tests of the calculators' Room database, reached through the HistoryRepository
 * singleton. Each call runs in runBlocking on Dispatchers.IO. database() reaches the
 * CalculatorsDatabase under the repository by casts, and count() reads a table's row count with
 * raw SQL. After each test dropRepository() runs, so the next getInstance reopens the database
 * file that was left on disk.
 */
package repository

import ad.view.LoanRepository
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import com.support.db.database.room.CalculatorsDatabase
import entity.DateHistoryEntity
import entity.HistoryEntity
import entity.LoanEntity
import entity.LoanResultEntity
import entity.LoanResultItemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.Context
import com.obrelor.calculatorapp.dropRepository

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    // The app's calls block, so they run off the main thread as the screens' coroutines do
    private fun <T> io(block: suspend (HistoryRepository) -> T): T =
            runBlocking(Dispatchers.IO) { block(HistoryRepository.RepositoryCompanion.getInstance(context)) }

    private fun database(): CalculatorsDatabase {
        // Both casts throw ClassCastException if the singleton or its DAO has another type.
        val repository = HistoryRepository.RepositoryCompanion.getInstance(context) as LoanRepository
        return (repository.recordDao as app.combinatorics2.HistoryRepository).database as CalculatorsDatabase
    }

    private fun count(table: String): Int = io {
        // The cursor is closed by use, and the first column of the single row holds the count.
        database().query("select count(*) from $table", null).use { it.moveToFirst(); it.getInt(0) }
    }

    @After
    fun closeDatabase() = dropRepository()

    @Test
    fun databaseOpensAtVersion5AndRoomAcceptsItsSchemaAfterTheMigrationFrom4() {
        assertEquals(5, io { database().openHelper.writableDatabase.version })
        dropRepository()
        val file = context.getDatabasePath("calculators.db")
        // Stamps the closed file's SQLite user_version back to 4, so the next open has to migrate
        // it to 5.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { it.version = 4 }
        // Reopening runs RangeMigration(4, 5) and then Room's check of all four tables
        assertEquals(5, io { database().openHelper.writableDatabase.version })
    }

    @Test
    fun quickHistoryHoldsTheFiveNewest() {
        // Each entry's last field is i, so entry "6+0" is the newest.
        for (i in 1..6) io { it.insertHistory(HistoryEntity("$i+0", "$i", 0L, i.toLong())) }
        // Six are stored, but the list returns the five newest, newest first, without "1+0".
        assertEquals(listOf("6+0", "5+0", "4+0", "3+0", "2+0"), io { it.getHistory() }.map { it.expr })
    }

    @Test
    fun deletingALoanRemovesItsResultByTheForeignKey() {
        // insertLoan returns the new row's id, which the result row below refers to.
        val id = io { it.insertLoan(LoanEntity(0L, 100000.0, 12f, 12, 0L, 1, true,
                null, null, null, null, null, null, null, null, null, null)) }
        val schedule = arrayListOf(LoanResultItemEntity(1, 8884.88, 7884.88, 1000.0, "92115.12", 0L))
        io { it.addLoanResult(LoanResultEntity(id, "6618.55", "106618.55", 0.06f, null, null, 0L, schedule)) }
        val saved = io { it.getLoanPage(0) }.single()
        assertEquals(id, saved.input.id)
        // The schedule list comes back equal to the one stored, so it survives a round trip
        // through the database.
        assertEquals(schedule, saved.result.monthPaymentList)
        io { it.archiveLoan(saved.input) }
        // Archiving the input row also removes its result row, leaving both tables empty.
        assertEquals(0, count("loan_history"))
        assertEquals(0, count("loan_result"))
    }

    @Test
    fun dateHistoryIsSavedPagedDeletedAndCleared() {
        for (days in listOf(60L, 100L)) {
            // The third field is the span in milliseconds (86,400,000 per day): 60 and 100 days.
            io { it.addDateHistory(DateHistoryEntity(0L, 0L, days * 86400000L, days, false, false, false,
                    null, null, null, null, null, null, null, null, null, null)) }
        }
        val page = io { it.getDateHistoryPage(0) }
        // The page lists the 100-day entry before the 60-day entry, which was saved earlier.
        assertEquals(listOf(100L, 60L), page.map { it.duration })
        // Removing the first entry on the page leaves only the 60-day one.
        io { it.removeDateHistory(page[0]) }
        assertEquals(listOf(60L), io { it.getDateHistoryPage(0) }.map { it.duration })
        io { it.clearDateHistory() }
        assertTrue(io { it.isDateHistoryEmpty() })
    }
}
