/*
 * Runs one Room shared statement from OrderLocalDataSource with a captured id bound, inside a
 * transaction, as a Callable that yields Unit. The selector picks the statement: 0 uses
 * deleteBriefForecast, and any other value uses updateOrderState. Each run acquires the statement,
 * binds the id at index 1, executes it between beginTransaction and endTransaction, and then
 * releases it.
 */
package app.auth2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StringUpdateCallable implements Callable {
    public final int $r8$classId;
    public final OrderLocalDataSource this$0;
    public final String val$id;

    public StringUpdateCallable(OrderLocalDataSource orderLocalDataSource, String id, int classId) {
        this.$r8$classId = classId;
        this.this$0 = orderLocalDataSource;
        this.val$id = id;
    }

    public final void execute() {
        switch (this.$r8$classId) {
            case 0: {
                SharedSQLiteStatement sharedSQLiteStatement = this.this$0.deleteBriefForecast;
                RoomDatabase appDatabase = this.this$0.database;
                // The statement is acquired before the transaction starts and released in the
                // outer finally, so it goes back to its owner even when the update or the
                // transaction throws.
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                statement.bindString(1, this.val$id);
                try {
                    appDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Skipped if executeUpdateDelete throws, so endTransaction then rolls the
                        // change back.
                        appDatabase.setTransactionSuccessful();
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(statement);
                }
                return;
            }
            default: {
                SharedSQLiteStatement sharedSQLiteStatement2 = this.this$0.updateOrderState;
                RoomDatabase appDatabase2 = this.this$0.database;
                SupportSQLiteStatement statement2 = sharedSQLiteStatement2.acquire();
                // Binds the id at index 1, as case 0 does, and then follows the same order of
                // acquire, transaction and release.
                statement2.bindString(1, this.val$id);
                try {
                    appDatabase2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        appDatabase2.setTransactionSuccessful();
                    } finally {
                        appDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(statement2);
                }
                return;
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.$r8$classId) {
            case 0:
                execute();
                return Unit.INSTANCE;
            default:
                execute();
                return Unit.INSTANCE;
        }
    }
}
