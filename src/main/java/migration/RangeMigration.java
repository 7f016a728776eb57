package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The migration CalculatorsDatabase_Impl supplies from its schema version 4 to 5. The project
 * holds no schema older than 5, so the step changes no table; Room still checks the result
 * against the version 5 schema after it runs.
 */
public final class RangeMigration extends Migration {
    public RangeMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
    }
}
