/*
 * Builds an insertion adapter over the database on construction, without keeping a reference to
 * it.
 */
package app.auth2

import app.tasks.InsertionAdapter
import com.app.tgtg.gateway.local.LocalDatabase_Impl

class StatusCacheDao(__db: LocalDatabase_Impl) : StatusCacheApi {
    init {
        InsertionAdapter(__db, this, 9)
    }

    companion object
}
