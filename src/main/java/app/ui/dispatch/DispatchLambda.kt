/*
 * Implements one single-argument function whose integer kind picks one of many unrelated
 * callbacks. These cover Compose disposable effects, lazy-list content, constraint-layout
 * placement, navigation options, view clicks, coroutine completion handlers, a text watcher, link
 * taps, map marker bitmaps and search results paging. invoke casts its argument for the selected
 * kind and either handles it inline or passes it to one of four helpers: disposableEffect,
 * lazyItems, onViewClick and onCompletion. Each helper switches on kind again, so a kind sent to a
 * helper without its own branch runs that helper's else branch. The two captured values, first and
 * second, are the only state, and each kind casts them to its own types.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package app.ui.dispatch

import A.o0_2
import androidx.compose.ui.platform.UriHandler as W0_2
import B0.a1_2
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job as m0_2
import androidx.compose.material3.SheetState as d2_2
import R.l2_2
import androidx.compose.runtime.State
import analytics.buildItemEvent
import analytics.track
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.CancellationSignal
import android.text.Editable
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.Order
import com.google.android.material.textfield.TextInputEditText
import app.scroll.findActivity
import databinding.DiscoverItemsRowBinding
import databinding.SearchTabsBinding
import dialog.DialogBuilder
import flashsalelist.SeltaRiaListAdapter
import seltaria.SeltaRiaItemBinder
import itemrows.ItemRowBinder
import itemrows.ItemRowViewHolder
import items.HorizontalItemAdapter
import items.ItemActions
import app.itemview.ItemViewClickListener
import itemview.ItemViewRunnable
import itemview.ItemViewState
import layouts.BottomNavLayoutListener
import listitems.EmptyResultsItem
import listitems.SectionHeaderItem
import listlogic.ListController
import lists.IndexedSelector
import lists.ItemSelectors
import lists.ListItemContent
import listui.ListUiState
import map.MapFragment
import app.auth2.PreferencesManager as AppSettings
import app.auth2.UserPrefs as UserPreferences
import prompts.NoResultsPrompt
import prompts.PermissionPrompt
import prompts.SetupPrompt
import results.ResultsState
import search.SearchPromptAction
import search.SearchResultsFragment
import search.SearchTabsFragment
import tracking.ContextType
import app.ui.dpToPx
import app.scroll.hideKeyboard
import app.scroll.isNotNullOrEmpty
import app.scroll.isNetworkConnected as isOnline
import utils.needsBottomNavAdjustment
import web.openWebPage
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.utils.DefaultItemListImpl
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.PopupPositionProvider as PopupPositioner
import androidx.constraintlayout.core.state.WidgetFrame
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator

import androidx.compose.ui.layout.Measurable as K_2
import androidx.compose.ui.layout.Placeable.PlacementScope as Z_2
import androidx.compose.ui.layout.Placeable as a0_2

/**
 * Star-projected Compose State; the captured value is read through value each time the lambda
 * runs, so changes to the state are seen on each call.
 */
private typealias n1_2 = State<*>
/**
 * Star-projected Deferred, read with getCompleted() only after its completion handler reports no
 * failure cause.
 */
private typealias I_2 = Deferred<*>

/**
 * Single-argument function whose behaviour is selected by [kind];
 * [first] and [second] hold the captured values.
 */
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // Reached from invoke for kinds 0, 4, 5 and 14; the scope argument is not read. Each branch
    // does its setup at once and returns the DisposableEffectResult that Compose keeps until the
    // effect leaves composition.
    @Suppress("UNCHECKED_CAST")
    fun disposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        return when (kind) {
            // Installs the captured position provider on the popup and recomputes its position
            // before returning the result object.
            0 -> {
                val popup = first as PopupContainer
                popup.positionProvider = second as PopupPositioner
                popup.updatePosition()
                PopupEffectResult()
            }
            // Attaches the nav host controller to the captured lifecycle owner.
            4 -> {
                (first as NavHostController).setLifecycleOwner(second as LifecycleOwner)
                l2_2()
            }
            5 -> {
                val state = first as n1_2
                val target = second as ComposeNavigator
                o0_2(8, state, target)
            }
            else -> {
                // Branch for kind 14: the two-argument callback is wrapped into an observer, and
                // the observer is registered on the owner's lifecycle before the result is built
                // from the owner and that observer.
                val onEvent = second as Function2<Any?, Any?, Any?>
                val observer = a1_2(onEvent, 4)
                val lifecycleOwner = first as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                o0_2(9, lifecycleOwner, observer)
            }
        }
    }

    // Reached from invoke for kinds 13 and 18 and emits one lazy-list row per entry; the scope is
    // the LazyListScope of the calling LazyColumn or LazyRow.
    fun lazyItems(scope: LazyListScope) {
        when (kind) {
            13 -> {
                // The list is read from the state inside this call, so every new value of the
                // state produces a fresh item count; for 3 entries, items(3, ...) is emitted with
                // key and content type resolved per index.
                val entries = (first as n1_2).value as List<*>
                val keySelector = ItemSelectors.key
                val activity = second as Activity
                val contentTypeSelector = ItemSelectors.contentType
                val count = entries.size
                // Key and content type are looked up per index through the selectors, so rows keep
                // their identity when entries move.
                val key = IndexedSelector(0, entries, keySelector)
                val contentType = IndexedSelector(1, entries, contentTypeSelector)
                val itemContent = ListItemContent(entries, activity, 0)
                val content = composableLambdaInstance(-632812321, true, itemContent)
                scope.items(count, key, contentType, content as @Composable LazyItemScope.(Int) -> Unit)
            }
            else -> {
                // Branch for kind 18: the row count comes from the UI state's entries, and rows
                // get no explicit key or content type.
                val uiState = first as ListUiState
                val count = uiState.entries.size
                val itemContent = h2.t_2(2, uiState, second as ListController)
                scope.items(count, itemContent = composableLambdaInstance(1020192730, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
            }
        }
    }

    // Reached from invoke for kinds 15, 16, 17, 20, 21, 23, 25, 27 and 28; the clicked view itself
    // is not read, and each branch works only on the captured values.
    fun onViewClick(view: View) {
        when (kind) {
            15 -> {
                (first as SeltaRiaItemBinder).onItemClick.invoke(second as SeltaRiaItem)
            }
            // The safe call means a click does nothing when the adapter has no listener.
            16 -> {
                (first as SeltaRiaListAdapter).listener?.onFlashSaleClicked(second as SeltaRiaItem)
            }
            17 -> {
                val activity = first as HelpCenterActivity
                val navController = (second as NavHostFragment).navController
                // The activity is finished only when popBackStack() on the nav controller returns false.
                if (!navController.popBackStack()) {
                    activity.finish()
                }
            }
            // Records the allergens click for "Item_View" before anything else, then builds and
            // shows an information dialog for the module's item.
            20 -> {
                (first as ItemActions).onAllergensClicked("Item_View")
                val moduleView = second as DescriptionModuleView
                // When the view's context does not resolve to an Activity, the click is still
                // recorded but no dialog is shown.
                val activity = moduleView.context.findActivity() as Activity?
                val url = moduleView.item?.information?.allergensInfo?.url
                val description = moduleView.item?.information?.allergensInfo?.description
                // A missing allergens title falls back to a string resource.
                val title = moduleView.item?.information?.allergensInfo?.title
                    ?: moduleView.context.getString(2132017197)
                // The message is chosen in order: a non-empty description, a link template when
                // only a URL exists, or a plain fallback; charity items use a different resource
                // in the last two cases.
                val message: String? = if (!description.isNullOrEmpty()) {
                    moduleView.item?.information?.allergensInfo?.description
                } else if (!url.isNullOrEmpty()) {
                    val resources = moduleView.resources
                    val template = resources.getString(
                        if (moduleView.item?.itemType == ItemType.CHARITY) 2132017194 else 2132017196
                    )
                    // The template gets the opening and closing anchor tags as its two arguments;
                    // for url x the first argument is <a href='x'>, so the link text is whatever
                    // the template places between them.
                    String.format(template, "<a href='$url'>", "</a>")
                } else {
                    val resources = moduleView.resources
                    resources.getString(
                        if (moduleView.item?.itemType == ItemType.CHARITY) 2132017193 else 2132017195
                    )
                }
                if (activity != null) {
                    val dialog = DialogBuilder(activity)
                    dialog.title = title
                    dialog.animationFile = "star.json"
                    // The link flag follows the URL alone, so it is also set when a description is
                    // shown instead of the link template.
                    dialog.hasLink = !url.isNullOrEmpty()
                    dialog.message = message
                    dialog.setButtonText(2132017191)
                    dialog.show()
                }
            }
            // Opens the captured string as a URI with a VIEW intent on the module's context; if no
            // installed app can handle the URI, startActivity throws.
            21 -> {
                (first as DescriptionModuleView).getContext().startActivity(
                    android.content.Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(second as String)
                    )
                )
            }
            // The popup is dismissed first, then back is dispatched through the activity's
            // OnBackPressedDispatcher, so enabled callbacks get it before the default behaviour.
            23 -> {
                (first as PopupWindow).dismiss()
                (second as EmailCodeAccessActivity).onBackPressedDispatcher.onBackPressed()
            }
            25 -> {
                val activity = first as MainActivity
                // The order popup is dismissed before navigating, whichever id is used.
                activity.dismissOrderPopup()
                val order = second as Order
                // An invitation id takes precedence; only orders without one are opened by order
                // id, and the order type is passed in both cases.
                if (order.invitationId != null) {
                    activity.navigator.openOrder(
                        invitationId = order.invitationId,
                        orderType = order.orderType
                    )
                } else {
                    activity.navigator.openOrder(
                        orderId = order.orderId,
                        orderType = order.orderType
                    )
                }
            }
            // Toggles the favourite icon to the opposite of the bound item's current flag right
            // away, then hands the item to the row's favourite callback; this code does not change
            // the item's own flag.
            27 -> {
                val row = first as ItemRowBinder
                val item = row.item
                val favoriteIcon = (second as ItemRowViewHolder).favoriteIcon
                favoriteIcon.setFavorite(!item.favorite, true, false)
                row.onFavoriteClick.invoke(item)
            }
            else -> {
                (first as SearchTabsBinding).introBanner.setVisibility(View.GONE)
                // Branch for kind 28: hides the intro banner, switches to the first tab and marks
                // the filters as changed.
                val fragment = second as SearchTabsFragment
                fragment.selectTab(0)
                fragment.viewModel.filters.changed = true
            }
        }
    }

    // Reached from invoke for kinds 6, 9 and 11 as a coroutine completion handler; cause is null
    // on normal completion and a CancellationException when the source was cancelled.
    fun onCompletion(cause: Throwable?) {
        when (kind) {
            6 -> {
                // Completes the future with the outcome of the deferred value
                if (cause != null) {
                    // Cancellation and other failures take separate paths; the only difference is
                    // the call made on the inner object of b, cancel(true) here and k(cause)
                    // below.
                    if (cause is CancellationException) {
                        val completer = first as X0.h_2
                        completer.d = true
                        val future = completer.b
                        // a, b and c are cleared only when b is present and its call returns true;
                        // d is set to true in all cases.
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        val completer = first as X0.h_2
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.b.k(cause)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    val completer = first as X0.h_2
                    // getCompleted() is safe here because a null cause means the deferred finished
                    // with a value; that value is passed to j.
                    val success = (second as I_2).getCompleted()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.j(success)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }
            // Kind 9 cancels the optional CancellationSignal, then the captured Job, whatever the
            // cause was.
            9 -> {
                (first as CancellationSignal?)?.cancel()
                (second as m0_2).cancel(null)
            }
            else -> {
                // The callback runs only when the sheet in first is no longer visible.
                if (!(first as d2_2).isVisible) {
                    (second as Function0<*>).invoke()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> disposableEffect(p1 as DisposableEffectScope)
            // Constraint-layout placement: p1 is the placement scope, first holds the measurer
            // with the solved widget tree and caches, and second holds the measurables in layout
            // order.
            1 -> {
                val scope = p1 as Z_2
                val measurer = first as Y0.z_2
                val measurables = second as List<*>
                val frameCache = measurer.d
                // The frame cache is filled only while it is empty, so solved bounds are copied
                // once and reused on later placement passes until something empties it.
                if (frameCache.isEmpty()) {
                    for (widget in measurer.a.children as ArrayList<ConstraintWidget>) {
                        val companion = widget.companionWidget
                        // Children whose companion is not a Compose Measurable are skipped and get
                        // no cached frame.
                        if (companion !is K_2) continue
                        val frame = widget.frame
                        val target = frame.widget
                        if (target != null) {
                            frame.left = target.left
                            frame.top = target.top
                            frame.right = target.right
                            frame.bottom = target.bottom
                            // Bounds come from the solved widget, and updateAttributes copies the
                            // widget frame's other attributes as well; the cache stores a copy so
                            // later edits to the widget do not change it.
                            frame.updateAttributes(target.frame)
                        }
                        frameCache.put(companion, WidgetFrame(frame))
                    }
                }

                // Places each measurable at the position of its solved frame
                for (index in measurables.indices) {
                    val measurable = measurables[index] as K_2
                    // Placement stops at the first measurable without a cached frame, so every
                    // measurable after it in the list is left unplaced in this pass.
                    val frame = frameCache[measurable] as WidgetFrame? ?: break
                    val placeables = measurer.b
                    // A frame counts as having no transforms only when all nine transform fields
                    // are NaN; in that case a plain place at its left and top is enough, for
                    // example place(IntOffset(10, 20)) for left 10 and top 20.
                    if (frame.rotationX.isNaN() && frame.rotationY.isNaN() && frame.rotationZ.isNaN() && frame.translationX.isNaN() &&
                        frame.translationY.isNaN() && frame.translationZ.isNaN() && frame.scaleX.isNaN() && frame.scaleY.isNaN() &&
                        frame.alpha.isNaN()
                    ) {
                        val x = (frameCache[measurable] as WidgetFrame?)!!.left
                        val y = (frameCache[measurable] as WidgetFrame?)!!.top
                        // A measurable with no stored placeable is skipped silently.
                        val placeable = placeables[measurable] as a0_2?
                        if (placeable != null) {
                            with(scope) { placeable.place(IntOffset(x, y)) }
                        }
                    } else {
                        // Any set transform needs a graphics layer; the layer block is built from
                        // the frame.
                        val layerBlock = o0.b_2(frame, 14)
                        val x = (frameCache[measurable] as WidgetFrame?)!!.left
                        val y = (frameCache[measurable] as WidgetFrame?)!!.top
                        // translationZ doubles as the z index, with NaN treated as 0, so a frame
                        // that only has rotation is placed at z 0.
                        val zIndex = if (frame.translationZ.isNaN()) 0f else frame.translationZ
                        val placeable = placeables[measurable] as a0_2?
                        if (placeable != null) {
                            with(scope) { placeable.placeWithLayer(x, y, zIndex, layerBlock) }
                        }
                    }
                }
                Unit
            }
            // Builds nav options for a navigation call: the animation is always set, and popping
            // is added only when the destination is a graph.
            3 -> {
                val builder = p1 as NavOptionsBuilder
                builder.anim(f2.b_2.m)

                val destination = first as NavDestination
                if (destination is NavGraph) {
                    val navController = second as NavController
                    // Pops to the graph's start destination when no node in the target graph's
                    // hierarchy is the current destination's parent, which means the user is
                    // switching to a different graph; a current destination without a parent also
                    // leads to popping.
                    if (destination.hierarchy.none { it == navController.currentDestination?.parent }) {
                        builder.popUpTo(navController.graph.findStartDestination().id, f2.b_2.n)
                    }
                }

                Unit
            }
            4 -> disposableEffect(p1 as DisposableEffectScope)
            5 -> disposableEffect(p1 as DisposableEffectScope)
            6 -> {
                onCompletion(p1 as Throwable?)
                Unit
            }
            9 -> {
                onCompletion(p1 as Throwable?)
                Unit
            }
            // Binds a discover row: only entries that are Item instances are kept, and a null list
            // becomes empty.
            10 -> {
                val binding = p1 as DiscoverItemsRowBinding
                val discoverCollectionItems = first as DiscoverBucket

                val items = discoverCollectionItems.items
                    ?.filterIsInstance<Item>()
                    ?.toCollection(arrayListOf())
                    ?: arrayListOf()

                // When no items remain, the adapter and padding of the row's recycler view are
                // left unchanged.
                if (items.isNotNullOrEmpty()) {
                    // Each item click is forwarded to the captured callback.
                    val onItemClick = (second as Function1<Item, Unit>)

                    val horizontalItemAdapter = HorizontalItemAdapter(
                        items = items,
                        itemsListener = null
                    ) { item ->
                        onItemClick(item)
                    }

                    binding.recyclerView.adapter = horizontalItemAdapter
                    // Asymmetric horizontal padding of 16 dp at the start and 12 dp at the end,
                    // converted to pixels for the current display.
                    binding.recyclerView.setPadding(16.dpToPx(), 0, 12.dpToPx(), 0)
                }
                Unit
            }
            11 -> {
                onCompletion(p1 as Throwable?)
                Unit
            }
            // Handles a tap on annotated text: p1 is the character offset of the tap.
            12 -> {
                val offset = (p1 as Number).toInt()
                // A zero-width range at the offset returns the annotations covering that
                // character; only the first one tagged TAG_URL is used.
                val annotation = (first as AnnotatedString).getStringAnnotations(
                    start = offset,
                    end = offset,
                    tag = "TAG_URL",
                ).firstOrNull()

                // Taps outside any URL annotation do nothing.
                if (annotation != null) {
                    val uriHandler = second as W0_2
                    uriHandler.openUri(annotation.item)
                }
                Unit
            }
            13 -> {
                lazyItems(p1 as LazyListScope)
                Unit
            }
            14 -> disposableEffect(p1 as DisposableEffectScope)
            15 -> {
                onViewClick(p1 as View)
                Unit
            }
            16 -> {
                onViewClick(p1 as View)
                Unit
            }
            17 -> {
                onViewClick(p1 as View)
                Unit
            }
            18 -> {
                lazyItems(p1 as LazyListScope)
                Unit
            }
            19 -> {
                // The Boolean argument is only cast and is otherwise unused; the screen's current
                // item must be non-null here or !! throws.
                p1 as Boolean?
                val activity = first as ItemViewActivity
                val item = (second as ItemViewState).item.value!!

                // Items that need the bottom navigation adjusted get a global-layout listener
                // instead, and the tooltip and widget tracking below are skipped for them.
                if (item.needsBottomNavAdjustment()) {
                    val binding = activity.binding
                    val bottomNav = binding.bottomNav
                    bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                        BottomNavLayoutListener(bottomNav, binding, activity, 1)
                    )
                } else {
                    // Fires only when the item is not yet a favourite.
                    val isAddingFavorite = !item.favorite
                    val now = System.currentTimeMillis()

                    // Shows the add-to-favorites tooltip at most once every seven days
                    if (isAddingFavorite &&
                        now - UserPreferences.preferences().getLong(
                            (UserPreferences.currentUserId() ?: "null") + "_addToFavoritesToolTipShownItemView",
                            0L
                        ) > TimeUnit.DAYS.toMillis(7L)
                    ) {
                        // The show time is saved before the animation runs, so the seven-day
                        // window starts when the tooltip is scheduled, not when it becomes
                        // visible.
                        val shownAt = System.currentTimeMillis()
                        UserPreferences.preferences().edit()
                            .putLong(
                                (UserPreferences.currentUserId() ?: "null") + "_addToFavoritesToolTipShownItemView",
                                shownAt
                            )
                            .apply()

                        val toolTip = activity.binding.toolTip.root
                        // The tooltip starts transparent and 20 px up, then fades in and slides
                        // down over 400 ms after a 1 s delay; the end action is attached to the
                        // animator.
                        toolTip.alpha = 0f
                        toolTip.translationY = -20f
                        toolTip.visibility = View.VISIBLE
                        val animator = toolTip.animate()
                        animator.setDuration(400L)
                        animator.alpha(1f)
                        animator.translationY(0f)
                        animator.setStartDelay(1000L)
                        animator.withEndAction(ItemViewRunnable(toolTip, 0))
                        animator.start()
                    } else {
                        val toolTip = activity.binding.toolTip.root
                        toolTip.visibility = View.GONE
                    }

                    // The favourite toggle is tracked for the widget only when the screen was
                    // opened from the "Widget" source.
                    val source = activity.viewModel.source()
                    if (source != null && source == "Widget") {
                        activity.viewModel.widgetTracker.trackFavoriteToggle()
                    }
                }

                // Dynamic pricing items show the animated price icon, and tapping it is handled by
                // the item view click listener.
                if (item.information.dynamicPriceInfo != null) {
                    activity.binding.priceBanner.ivDynamicPricingAnimated.setVisibility(View.VISIBLE)
                    activity.binding.priceBanner.ivDynamicPricingAnimated
                        .setOnClickListener(ItemViewClickListener(activity, 4))

                    // Opens the dynamic pricing popup once per user
                    val userSettings = AppSettings.usersettings
                    // The cached user id is loaded lazily from the settings store when unset; the
                    // same check repeats before writing, so the flag's key matches the one just
                    // read.
                    if (AppSettings.currentUserId == null) {
                        AppSettings.currentUserId = AppSettings.settings.getString("currentUserId", null)
                    }
                    val userId = AppSettings.currentUserId
                    if (!userSettings.getBoolean((userId ?: "null") + "_isDynamicPricingPopupShown", false)) {
                        // The popup is shown before the shown flag is written, and the flag makes
                        // it appear only once per user key.
                        activity.showDynamicPricingInfo(false)
                        val editor = AppSettings.usersettings.edit()
                        if (AppSettings.currentUserId == null) {
                            AppSettings.currentUserId = AppSettings.settings.getString("currentUserId", null)
                        }
                        val currentUserId = AppSettings.currentUserId
                        editor.putBoolean((currentUserId ?: "null") + "_isDynamicPricingPopupShown", true).apply()
                    }
                }

                // A detail item event is built and tracked on every call of this branch, whatever
                // happened above.
                val originName = activity.viewModel.originName()
                val viewModel = activity.viewModel
                val event = viewModel.eventFactory.buildItemEvent(item, ContextType.DETAIL, origin = originName)
                viewModel.tracker.track(event)
                Unit
            }
            20 -> {
                onViewClick(p1 as View)
                Unit
            }
            21 -> {
                onViewClick(p1 as View)
                Unit
            }
            // Watches the code field: once the text is longer than 5 characters, that is 6 or
            // more, the code is submitted.
            22 -> {
                val s = p1 as Editable
                if (s.length > 5) {
                    val activity = first as EmailCodeAccessActivity
                    val binding = activity.binding!!
                    (binding.codeInputLoaderLayout as TGTGLoadingView).setVisibility(android.view.View.VISIBLE)
                    // The text is read from the captured input field rather than from the Editable
                    // passed in; every further edit while the length stays above 5 submits again.
                    activity.codeViewModel().submitCode(java.lang.String.valueOf((second as TextInputEditText).getText()))
                    activity.hideKeyboard()
                }
                Unit
            }
            23 -> {
                onViewClick(p1 as View)
                Unit
            }
            // Handles a tapped link in the terms view: p1 is the URL of the link.
            24 -> {
                val url = p1 as String
                val view = first as TermsConsentView
                val activity = second as Activity

                // Without a known country neither URL can be matched, so only a long toast is
                // shown.
                if (view.country == null) {
                    Toast.makeText(
                        view.getContext(),
                        2132019191,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    val context = view.getContext()
                    // Offline taps show a long toast instead of opening the page.
                    if (context.isOnline()) {
                        // The URL is compared with the country's privacy URL first, then its terms
                        // URL; any other URL does nothing.
                        if (url == view.country!!.privacyUrl) {
                            openWebPage(activity, "privacy", url, title = 2132019419)
                        } else if (url == view.country!!.termsUrl) {
                            openWebPage(activity, "termsAndConditions", url, title = 2132019420)
                        }
                    } else {
                        Toast.makeText(
                            view.getContext(),
                            2132017934,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                Unit
            }
            25 -> {
                onViewClick(p1 as View)
                Unit
            }
            // Receives a rendered marker bitmap; a null bitmap is ignored.
            26 -> {
                val bitmap = p1 as Bitmap?
                if (bitmap != null) {
                    val fragment = first as MapFragment
                    val latLng = second as LatLngInfo
                    // The marker is added only while its location is still in the fragment's
                    // pending markers, so late bitmaps for locations no longer pending are
                    // dropped; this code does not remove the entry.
                    if (fragment.pendingMarkers.containsKey(latLng)) {
                        val mapAdapter = fragment.mapAdapter
                        val context = fragment.requireContext()
                        mapAdapter.addMarker(latLng, bitmap, context)
                    }
                }
                Unit
            }
            27 -> {
                onViewClick(p1 as View)
                Unit
            }
            28 -> {
                onViewClick(p1 as View)
                Unit
            }
            else -> {
                // Search results handler, also used for any kind without its own branch: p1 is the
                // page of result rows, first flags the no-results path and second is the results
                // fragment.
                val results = p1 as ArrayList<*>
                if ((first as Ref.BooleanRef).element) {
                    val fragment = second as SearchResultsFragment
                    val access = fragment.viewModel.state.access
                    // Setup is checked before permission, and each prompt gets a prompt action
                    // with its own kind; when neither is needed, the plain no-results prompt is
                    // shown.
                    if (access.requiresSetup()) {
                        fragment.showPrompt(SetupPrompt(SearchPromptAction(fragment, 1)))
                    } else if (access.requiresPermission()) {
                        fragment.showPrompt(PermissionPrompt(SearchPromptAction(fragment, 2)))
                    } else {
                        fragment.showPrompt(NoResultsPrompt)
                    }
                    // The tracker is set to no results whatever prompt was chosen.
                    fragment.resultsTracker().setState(ResultsState.NO_RESULTS)
                } else {
                    val fragment = second as SearchResultsFragment
                    // On the first page the adapter is cleared twice, here and again below. Later
                    // pages only append.
                    if (fragment.currentPage == 1) fragment.adapter.m.clear()
                    val page = fragment.currentPage
                    val adapter = fragment.adapter
                    if (page == 1) {
                        adapter.m.clear()
                        if (results.isEmpty()) {
                            val title = fragment.getString(2132017775)
                            val subtitle = fragment.getString(2132017774)
                            val row = EmptyResultsItem(title, subtitle)
                            // An empty first page shows a single empty-results row built from two
                            // string resources.
                            adapter.m.add(Arrays.asList(row))
                        } else {
                            adapter.m.add(results as List<GenericItem>)
                            // The suggestions header is added only when the first page has at
                            // least 5 results.
                            if (results.size >= 5) {
                                // Inserts the suggestions header after the first results
                                val position = Math.min(4, results.size)
                                val header = SectionHeaderItem(fragment.getString(2132018085), 2131231097)
                                val itemAdapter = adapter.m
                                val added = itemAdapter.intercept(Arrays.asList(header))
                                // The id-distributor flag is read right after intercept() builds the header row, before
                                // anything is inserted.
                                if (itemAdapter.isUseIdDistributor) {
                                    itemAdapter.idDistributor.checkIds(added)
                                }
                                // Nothing is inserted or notified if intercept() returned no rows.
                                if (added.size > 0) {
                                    val preItemCount = itemAdapter.fastAdapter!!.getPreItemCountByOrder(itemAdapter.order)
                                    val itemList = itemAdapter.itemList as DefaultItemListImpl<GenericItem>
                                    (itemList.items as MutableList<GenericItem>).addAll(position - preItemCount, added)
                                    itemList.fastAdapter?.notifyAdapterItemRangeInserted(position, added.size)
                                    // Each inserted row's type is registered with the adapter so
                                    // it can create views for it.
                                    added.forEach { itemAdapter.fastAdapter?.registerTypeInstance(it) }
                                }
                            }
                        }
                    } else {
                        // Later pages are appended after the rows already shown.
                        adapter.m.add(results as List<GenericItem>)
                    }
                    // The binding must still exist here or !! throws; the results container and
                    // list are made visible on every non-empty path, including the empty-results
                    // row.
                    val resultsBinding = fragment.binding!!
                    (resultsBinding.resultsContainer as ConstraintLayout).setVisibility(View.VISIBLE)
                    (resultsBinding.resultsList as RecyclerView).setVisibility(View.VISIBLE)
                    // Any footer row is cleared and the error view hidden once a page has been
                    // handled.
                    fragment.footerAdapter.clear()
                    (fragment.binding!!.errorView as GenericErrorView).setVisibility(View.GONE)

                    // Counts only the rows of this page: 5 or fewer rows is few results, so 3
                    // gives FEW_RESULTS and 12 gives FULL_RESULTS.
                    fragment.resultsTracker()
                        .setState(if (results.size <= 5) ResultsState.FEW_RESULTS else ResultsState.FULL_RESULTS)
                }
                Unit
            }
        }
    }
}
