/*
 * Bundles several small builder callbacks into one class selected by kind, with one shared
 * instance per kind in the companion. NAVIGATE applies POP_UP_TO to a fresh U_2 and copies its
 * fields into the H_2 it configures, so those two instances depend on each other. Kinds above 3
 * return null.
 */
package app.navigation2

import com.app.tgtg.model.remote.order.MonthlyOrders
import f2.H_2
import f2.U_2
import f2.w_2

class PostPurchaseRouteLambda : (Any) -> Any? {

    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun invoke(builder: Any): Any? {
        when (kind) {
            0 -> {
                val b = builder as w_2
                b.b = "https://charity.shop.example/post_purchase"
                return Unit
            }
            1 -> {
                val b = builder as U_2
                b.a = true
                return Unit
            }
            2 -> {
                // Pop up to the post purchase route, with the options from POP_UP_TO
                val b = builder as H_2
                val route = "post_purchase"
                // The route is a non-blank literal, so this check passes.
                if (route.isBlank()) {
                    throw IllegalArgumentException("Cannot pop up to an empty route")
                }
                b.e = route
                b.d = -1
                b.f = false
                val popUpTo = U_2()
                POP_UP_TO.invoke(popUpTo)
                // Because POP_UP_TO sets a to true, f ends true here, replacing the false set
                // above.
                b.f = popUpTo.a
                b.g = popUpTo.b
                return Unit
            }
            3 -> {
                val order = builder as MonthlyOrders
                // Adds month and year, each counting as 0 when null; for example, month 4 with no
                // year gives 4.
                return (order.getMonth() ?: 0) + (order.getYear() ?: 0)
            }
            else -> return null
        }
    }

    companion object {
        val NAV_DEEP_LINK = PostPurchaseRouteLambda(0)
        val POP_UP_TO = PostPurchaseRouteLambda(1)
        val NAVIGATE = PostPurchaseRouteLambda(2)
        val MONTH_COUNTER = PostPurchaseRouteLambda(3)
        val NULL_RESULT = PostPurchaseRouteLambda(4)
    }
}
