package app.actions

import androidx.room.CoroutinesRoom
import app.auth2.FavoriteDao
import app.auth2.FavoriteDao_Impl
import com.app.tgtg.model.remote.brief.BriefOrder

/** Stores [briefOrder] in the brief-order table, in place of a stored one with the same order id. */
suspend fun FavoriteDao.saveBriefOrder(briefOrder: BriefOrder) {
    val dao = this as FavoriteDao_Impl
    CoroutinesRoom.execute(dao.db, true) { dao.upsert.insert(briefOrder) }
}
