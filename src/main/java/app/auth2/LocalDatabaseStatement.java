/*
 * Supplies the SQL text for one Room shared statement over the biodata, brieforder, impressions
 * and orders tables, chosen by the selector passed to the constructor.
 */
package app.auth2;

import androidx.room.SharedSQLiteStatement;
import com.app.tgtg.gateway.local.LocalDatabase_Impl;

public final class LocalDatabaseStatement extends SharedSQLiteStatement {
    public final int $r8$classId;

    public LocalDatabaseStatement(LocalDatabase_Impl localDatabase_Impl, int classId) {
        super(localDatabase_Impl);
        this.$r8$classId = classId;
    }

    @Override
    public final String createQuery() {
        // Callers bind the ? markers in order, starting at index 1; for example, selector 3 takes
        // orderState at 1 and orderId at 2. Selectors 6 and 7 share one query, and so do 9 and 10.
        switch (this.$r8$classId) {
            case 0:
                return "UPDATE biodata SET secret = ? WHERE id = ?";
            case 1:
                return "DELETE FROM biodata WHERE id = ?";
            case 2:
                return "DELETE FROM brieforder WHERE invitationId = ?";
            case 3:
                return "UPDATE brieforder SET orderState = ? WHERE orderId = ?";
            case 4:
                return "DELETE FROM brieforder";
            case 5:
                return "DELETE FROM impressions";
            case 6:
            case 7:
                return "UPDATE orders SET state = ? WHERE orderId = ?";
            case 8:
                return "UPDATE orders SET needsSync = ? WHERE orderId = ?";
            case 9:
            case 10:
                return "DELETE FROM orders WHERE orderId = ?";
            // Any value not listed, such as 11 or -1, lands here and deletes every orders row.
            default:
                return "DELETE FROM orders";
        }
    }
}
