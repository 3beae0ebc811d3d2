/*
 * Runs one of several unrelated behaviours through a single four-argument invoke, chosen by kind.
 * Kind 0 resolves a typeface through a font loader and caches pending results on the target. Kind
 * 1 acts as a SQLite cursor factory that reports each query to a listener. Kinds 2 and 4 handle
 * list item clicks through onBucketItemClick, while kind 3 and any other value render a composable
 * screen through composeContent. The helpers branch on kind again, so target must be the type each
 * branch casts it to, or a ClassCastException is thrown.
 */
package app.obnedor.lambdas

import account.AccountUiState
import actions.ActivityAction
import account.ActivityCallback
import app.actions.SurpriseBagOrderLambda
import adapter.ItemAdapter
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import android.view.View
import android.widget.Toast
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import common.SurpriseBagOrderScreen
import common.argumentsOf
import app.discover.SortByFavoritesFragment
import font.FontFamily
import font.FontLoader
import font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import font.Resolved
import functions.QuadFunction
import items.BasicItemEntry
import kotlin.jvm.internal.Lambda
import nav.ListItem
import navigation.openItemDetails
import app.scroll.isNetworkConnected
import runtime.ComposeContext
import scope.ComposableScope
import sql.QueryListener
import statement.QueryHolder
import app.sollerel.StorePreviewFragment
import stores.StoreItemDelegate
import app.tasks.IncludedLayouts
import ui.AccountScreen
import viewitem.ViewItem

// Several four-argument lambdas share this class; kind selects which one runs.
class MultiLambda(@JvmField val target: Any?, @JvmField val kind: Int) :
    Lambda<Any?>(4), QuadFunction<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Kind 2 treats target as a SortByFavoritesFragment, and every other kind treats it as a
     * BrowseBucketActivity; items that are neither BasicItemEntry nor StoreItemDelegate do
     * nothing.
     */
    fun onBucketItemClick(adapter: ItemAdapter, item: ViewItem?) {
        when (kind) {
            2 -> {
                if (item is BasicItemEntry) {
                    val activity = (target as SortByFavoritesFragment).requireActivity()
                    // Unlike the bucket branch, a BasicItemEntry whose item is null throws here
                    // instead of being skipped.
                    val basicItem = item.item!!
                    val itemId = basicItem.information.itemId
                    openItemDetails(
                        null, activity, itemId, null, "BROWSE", null, false, false, false,
                        "Screen_Browse_List", null, null, 3553
                    )
                }
            }

            else -> {
                val activity = target as BrowseBucketActivity
                // The connection check comes before any item type test, so nothing opens while
                // offline and the user sees a short toast instead.
                if (isNetworkConnected(activity)) {
                    if (item is BasicItemEntry) {
                        val basicItem = item.item
                        if (basicItem != null) {
                            val itemId = basicItem.information.itemId
                            val source = activity.source
                            // A null source gives origin DISCOVER, and any non-null source is
                            // passed through unchanged.
                            val origin = source ?: "DISCOVER"
                            val bucketId = activity.bucketId
                            openItemDetails(
                                null, activity, itemId, null, origin, null, false, false, false,
                                "Screen_Discover_Bucket", bucketId, null, 2529
                            )
                        }
                    } else if (item is StoreItemDelegate) {
                        val store = item.store
                        if (store != null) {
                            val fragment = StorePreviewFragment()
                            val storeId = store.storeId
                            val pair = Pair("storeId", storeId)
                            val pair1 = Pair("openedFrom", "Screen_Discover_Bucket")
                            val displayType = activity.displayType
                            // Arguments are set before show, so all three pairs are in place by
                            // the time the fragment is attached.
                            fragment.arguments = argumentsOf(pair, pair1, Pair("displayType", displayType))
                            fragment.show(activity.supportFragmentManager, "StorePreviewFragment")
                        }
                    }
                } else {
                    Toast.makeText(activity, 2132017934, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Kind 3 renders the surprise bag order screen, and every other kind renders the account
     * screen.
     */
    fun composeContent(scope: ComposableScope, entry: ListItem, composer: ComposeContext?) {
        when (kind) {
            3 -> {
                SurpriseBagOrderScreen(SurpriseBagOrderLambda(target as SurpriseBagOrderActivity, 7), composer, 0)
            }

            else -> {
                val activity = target as ManageAccountActivity
                val i = ManageAccountActivity.REQUEST_CODE
                // The screen gets the current account state snapshot plus three activity-bound
                // handlers; ActivityAction is built twice with different kinds, so the two actions
                // are separate callbacks.
                AccountScreen(
                    activity.accountState.value as AccountUiState,
                    ActivityAction(activity, 0),
                    ActivityCallback(activity, 0),
                    ActivityAction(activity, 1),
                    composer,
                    8
                )
            }
        }
    }

    /**
     * Each branch casts its arguments before doing any work, so wrong argument types fail with
     * ClassCastException; every kind except 0 and 1 returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                val fontFamily = p1 as FontFamily
                val fontWeight = p2 as FontWeight
                val fontStyle = (p3 as FontStyle).value
                val fontSynthesis = (p4 as FontSynthesis).value
                target as DuoViewHolder
                // Asks the loader for this exact family, weight, style and synthesis combination.
                val resolve = (target.loader as FontLoader).resolve(
                    fontFamily, fontWeight, fontStyle, fontSynthesis
                )
                // A result that is not Resolved is wrapped with the previous cache value and
                // becomes the new cache, so successive misses chain onto each other; a Resolved
                // result is returned directly and leaves the cache untouched.
                if (resolve !is Resolved) {
                    val previous = target.cache
                    val layouts = IncludedLayouts(resolve, previous)
                    target.cache = layouts
                    layouts.typeface as Typeface
                } else
                    resolve.value as Typeface
            }

            1 -> {
                val sQLiteDatabase = p1 as SQLiteDatabase?
                val sQLiteCursorDriver = p2 as SQLiteCursorDriver?
                val str = p3 as String?
                val sQLiteQuery = p4 as SQLiteQuery?
                target as QueryListener
                // The listener is notified before the cursor exists, and a null query throws
                // NullPointerException here before any cursor is built.
                target.onQuery(QueryHolder(sQLiteQuery!!))
                // The third argument becomes the cursor's edit table, following the SQLiteCursor
                // constructor order of driver, edit table, query.
                SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery)
            }

            2 -> {
                p1 as View?
                val adapter = p2 as ItemAdapter
                val item = p3 as ViewItem?
                (p4 as Number).toInt()
                // The view in p1 and the number in p4 are only type-checked, and the handler
                // receives just the adapter and item.
                onBucketItemClick(adapter, item)
                Unit
            }

            3 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as ListItem
                val composer = p3 as ComposeContext?
                (p4 as Number).toInt()
                // composeContent branches on kind again, so this call renders the surprise bag
                // order screen.
                composeContent(scope, entry, composer)
                Unit
            }

            4 -> {
                p1 as View?
                val adapter = p2 as ItemAdapter
                val item = p3 as ViewItem?
                (p4 as Number).toInt()
                // Same path as kind 2, but onBucketItemClick sends kind 4 to the bucket activity
                // branch.
                onBucketItemClick(adapter, item)
                Unit
            }

            else -> {
                val scope = p1 as ComposableScope
                val entry = p2 as ListItem
                val composer = p3 as ComposeContext?
                (p4 as Number).toInt()
                // Any kind other than 0 to 4 lands here, and composeContent renders the account
                // screen for it.
                composeContent(scope, entry, composer)
                Unit
            }
        }
    }
}
