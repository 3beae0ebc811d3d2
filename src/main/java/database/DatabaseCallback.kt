package database

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates, opens and validates the local database `receiptdb`: the active orders, the brief
 * orders, the item impressions waiting to be sent, the payment biometrics data and the payment
 * data. Each row keeps its lookup columns next to the JSON of the stored model.
 */
class DatabaseCallback(private val database: RoomDatabase) : RoomOpenHelper.Delegate(VERSION) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        CREATE_STATEMENTS.forEach { db.execSQL(it) }
        db.execSQL(RoomMasterTable.CREATE_QUERY)
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {}

    override fun onPreMigrate(db: SupportSQLiteDatabase) {}

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in TABLES) {
            val info = TableInfo.read(db, table)
            if (info.columns.isEmpty()) {
                return RoomOpenHelper.ValidationResult(false, "$table is missing from the database")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        /** Schema version: the destructive start versions 1-6 plus the 31 migration steps. */
        const val VERSION = 38

        val TABLES = listOf("orders", "impressions", "biodata", "paymentdata", "BriefOrder")

        val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `orders` (`orderId` TEXT NOT NULL, `state` TEXT, `orderType` TEXT, " +
                "`timeOfPurchase` TEXT, `invitationId` TEXT, `needsSync` INTEGER, `data` TEXT NOT NULL, PRIMARY KEY(`orderId`))",
            "CREATE TABLE IF NOT EXISTS `impressions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`itemId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `data` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `biodata` (`id` TEXT NOT NULL, `secret` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `paymentdata` (`id` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `BriefOrder` (`orderId` TEXT NOT NULL, `orderState` TEXT, `invitationId` TEXT, " +
                "`data` TEXT NOT NULL, PRIMARY KEY(`orderId`))"
        )
    }

    private object RoomMasterTable {
        const val CREATE_QUERY =
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
    }
}
