/*
 * Builds one of five data-access objects over the shared database, chosen by the fixed index. Each
 * call returns a new instance, and any index other than 0 to 3 yields StatusCacheDao.
 */
package app.auth2

import com.app.tgtg.gateway.local.LocalDatabase_Impl

class DaoProvider(
    private val database: LocalDatabase_Impl,
    private val index: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> LocalAuthDao(database)
            1 -> OrderDao(database)
            2 -> ImpressionDao(database)
            3 -> OrderLocalDataSource(database)
            else -> StatusCacheDao(database)
        }
    }
}
