package app.data.db;

import java.util.List;

import entity.LoanAndResult;
import entity.LoanEntity;
import entity.LoanResultEntity;
import kotlinx.coroutines.flow.Flow;

/**
 * Access to loan_history and loan_result; CalculatorsDatabase_Impl builds it (ad.view.LoanDaoImpl).
 */
public interface DataDao {
    void addItem(LoanResultEntity result);

    long insertRecord(LoanEntity loan);

    void updateItem(LoanResultEntity result);

    void clear();

    int countRecords();

    Flow<LoanAndResult> getById(long id);

    /** Updates the loan_history row of the entity's id. */
    void deleteRecord(LoanEntity loan);

    /** Ten loans from the given row offset, newest first, each with its result. */
    List<LoanAndResult> getPage(int offset);

    /** Deletes the loan_history row of the entity's id (its result goes by the foreign key). */
    void archiveRecord(LoanEntity loan);
}
