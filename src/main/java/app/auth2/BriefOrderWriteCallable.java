/*
 * Runs one write of a captured BriefOrder through OrderDao inside a Room transaction, as a
 * Callable that yields Unit. The selector given to the constructor picks the write: 0 calls the
 * DAO's upsert insert, and any other value calls its update handler. call runs the same execute in
 * both branches, so only that selector makes them differ.
 */
package app.auth2;

import androidx.room.RoomDatabase;
import com.app.tgtg.model.remote.brief.BriefOrder;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BriefOrderWriteCallable implements Callable {
    public final int $r8$classId;
    public final OrderDao this$0;
    public final BriefOrder val$order;

    public BriefOrderWriteCallable(OrderDao orderDao, BriefOrder briefOrder, int classId) {
        this.$r8$classId = classId;
        this.this$0 = orderDao;
        this.val$order = briefOrder;
    }

    public final void execute() {
        switch (this.$r8$classId) {
            case 0: {
                RoomDatabase appDatabase = this.this$0.getDb();
                appDatabase.beginTransaction();
                try {
                    this.this$0.getUpsert().insert(this.val$order);
                    // Reached only when insert returns normally; if insert throws, endTransaction
                    // runs without this mark and the transaction is rolled back.
                    appDatabase.setTransactionSuccessful();
                } finally {
                    appDatabase.endTransaction();
                }
                return;
            }
            default: {
                RoomDatabase appDatabase2 = this.this$0.getDb();
                appDatabase2.beginTransaction();
                try {
                    // Follows the same transaction pattern as case 0, so a throwing handle leaves
                    // no partial write.
                    this.this$0.getUpdate().handle(this.val$order);
                    appDatabase2.setTransactionSuccessful();
                } finally {
                    appDatabase2.endTransaction();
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
