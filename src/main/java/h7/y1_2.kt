package h7

import android.view.View

/** Holds the view [a] of one row. */
open class y1_2(@JvmField val a: View)
