/*
 * Coroutine body that stores the given brief order through the view model's brief-order DAO, with
 * no loading or error handling.
 */
package app.actions

import com.app.tgtg.model.remote.brief.BriefOrder
import kotlinx.coroutines.CoroutineScope

class SaveBriefOrderCoroutine(
    private val viewModel: SurpriseBagOrderViewModel,
    private val briefOrder: BriefOrder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.briefOrderDao.saveBriefOrder(briefOrder)
    }
}
