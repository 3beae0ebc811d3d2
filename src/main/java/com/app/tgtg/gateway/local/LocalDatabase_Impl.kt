/*
 * Implements the database for Room. It configures the SQLite open helper with a callback and two
 * hash strings, and registers five tables for change tracking. Each DAO is built lazily on first
 * use and cast to its interface in its getter. clearAllTables empties those same five tables in
 * one transaction.
 */
package com.app.tgtg.gateway.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.auth2.BioMetricDao
import app.auth2.DaoProvider
import app.auth2.FavoriteDao
import app.auth2.ImpressionDao
import app.auth2.OrderDao
import app.auth2.OrderDao2
import dao.StatusCacheEntity
import database.DatabaseCallback

class LocalDatabase_Impl() : LocalDatabase() {
  /**
   * DaoProvider builds the object on first access, and the number picks which DAO it makes. The
   * getters cast the Lazy<Any> back, so a mismatched number fails with a ClassCastException there.
   */
  private val _orderDao: Lazy<Any> = lazy(DaoProvider(this, 3))

  private val _impressionDao: Lazy<Any> = lazy(DaoProvider(this, 2))

  private val _biodataDao: Lazy<Any> = lazy(DaoProvider(this, 0))

  private val _paymentDataDao: Lazy<Any> = lazy(DaoProvider(this, 1))

  private val _statusCacheDao: Lazy<Any> = lazy(DaoProvider(this, 4))

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback = RoomOpenHelper(config, DatabaseCallback(this),
        "68e9cccd5ec7878dbcc9f93b89ccffa9", "310fcba1d3df0b698be4edb589122185")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false,
        false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    // Observers are only told about writes to these five table names; no shadow tables or views
    // are mapped.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "orders", "impressions", "biodata",
        "paymentdata", "BriefOrder")
  }

  /**
   * No auto-migrations are produced and no specs are demanded.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  /**
   * Each class maps to an empty list, so Room expects no type converters to be supplied for any of
   * them.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(OrderDao::class.java, emptyList())
    _typeConvertersMap.put(ImpressionDao::class.java, emptyList())
    _typeConvertersMap.put(BioMetricDao::class.java, emptyList())
    _typeConvertersMap.put(StatusCacheEntity::class.java, emptyList())
    _typeConvertersMap.put(FavoriteDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Empties every table in one transaction; the schema itself stays.
   */
  public override fun clearAllTables() {
    // Room throws here when called on the main thread.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // every delete together.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `orders`")
      _db.execSQL("DELETE FROM `impressions`")
      _db.execSQL("DELETE FROM `biodata`")
      _db.execSQL("DELETE FROM `paymentdata`")
      _db.execSQL("DELETE FROM `BriefOrder`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // After the commit, a full WAL checkpoint runs, then VACUUM reclaims space. VACUUM is
      // skipped while an outer transaction is still open, since it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Each getter reads its Lazy, which creates the DAO on the first call and reuses it on later
   * calls.
   */
  public override fun orderDao(): OrderDao2 = _orderDao.value as OrderDao2

  public override fun impressionDao(): ImpressionDao = _impressionDao.value as ImpressionDao

  public override fun biodataDao(): BioMetricDao = _biodataDao.value as BioMetricDao

  public override fun paymentDataDao(): FavoriteDao = _paymentDataDao.value as FavoriteDao
}
