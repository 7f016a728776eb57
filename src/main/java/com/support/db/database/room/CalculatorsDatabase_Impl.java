/*
 * Implements the Room database behind four tables (tb_history, loan_history, loan_result,
 * date_history) at schema version 5. createOpenHelper gives Room a delegate that creates, drops,
 * opens and validates that schema, and createInvalidationTracker registers the same four table
 * names so change observers are notified. The three DAO getters each build their object lazily,
 * once per database instance, using double-checked locking on this over volatile fields.
 * Foreign-key enforcement, which the loan_result cascade needs, is switched on per connection in
 * onOpen rather than in the table definitions.
 */
package com.support.db.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import app.data.db.DataDao;
import app.data.db.HistoryDao;
import app.data.db.HistoryDeleter;
import app.data.db.HistoryInserter;
import app.data.db.RecordDao;

import inmobi.ads.NativeAdLoader;

import app.combinatorics2.HistoryRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ad.view.LoanDaoImpl;

import migration.RangeMigration;

import statement.SharedStatement;

/**
 * Supplies the concrete schema, migrations and DAO instances for CalculatorsDatabase. The returned
 * DAO types differ from the getter names: getDateDao yields a NativeAdLoader, getLoanDao a
 * LoanDaoImpl and getHistoryDao a HistoryRepository.
 */
public final class CalculatorsDatabase_Impl extends CalculatorsDatabase {
    /**
     * Cached result of getHistoryDao. It is volatile so that a thread reading it as non-null
     * outside the lock also sees every field the repository was given before it was published.
     */
    public volatile HistoryRepository historyDao;

    /**
     * Cached result of getLoanDao, published under the same double-checked pattern as historyDao.
     */
    public volatile LoanDaoImpl loanDao;

    /**
     * Cached result of getDateDao, created and published the same way as the other two DAO fields.
     */
    public volatile NativeAdLoader dateDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views, so only
        // the four plain table names below are watched.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // These names must match the tables created in createAllTables. A table left out here
        // would change without any observer being notified.
        return new InvalidationTracker(this, shadowTablesMap, _viewTables,"tb_history","loan_history","loan_result","date_history");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The 5 passed to the delegate is the schema version. The first string after the delegate
        // is the identity hash that Room compares with the row written to room_master_table, so
        // the two literals must be changed together.
        final RoomOpenHelper _openHelperDelegate=new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public final void createAllTables(final SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run safely against a file where some of the tables
                // already exist.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expr` TEXT NOT NULL, `result` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_history_id` ON `tb_history` (`id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `loan_history` (`loan_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `principal` REAL NOT NULL, `interest` REAL NOT NULL, `months` INTEGER NOT NULL, `start` INTEGER NOT NULL, `repayment_method` INTEGER NOT NULL, `interest_is_annual` INTEGER NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_loan_history_loan_id` ON `loan_history` (`loan_id`)");
                // input_id references loan_history.loan_id with ON DELETE CASCADE, so deleting a
                // loan_history row also removes its result row, but only while foreign keys are
                // enabled as onOpen does.
                db.execSQL("CREATE TABLE IF NOT EXISTS `loan_result` (`resultId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `input_id` INTEGER NOT NULL, `total_interest` TEXT NOT NULL, `total_payment` TEXT NOT NULL, `rate_total` REAL NOT NULL, `next_pay_time` INTEGER, `next_payment` REAL, `last_pay_time` INTEGER, `monty_payment_list` TEXT NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER, FOREIGN KEY(`input_id`) REFERENCES `loan_history`(`loan_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Because this index is unique, each loan_history row can have at most one
                // loan_result row; inserting a second row with the same input_id fails.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_loan_result_input_id` ON `loan_result` (`input_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `date_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `startIsNow` INTEGER NOT NULL, `endIsNow` INTEGER NOT NULL, `repeat` INTEGER NOT NULL, `s1` TEXT, `s2` TEXT, `s3` TEXT, `s4` TEXT, `s5` TEXT, `l1` INTEGER, `l2` INTEGER, `l3` INTEGER, `l4` INTEGER, `l5` INTEGER)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_date_history_id` ON `date_history` (`id`)");
                // Room keeps a single row here, under id 42, recording which schema hash built the
                // file. On later opens it reads this row back to decide whether the schema
                // changed.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '488274daba2cde08d5e3ca919e8609ea')");
            }

            @Override
            public final void dropAllTables(final SupportSQLiteDatabase db) {
                // Drops only the four entity tables and leaves room_master_table in place. Room
                // uses this when it falls back to rebuilding the schema from scratch.
                db.execSQL("DROP TABLE IF EXISTS `tb_history`");
                db.execSQL("DROP TABLE IF EXISTS `loan_history`");
                db.execSQL("DROP TABLE IF EXISTS `loan_result`");
                db.execSQL("DROP TABLE IF EXISTS `date_history`");
                final List<? extends RoomDatabase.Callback> _callbacks = CalculatorsDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = CalculatorsDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(final SupportSQLiteDatabase db) {
                // The connection is stored before anything else so the base class queries through
                // this handle from now on.
                CalculatorsDatabase_Impl.this.mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up invalidation tracking on this open connection for the table names listed
                // in createInvalidationTracker.
                CalculatorsDatabase_Impl.this.internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = CalculatorsDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Registered callbacks run last, so they see a connection that already has
                        // foreign keys on and tracking set up.
                        _callbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(final SupportSQLiteDatabase db) {
                // Before any migration runs, Room's helper removes its FTS content-sync triggers
                // so they cannot interfere with altered tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Validation builds the expected TableInfo for each table, reads the live one with
                // TableInfo.read, and compares the two. The map capacity matches the column count,
                // which is 4 here: id, expr, result, time.
                final HashMap<String, TableInfo.Column> _columnsTbHistory = new HashMap<String, TableInfo.Column>(4);
                // Arguments are name, SQL type, notNull and primary-key position. A position of 1
                // marks the sole key column, and 0 marks every other column.
                _columnsTbHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTbHistory.put("expr", new TableInfo.Column("expr", "TEXT", true, 0, null, 1));
                _columnsTbHistory.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, 1));
                _columnsTbHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbHistory = new HashSet<TableInfo.Index>(1);
                _indicesTbHistory.add(new TableInfo.Index("index_tb_history_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoTbHistory = new TableInfo("tb_history", _columnsTbHistory, _foreignKeysTbHistory, _indicesTbHistory);
                final TableInfo _existingTbHistory = TableInfo.read(db, "tb_history");
                // TableInfo equality covers columns, foreign keys and indices. Any difference,
                // such as a missing index or a column whose nullability changed, fails validation.
                if (!_infoTbHistory.equals(_existingTbHistory)) {
                    // Returns at the first table that differs, so later tables are not checked in
                    // that pass. The message names the entity class and prints the expected and
                    // found definitions.
                    return new RoomOpenHelper.ValidationResult(false, "tb_history(com.support.db.database.room.entity.HistoryEntity).\n"
                            + " Expected:\n" + _infoTbHistory + "\n"
                            + " Found:\n" + _existingTbHistory);
                }
                // 17 columns: seven required ones, plus the nullable s1 to s5 text columns and l1
                // to l5 integer columns.
                final HashMap<String, TableInfo.Column> _columnsLoanHistory = new HashMap<String, TableInfo.Column>(17);
                _columnsLoanHistory.put("loan_id", new TableInfo.Column("loan_id", "INTEGER", true, 1, null, 1));
                _columnsLoanHistory.put("principal", new TableInfo.Column("principal", "REAL", true, 0, null, 1));
                _columnsLoanHistory.put("interest", new TableInfo.Column("interest", "REAL", true, 0, null, 1));
                _columnsLoanHistory.put("months", new TableInfo.Column("months", "INTEGER", true, 0, null, 1));
                _columnsLoanHistory.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
                _columnsLoanHistory.put("repayment_method", new TableInfo.Column("repayment_method", "INTEGER", true, 0, null, 1));
                _columnsLoanHistory.put("interest_is_annual", new TableInfo.Column("interest_is_annual", "INTEGER", true, 0, null, 1));
                _columnsLoanHistory.put("s1", new TableInfo.Column("s1", "TEXT", false, 0, null, 1));
                _columnsLoanHistory.put("s2", new TableInfo.Column("s2", "TEXT", false, 0, null, 1));
                _columnsLoanHistory.put("s3", new TableInfo.Column("s3", "TEXT", false, 0, null, 1));
                _columnsLoanHistory.put("s4", new TableInfo.Column("s4", "TEXT", false, 0, null, 1));
                _columnsLoanHistory.put("s5", new TableInfo.Column("s5", "TEXT", false, 0, null, 1));
                _columnsLoanHistory.put("l1", new TableInfo.Column("l1", "INTEGER", false, 0, null, 1));
                _columnsLoanHistory.put("l2", new TableInfo.Column("l2", "INTEGER", false, 0, null, 1));
                _columnsLoanHistory.put("l3", new TableInfo.Column("l3", "INTEGER", false, 0, null, 1));
                _columnsLoanHistory.put("l4", new TableInfo.Column("l4", "INTEGER", false, 0, null, 1));
                _columnsLoanHistory.put("l5", new TableInfo.Column("l5", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLoanHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLoanHistory = new HashSet<TableInfo.Index>(1);
                _indicesLoanHistory.add(new TableInfo.Index("index_loan_history_loan_id", true, Arrays.asList("loan_id"), Arrays.asList("ASC")));
                final TableInfo _infoLoanHistory = new TableInfo("loan_history", _columnsLoanHistory, _foreignKeysLoanHistory, _indicesLoanHistory);
                final TableInfo _existingLoanHistory = TableInfo.read(db, "loan_history");
                if (!_infoLoanHistory.equals(_existingLoanHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "loan_history(com.support.db.database.room.entity.LoanEntity).\n"
                            + " Expected:\n" + _infoLoanHistory + "\n"
                            + " Found:\n" + _existingLoanHistory);
                }
                // 19 columns: nine core ones (four of them nullable: next_pay_time, next_payment,
                // last_pay_time and none else beyond the s and l slots), plus the same ten
                // nullable s and l slots.
                final HashMap<String, TableInfo.Column> _columnsLoanResult = new HashMap<String, TableInfo.Column>(19);
                _columnsLoanResult.put("resultId", new TableInfo.Column("resultId", "INTEGER", true, 1, null, 1));
                _columnsLoanResult.put("input_id", new TableInfo.Column("input_id", "INTEGER", true, 0, null, 1));
                _columnsLoanResult.put("total_interest", new TableInfo.Column("total_interest", "TEXT", true, 0, null, 1));
                _columnsLoanResult.put("total_payment", new TableInfo.Column("total_payment", "TEXT", true, 0, null, 1));
                _columnsLoanResult.put("rate_total", new TableInfo.Column("rate_total", "REAL", true, 0, null, 1));
                _columnsLoanResult.put("next_pay_time", new TableInfo.Column("next_pay_time", "INTEGER", false, 0, null, 1));
                _columnsLoanResult.put("next_payment", new TableInfo.Column("next_payment", "REAL", false, 0, null, 1));
                _columnsLoanResult.put("last_pay_time", new TableInfo.Column("last_pay_time", "INTEGER", false, 0, null, 1));
                _columnsLoanResult.put("monty_payment_list", new TableInfo.Column("monty_payment_list", "TEXT", true, 0, null, 1));
                _columnsLoanResult.put("s1", new TableInfo.Column("s1", "TEXT", false, 0, null, 1));
                _columnsLoanResult.put("s2", new TableInfo.Column("s2", "TEXT", false, 0, null, 1));
                _columnsLoanResult.put("s3", new TableInfo.Column("s3", "TEXT", false, 0, null, 1));
                _columnsLoanResult.put("s4", new TableInfo.Column("s4", "TEXT", false, 0, null, 1));
                _columnsLoanResult.put("s5", new TableInfo.Column("s5", "TEXT", false, 0, null, 1));
                _columnsLoanResult.put("l1", new TableInfo.Column("l1", "INTEGER", false, 0, null, 1));
                _columnsLoanResult.put("l2", new TableInfo.Column("l2", "INTEGER", false, 0, null, 1));
                _columnsLoanResult.put("l3", new TableInfo.Column("l3", "INTEGER", false, 0, null, 1));
                _columnsLoanResult.put("l4", new TableInfo.Column("l4", "INTEGER", false, 0, null, 1));
                _columnsLoanResult.put("l5", new TableInfo.Column("l5", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLoanResult = new HashSet<TableInfo.ForeignKey>(1);
                // Arguments are referenced table, on-delete action, on-update action, local
                // columns and referenced columns. They must agree with the FOREIGN KEY clause in
                // createAllTables.
                _foreignKeysLoanResult.add(new TableInfo.ForeignKey("loan_history", "CASCADE", "NO ACTION", Arrays.asList("input_id"), Arrays.asList("loan_id")));
                final HashSet<TableInfo.Index> _indicesLoanResult = new HashSet<TableInfo.Index>(1);
                _indicesLoanResult.add(new TableInfo.Index("index_loan_result_input_id", true, Arrays.asList("input_id"), Arrays.asList("ASC")));
                final TableInfo _infoLoanResult = new TableInfo("loan_result", _columnsLoanResult, _foreignKeysLoanResult, _indicesLoanResult);
                final TableInfo _existingLoanResult = TableInfo.read(db, "loan_result");
                if (!_infoLoanResult.equals(_existingLoanResult)) {
                    return new RoomOpenHelper.ValidationResult(false, "loan_result(com.support.db.database.room.entity.LoanResultEntity).\n"
                            + " Expected:\n" + _infoLoanResult + "\n"
                            + " Found:\n" + _existingLoanResult);
                }
                // 17 columns: id, start, end, duration, startIsNow, endIsNow and repeat, plus the
                // ten nullable s and l slots.
                final HashMap<String, TableInfo.Column> _columnsDateHistory = new HashMap<String, TableInfo.Column>(17);
                _columnsDateHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDateHistory.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
                _columnsDateHistory.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
                _columnsDateHistory.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsDateHistory.put("startIsNow", new TableInfo.Column("startIsNow", "INTEGER", true, 0, null, 1));
                _columnsDateHistory.put("endIsNow", new TableInfo.Column("endIsNow", "INTEGER", true, 0, null, 1));
                _columnsDateHistory.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 0, null, 1));
                _columnsDateHistory.put("s1", new TableInfo.Column("s1", "TEXT", false, 0, null, 1));
                _columnsDateHistory.put("s2", new TableInfo.Column("s2", "TEXT", false, 0, null, 1));
                _columnsDateHistory.put("s3", new TableInfo.Column("s3", "TEXT", false, 0, null, 1));
                _columnsDateHistory.put("s4", new TableInfo.Column("s4", "TEXT", false, 0, null, 1));
                _columnsDateHistory.put("s5", new TableInfo.Column("s5", "TEXT", false, 0, null, 1));
                _columnsDateHistory.put("l1", new TableInfo.Column("l1", "INTEGER", false, 0, null, 1));
                _columnsDateHistory.put("l2", new TableInfo.Column("l2", "INTEGER", false, 0, null, 1));
                _columnsDateHistory.put("l3", new TableInfo.Column("l3", "INTEGER", false, 0, null, 1));
                _columnsDateHistory.put("l4", new TableInfo.Column("l4", "INTEGER", false, 0, null, 1));
                _columnsDateHistory.put("l5", new TableInfo.Column("l5", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDateHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDateHistory = new HashSet<TableInfo.Index>(1);
                _indicesDateHistory.add(new TableInfo.Index("index_date_history_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoDateHistory = new TableInfo("date_history", _columnsDateHistory, _foreignKeysDateHistory, _indicesDateHistory);
                final TableInfo _existingDateHistory = TableInfo.read(db, "date_history");
                if (!_infoDateHistory.equals(_existingDateHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "date_history(com.support.db.database.room.entity.DateHistoryEntity).\n"
                            + " Expected:\n" + _infoDateHistory + "\n"
                            + " Found:\n" + _existingDateHistory);
                }
                // Reached only when all four tables matched, in the order tb_history,
                // loan_history, loan_result, date_history.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        },"488274daba2cde08d5e3ca919e8609ea","0de55a897557e3e602faf43fcd6b404a");
        // A context is needed to build the SQLite configuration, so a config without one is
        // rejected before any helper is created.
        final Context context=config.context;
        if (context==null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig=new SupportSQLiteOpenHelper.Configuration(context, config.name, _openHelperDelegate, false, false);
        // The factory builds the actual helper. The delegate's create, open and validate hooks run
        // when that helper first opens the database.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // The spec map is ignored. The list always holds exactly one RangeMigration, constructed
        // with 4 and 5.
        return Arrays.<Migration>asList(new RangeMigration(4,5));
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty, so no AutoMigrationSpec classes have to be supplied for the auto
        // migration returned above.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO interface maps to an empty list, meaning none of them needs a type converter
        // registered on the database.
        final HashMap<Class<?>, List<Class<?>>> _map=new HashMap<Class<?>, List<Class<?>>>();
        _map.put(HistoryDao.class, Collections.<Class<?>>emptyList());
        _map.put(DataDao.class, Collections.<Class<?>>emptyList());
        _map.put(RecordDao.class, Collections.<Class<?>>emptyList());
        return _map;
    }

    @Override
    public final RecordDao getDateDao() {
        // The fast path reads the volatile field without locking, which is the common case after
        // the first call.
        if (dateDao!=null) {
            return dateDao;
        } else {
            synchronized (this) {
                // Rechecks inside the lock because another thread may have created the instance
                // between the first check and acquiring the lock. Without this recheck, two
                // instances could be built.
                if(dateDao==null) {
                    dateDao=new NativeAdLoader(this);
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
                if(historyDao==null) {
                    // The repository is built in a local variable and fully configured before
                    // being assigned to historyDao. This ensures other threads never see a
                    // half-initialised object through the volatile field.
                    final HistoryRepository repository = new HistoryRepository();
                    repository.database = this;
                    // Each helper is constructed around this database instance, so all of them
                    // share its connection and transaction handling.
                    repository.task = new HistoryInserter(this);
                    repository.combinations = new HistoryDeleter(this);
                    // SharedStatement is constructed with this database and the value 1.
                    repository.helper = new SharedStatement(this, 1);
                    historyDao=repository;
                }
                return historyDao;
            }
        }
    }

    @Override
    public final DataDao getLoanDao() {
        // Uses the same lock-free check, synchronized recheck and single construction as the other
        // two DAO getters.
        if (loanDao!=null) {
            return loanDao;
        } else {
            synchronized (this) {
                if(loanDao==null) {
                    loanDao=new LoanDaoImpl(this);
                }
                return loanDao;
            }
        }
    }
}
