package schema

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import database.DatabaseCallback

/**
 * One step of the local database's history, from [startVersion] to the next version. The local
 * tables only cache what the server holds, so a step rebuilds them in the current form; the
 * cached orders are fetched again on the next start.
 */
open class RebuildStep(startVersion: Int) : Migration(startVersion, startVersion + 1) {
    override fun migrate(db: SupportSQLiteDatabase) {
        DatabaseCallback.TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
        DatabaseCallback.CREATE_STATEMENTS.forEach { db.execSQL(it) }
    }
}

/**
 * The migration steps of the local database; step n moves version n + 6 to n + 7 (versions 1
 * to 6 are dropped without migration).
 */
object Migrations {
    @JvmField val migration1 = RebuildStep(7)
    @JvmField val migration2 = RebuildStep(8)
    @JvmField val migration3 = RebuildStep(9)
    @JvmField val migration4 = RebuildStep(10)
    @JvmField val migration5 = RebuildStep(11)
    @JvmField val migration6 = RebuildStep(12)
    @JvmField val migration7 = RebuildStep(13)
    @JvmField val migration8 = RebuildStep(14)
    @JvmField val migration9 = RebuildStep(15)
    @JvmField val migration10 = RebuildStep(16)
    @JvmField val migration11 = RebuildStep(17)
    @JvmField val migration12 = RebuildStep(18)
    @JvmField val migration13 = RebuildStep(19)
    @JvmField val migration14 = RebuildStep(20)
    @JvmField val migration15 = RebuildStep(21)
    @JvmField val migration16 = RebuildStep(22)
    @JvmField val migration20 = RebuildStep(26)
    @JvmField val migration22 = RebuildStep(28)
    @JvmField val migration23 = RebuildStep(29)
    @JvmField val migration27 = RebuildStep(33)
    @JvmField val migration28 = RebuildStep(34)
    @JvmField val migration29 = RebuildStep(35)
    @JvmField val migration30 = RebuildStep(36)
    @JvmField val migration31 = RebuildStep(37)
}

/** Step 17: version 23 to 24. */
object Migration17 : RebuildStep(23)

/** Step 18: version 24 to 25. */
object Migration18 : RebuildStep(24)

/** Step 19: version 25 to 26. */
object Migration19 : RebuildStep(25)

/** Step 21: version 27 to 28. */
object Migration21 : RebuildStep(27)

/** Step 24: version 30 to 31. */
object Migration24 : RebuildStep(30)

/** Step 25: version 31 to 32. */
object Migration25 : RebuildStep(31)

/** Step 26: version 32 to 33. */
object Migration26 : RebuildStep(32)
