/*
 * Serves two roles chosen by kind. With kind 13, which the two-argument constructor sets, it is
 * applied to a list scope and registers every item there. With any other kind it maps an index to
 * transform applied to the item at that position.
 */
package app.navigation2

import app.voucher2.VoucherListLambdaHolder
import app.countdown.VoucherListLambda

class LazyOrderListBuilder : (Any) -> Any? {

    val kind: Int
    val transform: (Any?) -> Any?
    val items: List<Any?>

    constructor(kind: Int, items: List<Any?>, transform: (Any?) -> Any?) {
        this.kind = kind
        this.transform = transform
        this.items = items
    }

    constructor(items: List<Any?>, transform: (Any?) -> Any?) {
        this.kind = 13
        this.items = items
        this.transform = transform
    }

    /**
     * Indexes items directly, so an index outside 0 until items.size throws; for example, index 2
     * returns transform of the third item.
     */
    operator fun invoke(index: Int): Any? = transform(items.get(index))

    override fun invoke(argument: Any): Any? {
        when (kind) {
            13 -> {
                // Adds one lazy item per list entry, keyed through VoucherListLambdaHolder
                val scope = argument as G.B_2
                val source = items
                val size = source.size
                val transform = LazyOrderListBuilder(12, source, VoucherListLambdaHolder.INSTANCE)
                val builder = VoucherListLambda(1, source, this.transform)
                val content = b0.b_2(true, -632812321, builder)
                (scope as G.h_2).g0(size, null, transform, content)
                return Unit
            }
            else -> return invoke((argument as Number).toInt())
        }
    }
}
