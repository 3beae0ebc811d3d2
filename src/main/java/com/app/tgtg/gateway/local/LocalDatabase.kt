/*
 * Declares the Room database that hands out four DAO accessors, each implemented elsewhere by a
 * concrete subclass.
 */
package com.app.tgtg.gateway.local

import androidx.room.RoomDatabase
import app.auth2.BioMetricDao
import app.auth2.FavoriteDao
import app.auth2.ImpressionDao
import app.auth2.OrderDao2

abstract class LocalDatabase: RoomDatabase() {
    abstract fun orderDao(): OrderDao2
    abstract fun impressionDao(): ImpressionDao
    abstract fun biodataDao(): BioMetricDao
    abstract fun paymentDataDao(): FavoriteDao

}
