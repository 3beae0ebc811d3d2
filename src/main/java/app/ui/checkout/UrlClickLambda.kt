/*
 * Handles a click offset on the captured text by looking up an entry tagged "URL" at that offset
 * and passing its a field to urlClick. Kinds 0 to 2 act the same way; any other kind differs only
 * in requiring urlClick to be present.
 */
package app.ui.checkout

import kotlin.jvm.internal.Lambda

class UrlClickLambda(
    val text: H0.e_2?,
    val urlClick: Function1<Any?, Any?>?,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    fun onTextClick(offset: Int) {
        val urlClick = this.urlClick
        when (kind) {
            0 -> {
                // text must be non-null for every kind, because text!! throws on any click
                // otherwise. The offset is given as both start and end.
                val annotation = jc.K_2.I(text!!.a(offset, offset, "URL")) as H0.d_2?
                if (annotation != null && urlClick != null) {
                    urlClick.invoke(annotation.a)
                }
            }

            1 -> {
                val annotation = jc.K_2.I(text!!.a(offset, offset, "URL")) as H0.d_2?
                if (annotation != null && urlClick != null) {
                    urlClick.invoke(annotation.a)
                }
            }

            2 -> {
                val annotation = jc.K_2.I(text!!.a(offset, offset, "URL")) as H0.d_2?
                if (annotation != null && urlClick != null) {
                    urlClick.invoke(annotation.a)
                }
            }

            else -> {
                // For any kind other than 0 to 2, a found annotation with a null urlClick throws
                // through !!, while no annotation means nothing runs.
                val annotation = jc.K_2.I(text!!.a(offset, offset, "URL")) as H0.d_2?
                if (annotation != null) {
                    urlClick!!.invoke(annotation.a)
                }
            }
        }
    }

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> onTextClick((p1 as Number).toInt())
            1 -> onTextClick((p1 as Number).toInt())
            2 -> onTextClick((p1 as Number).toInt())
            else -> onTextClick((p1 as Number).toInt())
        }
        return Unit
    }
}
