package repository;

import android.content.Context;

import androidx.room.Room;

import java.util.List;

import ad.view.LoanRepository;
import com.support.db.database.room.CalculatorsDatabase;
import entity.DateHistoryEntity;
import entity.HistoryEntity;
import entity.LoanAndResult;
import entity.LoanEntity;
import entity.LoanResultEntity;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

/**
 * What the screens read and write in the database: calculation history, loans and date history.
 * The blocking calls belong off the main thread. Implemented by ad.view.LoanRepository.
 */
public interface HistoryRepository {
    /** The five newest history rows. */
    List<HistoryEntity> getHistory();

    Flow<LoanAndResult> getLoanById(long id);

    /** All history rows, newest first, again after each change. */
    Flow<List<HistoryEntity>> observeHistory();

    Boolean isLoanEmpty();

    /** Ten date history rows of the given page, newest first. */
    List<DateHistoryEntity> getDateHistoryPage(int pageIndex);

    Boolean isDateHistoryEmpty();

    Long insertHistory(HistoryEntity historyEntity);

    /** Deletes the loan (its result goes with it). */
    Unit archiveLoan(LoanEntity loanEntity);

    Long insertLoan(LoanEntity loanEntity);

    /** Deletes the history row of the entity's id. */
    Unit deleteHistory(HistoryEntity historyEntity);

    Unit addLoanResult(LoanResultEntity loanResultEntity);

    Unit updateLoanResult(LoanResultEntity loanResultEntity);

    /** Ten loans of the given page, newest first, each with its result. */
    List<LoanAndResult> getLoanPage(int pageIndex);

    Unit clearLoans();

    Unit clearHistory();

    Unit updateLoan(LoanAndResult loanAndResult);

    Unit clearDateHistory();

    Unit removeDateHistory(DateHistoryEntity dateHistoryEntity);

    Unit addDateHistory(DateHistoryEntity dateHistoryEntity);

    /** Holds the one repository of the process over the one database. */
    final class RepositoryCompanion {
        private static volatile HistoryRepository instance;

        private RepositoryCompanion() {
        }

        public static HistoryRepository getInstance(Context context) {
            if (instance == null) {
                synchronized (RepositoryCompanion.class) {
                    if (instance == null) {
                        CalculatorsDatabase database = Room.databaseBuilder(context.getApplicationContext(),
                                CalculatorsDatabase.class, "calculators.db").build();
                        instance = new LoanRepository(database);
                    }
                }
            }
            return instance;
        }
    }
}
