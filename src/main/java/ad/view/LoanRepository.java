/*
 * Serves loan, calculation-history and date-history storage by forwarding each call to a DAO held
 * in one of three Object fields, and separately routes expressions through a mapper to one of two
 * sinks. Because the fields are shared between both roles, each method casts them to the type its
 * role expects, and which methods can run depends on the constructor used. The database
 * constructor supports the repository methods, the mapper constructor supports accept, and the
 * string constructor stores two strings and an empty list.
 */
package ad.view;

import android.util.Log;

import app.data.db.DataDao;
import app.data.db.HistoryDao;
import app.data.db.RecordDao;
import calc.Expression;
import calc.ExpressionSink;
import com.support.db.database.room.CalculatorsDatabase;
import entity.DateHistoryEntity;
import entity.HistoryEntity;
import entity.LoanAndResult;
import entity.LoanEntity;
import entity.LoanResultEntity;
import kotlinx.coroutines.flow.Flow;
import repository.HistoryRepository;
import kotlin.Unit;
import util.function.Mapper;
import util.function.ValueConsumer;

import java.util.ArrayList;
import java.util.List;

public final class LoanRepository implements ValueConsumer, HistoryRepository {
    // The fields hold the DAOs, a mapper and two sinks, or two strings and a list, depending on the constructor.
    public final Object cacheDao;
    public final Object loanDao;
    public final Object recordDao;

    /**
     * Puts the history DAO in recordDao, the loan DAO in loanDao and the date DAO in cacheDao;
     * every repository method below casts according to this mapping.
     */
    public LoanRepository(CalculatorsDatabase calculatorsDatabase) {
        this.recordDao = calculatorsDatabase.getHistoryDao();
        this.loanDao = calculatorsDatabase.getLoanDao();
        this.cacheDao = calculatorsDatabase.getDateDao();
    }

    public LoanRepository(String first, String second) {
        this.loanDao = first;
        this.recordDao = second;
        this.cacheDao = new ArrayList<>();
    }

    /**
     * The mapper goes in recordDao, the valid-result sink in loanDao and the invalid-input sink in
     * cacheDao, which is the layout accept casts to.
     */
    public LoanRepository(Mapper mapper, ExpressionSink validSink, ExpressionSink invalidSink) {
        this.recordDao = mapper;
        this.loanDao = validSink;
        this.cacheDao = invalidSink;
    }

    @Override
    public void accept(Object value) {
        Expression expression = (Expression) value;
        Expression mapped = (Expression) ((Mapper) recordDao).apply(expression);
        // A valid mapped result goes to the valid sink, but on failure the original unmapped
        // expression is emitted, so the invalid sink sees the input rather than the mapper's
        // output.
        if (mapped.isValid()) {
            ((ExpressionSink) loanDao).emit(mapped);
        } else {
            ((ExpressionSink) cacheDao).emit(expression);
        }
    }

    @Override
    public List getHistory() {
        return ((HistoryDao) recordDao).getAll();
    }

    @Override
    public Flow getLoanById(long j10) {
        return ((DataDao) loanDao).getById(j10);
    }

    @Override
    public Flow observeHistory() {
        return ((HistoryDao) recordDao).observeAll();
    }

    /**
     * Compares the DAO's record count with zero and boxes the result, so any stored loan gives
     * FALSE.
     */
    @Override
    public Boolean isLoanEmpty() {
        return Boolean.valueOf(((DataDao) loanDao).countRecords() == 0);
    }

    @Override
    public List getDateHistoryPage(int pageIndex) {
        // Scales the page index by ten before handing it to the DAO; page 3 passes 30.
        return ((RecordDao) cacheDao).getPage(pageIndex * 10);
    }

    @Override
    public Boolean isDateHistoryEmpty() {
        return Boolean.valueOf(((RecordDao) cacheDao).getCount() == 0);
    }

    @Override
    public Long insertHistory(HistoryEntity historyEntity) {
        return Long.valueOf(((HistoryDao) recordDao).insertEntry(historyEntity));
    }

    @Override
    public Unit archiveLoan(LoanEntity loanEntity) {
        ((DataDao) loanDao).archiveRecord(loanEntity);
        // Unit-returning methods give back the shared Unit.INSTANCE instead of null.
        return Unit.INSTANCE;
    }

    @Override
    public Long insertLoan(LoanEntity loanEntity) {
        // Boxes the long that the DAO's insert returns.
        return Long.valueOf(((DataDao) loanDao).insertRecord(loanEntity));
    }

    @Override
    public Unit deleteHistory(HistoryEntity historyEntity) {
        ((HistoryDao) recordDao).addEntry(historyEntity);
        return Unit.INSTANCE;
    }

    @Override
    public Unit addLoanResult(LoanResultEntity loanResultEntity) {
        ((DataDao) loanDao).addItem(loanResultEntity);
        return Unit.INSTANCE;
    }

    @Override
    public Unit updateLoanResult(LoanResultEntity loanResultEntity) {
        ((DataDao) loanDao).updateItem(loanResultEntity);
        return Unit.INSTANCE;
    }

    @Override
    public List getLoanPage(int pageIndex) {
        // Uses the same times-ten scaling as the date history, so page 2 passes 20 to the loan
        // DAO.
        return ((DataDao) loanDao).getPage(pageIndex * 10);
    }

    @Override
    public Unit clearLoans() {
        ((DataDao) loanDao).clear();
        return Unit.INSTANCE;
    }

    @Override
    public Unit clearHistory() {
        ((HistoryDao) recordDao).clear();
        return Unit.INSTANCE;
    }

    /**
     * Logs the whole bean and its three ids at error level, then updates the stored result before
     * deleting the input record, both through the loan DAO.
     */
    @Override
    public Unit updateLoan(LoanAndResult loanAndResult) {
        String tag = "loan";
        Log.e(tag, "update bean:" + loanAndResult);
        long id = loanAndResult.input.id;
        LoanResultEntity result = loanAndResult.result;
        long inputId = result.inputId;
        long resultId = result.resultId;
        String message = "input id:" + id + " result-input-id:" + inputId + " result id:" + resultId;
        Log.e(tag, message);
        DataDao dataDao = (DataDao) loanDao;
        dataDao.updateItem(result);
        dataDao.deleteRecord(loanAndResult.input);
        return Unit.INSTANCE;
    }

    @Override
    public Unit clearDateHistory() {
        ((RecordDao) cacheDao).clear();
        return Unit.INSTANCE;
    }

    @Override
    public Unit removeDateHistory(DateHistoryEntity dateHistoryEntity) {
        ((RecordDao) cacheDao).deleteHistory(dateHistoryEntity);
        return Unit.INSTANCE;
    }

    @Override
    public Unit addDateHistory(DateHistoryEntity dateHistoryEntity) {
        ((RecordDao) cacheDao).insert(dateHistoryEntity);
        return Unit.INSTANCE;
    }
}
