package com.support.db.database.room;

import E1.i_2;
import E1.j_2;
import E1.k_2;

import android.content.Context;

import app.data.db.DataDao;
import app.data.db.HistoryDao;
import app.data.db.HistoryDeleter;
import app.data.db.HistoryInserter;
import app.data.db.RecordDao;

import date.RecordDaoImpl;

import app.combinatorics2.HistoryRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import loan.DataDaoImpl;

import migration.RangeMigration;

import statement.SharedStatement;

/**
 * Keeps the four tables created in a() in step with the checks in f(), the table list in d() and
 * the three lazily built DAOs below. Any schema change must touch all of these together.
 */
public final class CalculatorsDatabase_Impl extends CalculatorsDatabase {
    /**
     * The three DAO fields are volatile so the unlocked fast path in each getter sees an object
     * only after its construction has finished.
     */
    public volatile HistoryRepository historyDao;

    public volatile DataDaoImpl loanDao;

    public volatile RecordDaoImpl dateDao;

    @Override
    public final i_2 d() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Lists every table created in a(), but not room_master_table. A table added to the schema
        // must also be named here.
        return new i_2(this, shadowTablesMap, _viewTables,"tb_history","loan_history","loan_result","date_history");
    }

    @Override
    public final I1.b_2 e(final E1.c_2 config) {
        // The 5 here and the end of RangeMigration(4,5) in f() must move together when the schema
        // changes.
        final k_2 _openHelperDelegate=new k_2(config, new k_2.a_2(5) {
            @Override
            public final void a(final J1.a_2 db) {
                // Each CREATE uses IF NOT EXISTS, so running it again over existing tables does
                // not fail or wipe data.
                db.C("CREATE TABLE IF NOT EXISTS `tb_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expr` TEXT NOT NULL, `result` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                db.C("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_history_id` ON `tb_history` (`id`)");
                db.C("CREATE TABLE IF NOT EXISTS `loan_history` (`loan_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `principal` REAL NOT NULL, `interest` REAL NOT NULL, `months` INTEGER NOT NULL, `start` INTEGER NOT NULL, `repayment_method` INTEGER NOT NULL, `interest_is_annual` INTEGER NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER)");
                db.C("CREATE UNIQUE INDEX IF NOT EXISTS `index_loan_history_loan_id` ON `loan_history` (`loan_id`)");
                // The foreign key deletes a loan's result row when its loan_history row is
                // deleted. This only works while foreign_keys is turned on in d().
                db.C("CREATE TABLE IF NOT EXISTS `loan_result` (`resultId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `input_id` INTEGER NOT NULL, `total_interest` TEXT NOT NULL, `total_payment` TEXT NOT NULL, `rate_total` REAL NOT NULL, `next_pay_time` INTEGER, `next_payment` REAL, `last_pay_time` INTEGER, `monty_payment_list` TEXT NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER, FOREIGN KEY(`input_id`) REFERENCES `loan_history`(`loan_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The unique index on input_id allows at most one loan_result row per loan_history
                // row. A second insert for the same loan violates it.
                db.C("CREATE UNIQUE INDEX IF NOT EXISTS `index_loan_result_input_id` ON `loan_result` (`input_id`)");
                db.C("CREATE TABLE IF NOT EXISTS `date_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `startIsNow` INTEGER NOT NULL, `endIsNow` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER)");
                db.C("CREATE UNIQUE INDEX IF NOT EXISTS `index_date_history_id` ON `date_history` (`id`)");
                db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This string must equal the first string passed after the delegate below.
                // Changing the schema without changing both leaves them out of step.
                db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '488274daba2cde08d5e3ca919e8609ea')");
            }

            @Override
            public final void b(final J1.a_2 db) {
                // Drops only the four entity tables. room_master_table is left in place.
                db.C("DROP TABLE IF EXISTS `tb_history`");
                db.C("DROP TABLE IF EXISTS `loan_history`");
                db.C("DROP TABLE IF EXISTS `loan_result`");
                db.C("DROP TABLE IF EXISTS `date_history`");
                final List<? extends j_2.b_2> _callbacks = CalculatorsDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                final List<? extends j_2.b_2> _callbacks = CalculatorsDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void d(final J1.a_2 db) {
                // The handle is stored before j(db) and the callbacks run, so anything they
                // trigger can already reach it.
                CalculatorsDatabase_Impl.this.a = db;
                // SQLite ships with foreign key enforcement off. Without this, deleting from
                // loan_history would leave orphaned loan_result rows instead of cascading.
                db.C("PRAGMA foreign_keys = ON");
                CalculatorsDatabase_Impl.this.j(db);
                final List<? extends j_2.b_2> _callbacks = CalculatorsDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Unlike b() and c(), this loop passes the open handle to each callback.
                        // Callbacks run after foreign keys are on.
                        _callbacks.get(_i).a(db);
                    }
                }
            }

            @Override
            public final void e(final J1.a_2 db) {
                G1.b_2.a(db);
            }

            @Override
            public final k_2.b_2 f(final J1.a_2 db) {
                // Each expected column below must match a() exactly. The first argument is 1 only
                // for the primary key column, and the boolean is true exactly for NOT NULL
                // columns.
                final HashMap<String, G1.c_2.a_2> _columnsTbHistory = new HashMap<String, G1.c_2.a_2>(4);
                _columnsTbHistory.put("id", new G1.c_2.a_2(1, "id", "INTEGER", null, true, 1));
                _columnsTbHistory.put("expr", new G1.c_2.a_2(0, "expr", "TEXT", null, true, 1));
                _columnsTbHistory.put("result", new G1.c_2.a_2(0, "result", "TEXT", null, true, 1));
                _columnsTbHistory.put("time", new G1.c_2.a_2(0, "time", "INTEGER", null, true, 1));
                final HashSet<G1.c_2.b_2> _foreignKeysTbHistory = new HashSet<G1.c_2.b_2>(0);
                final HashSet<G1.c_2.d_2> _indicesTbHistory = new HashSet<G1.c_2.d_2>(1);
                _indicesTbHistory.add(new G1.c_2.d_2("index_tb_history_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final G1.c_2 _infoTbHistory = new G1.c_2("tb_history", _columnsTbHistory, _foreignKeysTbHistory, _indicesTbHistory);
                final G1.c_2 _existingTbHistory = G1.c_2.a(db, "tb_history");
                // Tables are checked in a fixed order, and the first mismatch is returned. Later
                // tables are not examined once one fails.
                if (!_infoTbHistory.equals(_existingTbHistory)) {
                    // The false result carries both the expected and the found description, so a
                    // failure report shows the whole difference.
                    return new k_2.b_2(false, "tb_history(com.support.db.database.room.entity.HistoryEntity).\n"
                            + " Expected:\n" + _infoTbHistory + "\n"
                            + " Found:\n" + _existingTbHistory);
                }
                final HashMap<String, G1.c_2.a_2> _columnsLoanHistory = new HashMap<String, G1.c_2.a_2>(17);
                _columnsLoanHistory.put("loan_id", new G1.c_2.a_2(1, "loan_id", "INTEGER", null, true, 1));
                _columnsLoanHistory.put("principal", new G1.c_2.a_2(0, "principal", "REAL", null, true, 1));
                _columnsLoanHistory.put("interest", new G1.c_2.a_2(0, "interest", "REAL", null, true, 1));
                _columnsLoanHistory.put("months", new G1.c_2.a_2(0, "months", "INTEGER", null, true, 1));
                _columnsLoanHistory.put("start", new G1.c_2.a_2(0, "start", "INTEGER", null, true, 1));
                _columnsLoanHistory.put("repayment_method", new G1.c_2.a_2(0, "repayment_method", "INTEGER", null, true, 1));
                _columnsLoanHistory.put("interest_is_annual", new G1.c_2.a_2(0, "interest_is_annual", "INTEGER", null, true, 1));
                _columnsLoanHistory.put("s1", new G1.c_2.a_2(0, "s1", "TEXT", null, false, 1));
                _columnsLoanHistory.put("s2", new G1.c_2.a_2(0, "s2", "TEXT", null, false, 1));
                _columnsLoanHistory.put("s3", new G1.c_2.a_2(0, "s3", "TEXT", null, false, 1));
                _columnsLoanHistory.put("s4", new G1.c_2.a_2(0, "s4", "TEXT", null, false, 1));
                _columnsLoanHistory.put("s5", new G1.c_2.a_2(0, "s5", "TEXT", null, false, 1));
                _columnsLoanHistory.put("l1", new G1.c_2.a_2(0, "l1", "INTEGER", null, false, 1));
                _columnsLoanHistory.put("l2", new G1.c_2.a_2(0, "l2", "INTEGER", null, false, 1));
                _columnsLoanHistory.put("l3", new G1.c_2.a_2(0, "l3", "INTEGER", null, false, 1));
                _columnsLoanHistory.put("l4", new G1.c_2.a_2(0, "l4", "INTEGER", null, false, 1));
                _columnsLoanHistory.put("l5", new G1.c_2.a_2(0, "l5", "INTEGER", null, false, 1));
                final HashSet<G1.c_2.b_2> _foreignKeysLoanHistory = new HashSet<G1.c_2.b_2>(0);
                final HashSet<G1.c_2.d_2> _indicesLoanHistory = new HashSet<G1.c_2.d_2>(1);
                _indicesLoanHistory.add(new G1.c_2.d_2("index_loan_history_loan_id", true, Arrays.asList("loan_id"), Arrays.asList("ASC")));
                final G1.c_2 _infoLoanHistory = new G1.c_2("loan_history", _columnsLoanHistory, _foreignKeysLoanHistory, _indicesLoanHistory);
                final G1.c_2 _existingLoanHistory = G1.c_2.a(db, "loan_history");
                if (!_infoLoanHistory.equals(_existingLoanHistory)) {
                    return new k_2.b_2(false, "loan_history(com.support.db.database.room.entity.LoanEntity).\n"
                            + " Expected:\n" + _infoLoanHistory + "\n"
                            + " Found:\n" + _existingLoanHistory);
                }
                final HashMap<String, G1.c_2.a_2> _columnsLoanResult = new HashMap<String, G1.c_2.a_2>(19);
                _columnsLoanResult.put("resultId", new G1.c_2.a_2(1, "resultId", "INTEGER", null, true, 1));
                _columnsLoanResult.put("input_id", new G1.c_2.a_2(0, "input_id", "INTEGER", null, true, 1));
                _columnsLoanResult.put("total_interest", new G1.c_2.a_2(0, "total_interest", "TEXT", null, true, 1));
                _columnsLoanResult.put("total_payment", new G1.c_2.a_2(0, "total_payment", "TEXT", null, true, 1));
                _columnsLoanResult.put("rate_total", new G1.c_2.a_2(0, "rate_total", "REAL", null, true, 1));
                _columnsLoanResult.put("next_pay_time", new G1.c_2.a_2(0, "next_pay_time", "INTEGER", null, false, 1));
                _columnsLoanResult.put("next_payment", new G1.c_2.a_2(0, "next_payment", "REAL", null, false, 1));
                _columnsLoanResult.put("last_pay_time", new G1.c_2.a_2(0, "last_pay_time", "INTEGER", null, false, 1));
                // The name must keep the spelling used in a() and in the entity; a corrected
                // spelling here alone would fail validation.
                _columnsLoanResult.put("monty_payment_list", new G1.c_2.a_2(0, "monty_payment_list", "TEXT", null, true, 1));
                _columnsLoanResult.put("s1", new G1.c_2.a_2(0, "s1", "TEXT", null, false, 1));
                _columnsLoanResult.put("s2", new G1.c_2.a_2(0, "s2", "TEXT", null, false, 1));
                _columnsLoanResult.put("s3", new G1.c_2.a_2(0, "s3", "TEXT", null, false, 1));
                _columnsLoanResult.put("s4", new G1.c_2.a_2(0, "s4", "TEXT", null, false, 1));
                _columnsLoanResult.put("s5", new G1.c_2.a_2(0, "s5", "TEXT", null, false, 1));
                _columnsLoanResult.put("l1", new G1.c_2.a_2(0, "l1", "INTEGER", null, false, 1));
                _columnsLoanResult.put("l2", new G1.c_2.a_2(0, "l2", "INTEGER", null, false, 1));
                _columnsLoanResult.put("l3", new G1.c_2.a_2(0, "l3", "INTEGER", null, false, 1));
                _columnsLoanResult.put("l4", new G1.c_2.a_2(0, "l4", "INTEGER", null, false, 1));
                _columnsLoanResult.put("l5", new G1.c_2.a_2(0, "l5", "INTEGER", null, false, 1));
                final HashSet<G1.c_2.b_2> _foreignKeysLoanResult = new HashSet<G1.c_2.b_2>(1);
                // Argument order is the delete action, then the update action. This mirrors ON
                // DELETE CASCADE ON UPDATE NO ACTION in a().
                _foreignKeysLoanResult.add(new G1.c_2.b_2("loan_history", "CASCADE", "NO ACTION", Arrays.asList("input_id"), Arrays.asList("loan_id")));
                final HashSet<G1.c_2.d_2> _indicesLoanResult = new HashSet<G1.c_2.d_2>(1);
                // Unique and ascending on input_id, matching index_loan_result_input_id in a();
                // dropping the unique flag here alone fails the check.
                _indicesLoanResult.add(new G1.c_2.d_2("index_loan_result_input_id", true, Arrays.asList("input_id"), Arrays.asList("ASC")));
                final G1.c_2 _infoLoanResult = new G1.c_2("loan_result", _columnsLoanResult, _foreignKeysLoanResult, _indicesLoanResult);
                final G1.c_2 _existingLoanResult = G1.c_2.a(db, "loan_result");
                if (!_infoLoanResult.equals(_existingLoanResult)) {
                    return new k_2.b_2(false, "loan_result(com.support.db.database.room.entity.LoanResultEntity).\n"
                            + " Expected:\n" + _infoLoanResult + "\n"
                            + " Found:\n" + _existingLoanResult);
                }
                final HashMap<String, G1.c_2.a_2> _columnsDateHistory = new HashMap<String, G1.c_2.a_2>(17);
                _columnsDateHistory.put("id", new G1.c_2.a_2(1, "id", "INTEGER", null, true, 1));
                _columnsDateHistory.put("start", new G1.c_2.a_2(0, "start", "INTEGER", null, true, 1));
                _columnsDateHistory.put("end", new G1.c_2.a_2(0, "end", "INTEGER", null, true, 1));
                _columnsDateHistory.put("duration", new G1.c_2.a_2(0, "duration", "INTEGER", null, true, 1));
                _columnsDateHistory.put("startIsNow", new G1.c_2.a_2(0, "startIsNow", "INTEGER", null, true, 1));
                _columnsDateHistory.put("endIsNow", new G1.c_2.a_2(0, "endIsNow", "INTEGER", null, true, 1));
                _columnsDateHistory.put("repeat", new G1.c_2.a_2(0, "repeat", "INTEGER", null, true, 1));
                _columnsDateHistory.put("s1", new G1.c_2.a_2(0, "s1", "TEXT", null, false, 1));
                _columnsDateHistory.put("s2", new G1.c_2.a_2(0, "s2", "TEXT", null, false, 1));
                _columnsDateHistory.put("s3", new G1.c_2.a_2(0, "s3", "TEXT", null, false, 1));
                _columnsDateHistory.put("s4", new G1.c_2.a_2(0, "s4", "TEXT", null, false, 1));
                _columnsDateHistory.put("s5", new G1.c_2.a_2(0, "s5", "TEXT", null, false, 1));
                _columnsDateHistory.put("l1", new G1.c_2.a_2(0, "l1", "INTEGER", null, false, 1));
                _columnsDateHistory.put("l2", new G1.c_2.a_2(0, "l2", "INTEGER", null, false, 1));
                _columnsDateHistory.put("l3", new G1.c_2.a_2(0, "l3", "INTEGER", null, false, 1));
                _columnsDateHistory.put("l4", new G1.c_2.a_2(0, "l4", "INTEGER", null, false, 1));
                _columnsDateHistory.put("l5", new G1.c_2.a_2(0, "l5", "INTEGER", null, false, 1));
                final HashSet<G1.c_2.b_2> _foreignKeysDateHistory = new HashSet<G1.c_2.b_2>(0);
                final HashSet<G1.c_2.d_2> _indicesDateHistory = new HashSet<G1.c_2.d_2>(1);
                _indicesDateHistory.add(new G1.c_2.d_2("index_date_history_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final G1.c_2 _infoDateHistory = new G1.c_2("date_history", _columnsDateHistory, _foreignKeysDateHistory, _indicesDateHistory);
                final G1.c_2 _existingDateHistory = G1.c_2.a(db, "date_history");
                if (!_infoDateHistory.equals(_existingDateHistory)) {
                    return new k_2.b_2(false, "date_history(com.support.db.database.room.entity.DateHistoryEntity).\n"
                            + " Expected:\n" + _infoDateHistory + "\n"
                            + " Found:\n" + _existingDateHistory);
                }
                // Reached only when all four tables match their expected description.
                return new k_2.b_2(true, null);
            }
        },"488274daba2cde08d5e3ca919e8609ea","0de55a897557e3e602faf43fcd6b404a");
        // The context is read only after the delegate is built, so a missing context fails here
        // before anything is opened.
        final Context context=config.b;
        if (context==null) {
            // A null context stops creation with IllegalArgumentException rather than failing
            // later inside the helper.
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final I1.b_2.b_3 _sqliteConfig=new I1.b_2.b_3(context, config.c, _openHelperDelegate, false);
        return config.a.a(_sqliteConfig);
    }

    @Override
    public final List<F1.b_2> f() {
        // Supplies a single migration, from 4 to 5.
        return Arrays.<F1.b_2>asList(new RangeMigration(4,5));
    }

    @Override
    public final Set<Class<? extends F1.a_2>> g() {
        // Returns a new, empty set on each call.
        final HashSet<Class<? extends F1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends F1.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // Each of the three DAO interfaces maps to an empty list. A new DAO type needs an entry
        // here and a getter below.
        final HashMap<Class<?>, List<Class<?>>> _map=new HashMap<Class<?>, List<Class<?>>>();
        _map.put(HistoryDao.class, Collections.<Class<?>>emptyList());
        _map.put(DataDao.class, Collections.<Class<?>>emptyList());
        _map.put(RecordDao.class, Collections.<Class<?>>emptyList());
        return _map;
    }

    @Override
    public final RecordDao getDateDao() {
        // Double-checked locking. The unlocked read serves every call after the first, and the
        // second check under the lock keeps two racing threads from both building an instance.
        if (dateDao!=null) {
            return dateDao;
        } else {
            synchronized (this) {
                if(dateDao==null) {
                    dateDao=new RecordDaoImpl(this);
                }
                return dateDao;
            }
        }
    }

    @Override
    public final HistoryDao getHistoryDao() {
        if (historyDao!=null) {
            return historyDao;
        } else {
            synchronized (this) {
                // Rechecked under the lock because another thread may have built the repository
                // while this one waited.
                if(historyDao==null) {
                    // Every field is set on the local repository before it is published at the
                    // volatile write. Assigning historyDao first would let the fast path hand out
                    // a half-built object.
                    final HistoryRepository repository = new HistoryRepository();
                    repository.database = this;
                    repository.inserter = new HistoryInserter(this);
                    repository.deleter = new HistoryDeleter(this);
                    // The 1 passed to SharedStatement is kept as it stands.
                    repository.statement = new SharedStatement(this, 1);
                    historyDao=repository;
                }
                return historyDao;
            }
        }
    }

    @Override
    public final DataDao getLoanDao() {
        if (loanDao!=null) {
            return loanDao;
        } else {
            synchronized (this) {
                // Same double-checked pattern as the other getters, locking on this database
                // object. All three getters share that lock.
                if(loanDao==null) {
                    loanDao=new DataDaoImpl(this);
                }
                return loanDao;
            }
        }
    }
}
