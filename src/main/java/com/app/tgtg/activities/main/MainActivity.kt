package com.app.tgtg.activities.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.auth2.PreferencesManager
import app.badges.ActivityInjectorBase
import app.base.fragment.BaseFragment
import app.di.ActivityNavigator
import app.discover.DiscoverFragment
import app.favorites.FavoritesFragment
import app.home.HomeViewModel
import app.home.MainNavigator
import app.home.MultiActionLambda
import app.home.OrderFlowCollector
import app.home.ResultFlowCollector
import app.popup.AnalyticsTracker
import app.popup.CollectionSentBackPopup
import app.popup.CollectionSharePopup
import app.popup.CollectionTimeChangedPopup
import app.popup.CollectionTimesChangedPopup
import app.popup.MainViewPopup
import app.popup.OrderShareEvent
import app.popup.ReceiptsReadyPopup
import app.ui.binding.MainBinding
import com.app.tgtg.listeners.FavoritesForSaleListener
import app.profile.ProfileFragment
import app.util.Action
import app.util.ApplicationConfig
import app.util.Destination
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.CityGuide
import filters.ItemFilter
import home.MainTab
import kotlinx.coroutines.launch
import popup.PopupType
import webview.StoreWebFragment

/**
 * Main screen of a signed-in user: one fragment per bottom tab (Discover, Browse, Favourites,
 * Profile, and Manufacturer or, in business mode, My store), the alert banner for active orders and
 * the popups queued over the screen. Opened through MainActivityLauncher, whose extras pick the
 * destination tab and what to do on start.
 */
class MainActivity : ActivityInjectorBase(16), FavoritesForSaleListener {

    lateinit var applicationConfig: ApplicationConfig

    val viewModel: HomeViewModel by viewModels()

    /** The same view model as [viewModel], under the name some callers use. */
    val mainViewModel: HomeViewModel
        get() = viewModel

    var mainViewBinding: MainBinding? = null

    val navigator = MainNavigator(this)

    /** Whether an overlay (a search or sheet) covers the tabs; tabs follow it with their navigation. */
    val overlayVisible = androidx.lifecycle.MutableLiveData(true)

    val popupManager = AnalyticsTracker()

    /** What happens to this screen that the tabs act on: results of the screens they opened. */
    val events = kotlinx.coroutines.flow.MutableSharedFlow<app.event.ActivityEvent>(extraBufferCapacity = 16)

    /** Display mode of the next receipts-ready popup, from the popupFromOrder extra. */
    var pendingAction: PopupType? = null

    /** Whether the screen was opened from a home-screen widget; the discover tab reads and clears it. */
    var fromWidget = false

    /** Where the current destination was opened from, from the TO_DELIVERY_FROM extra or a tab switch. */
    var toDeliveryFrom: String? = null

    /** Item or receipt id from the ID extra. */
    var itemId: String? = null

    var currentTab: MainTab = MainTab.DISCOVER
        private set

    private var cityGuide: CityGuide? = null

    /** Asks for the notification permission; the answer needs no handling here. */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    @JvmName("requireViewModel")
    fun getViewModel(): HomeViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MainBinding.inflate(layoutInflater)
        mainViewBinding = binding
        setContentView(binding.root)

        popupManager.attachTo(binding)
        popupManager.onShown = ::bindPopup

        setupTabs(viewModel.isBusinessMode())
        binding.bottomBar.setOnItemSelectedListener { item ->
            val tab = MainTab.entries[item.itemId - 1]
            if (tab != currentTab) {
                showTab(tab, tab.destination)
            }
            true
        }

        val destination = readExtras(intent)
        if (savedInstanceState == null) {
            navigateToDestination(destination)
        } else {
            val restored = savedInstanceState.getString(STATE_TAB)?.let { MainTab.valueOf(it) }
            currentTab = restored ?: tabFor(destination)
            binding.bottomBar.menu.findItem(currentTab.ordinal + 1)?.isChecked = true
        }

        viewModel.briefOrderLiveData.observe(this) { result ->
            // A confirmed e-mail token refreshes the user, so screens drop their verify prompts.
            if ((result as app.map.LatLngEventWrapper<*>).getContentIfNotHandled() == true) {
                viewModel.refreshUser()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                OrderFlowCollector(this@MainActivity).invoke(this)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ResultFlowCollector(this@MainActivity).invoke(this)
            }
        }
        viewModel.syncPushToken()
        if (savedInstanceState == null) app.home.DemographicsPrompt.showIfAsked(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        navigateToDestination(readExtras(intent))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        events.tryEmit(app.event.ActivityEvent.Result(requestCode, resultCode))
        // A location chosen in the picker reloads the feed and keeps the browse map on it.
        if (requestCode == LOCATION_PICKER_REQUEST && resultCode == RESULT_OK) {
            needsRefresh = true
            refreshedFromResult = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_TAB, currentTab.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        mainViewBinding = null
    }

    /**
     * Applies the launcher's extras and returns the destination to open.
     */
    private fun readExtras(intent: Intent): Destination {
        val destination = IntentCompat.getSerializableExtra(intent, "DESTINATION", Destination::class.java)
            ?: Destination.DEFAULT
        val action = IntentCompat.getSerializableExtra(intent, "ACTION", Action::class.java) ?: Action.NONE
        IntentCompat.getParcelableExtra(intent, "FILTER", ItemFilter::class.java)?.let { filter ->
            viewModel.selectedCategory = filter.category
            viewModel.selectedTag = filter.tag
        }
        intent.getStringExtra("TOKEN")?.let { viewModel.checkToken(it) }
        fromWidget = intent.getSerializableExtra("FROM_WIDGET") as Boolean? ?: false
        intent.getStringExtra("TO_DELIVERY_FROM")?.let { toDeliveryFrom = it }
        intent.getStringExtra("ID")?.let { itemId = it }
        // The my-store tab opens this address instead of the store's own page.
        intent.getStringExtra("MYSTORE_URL")?.let { viewModel.selectedLabel = it }
        IntentCompat.getSerializableExtra(intent, "popupFromOrder", PopupType::class.java)?.let {
            pendingAction = it
        }
        if (intent.getBooleanExtra("SHOULD_LOOK_FOR_UPDATE", false)) {
            checkForAppUpdateAsked()
        }
        when (action) {
            // A finished purchase changes stock and orders, so the discover feed reloads.
            Action.PURCHASE_COMPLETE, Action.MNU_PURCHASE_COMPLETE -> needsRefresh = true
            Action.FORCE_SHOW_DISCOVER -> return Destination.DISCOVER
            else -> {}
        }
        return destination
    }

    /**
     * Fills the tab bar: the manufacturer tab for consumers, the my-store tab in business mode.
     */
    private fun setupTabs(businessMode: Boolean) {
        val menu = mainViewBinding!!.bottomBar.menu
        menu.clear()
        for (tab in visibleTabs(businessMode)) {
            menu.add(Menu.NONE, tab.ordinal + 1, tab.ordinal, titleOf(tab)).setIcon(R.drawable.home_tab_icon)
        }
        menu.findItem(currentTab.ordinal + 1)?.isChecked = true
    }

    private fun visibleTabs(businessMode: Boolean): List<MainTab> =
        MainTab.entries.filter {
            when (it) {
                MainTab.MANUFACTURER -> !businessMode
                MainTab.MY_STORE -> businessMode
                else -> true
            }
        }

    private fun titleOf(tab: MainTab): Int = when (tab) {
        MainTab.DISCOVER -> R.string.home_tab_discover
        MainTab.BROWSE -> R.string.home_tab_browse
        MainTab.FAVORITES -> R.string.home_tab_favorites
        MainTab.PROFILE -> R.string.home_tab_profile
        MainTab.MANUFACTURER -> R.string.home_tab_manufacturer
        MainTab.MY_STORE -> R.string.home_tab_my_store
    }

    private fun tabFor(destination: Destination): MainTab = when (destination) {
        Destination.DEFAULT -> tabFor(MainNavigator.defaultTab)
        Destination.DISCOVER -> MainTab.DISCOVER
        Destination.BROWSE, Destination.LIST, Destination.MAP -> MainTab.BROWSE
        Destination.FAVORITES -> MainTab.FAVORITES
        Destination.PROFILE -> MainTab.PROFILE
        Destination.MANUFACTURER -> MainTab.MANUFACTURER
        Destination.MY_STORE -> MainTab.MY_STORE
    }

    /**
     * Opens the tab that shows [destination] and returns its fragment.
     */
    fun navigateToDestination(destination: Destination): BaseFragment {
        val tab = tabFor(destination)
        mainViewBinding?.bottomBar?.menu?.findItem(tab.ordinal + 1)?.isChecked = true
        return showTab(tab, destination)
    }

    /**
     * Opens [destination]; a city guide opens the browse map on that city.
     */
    fun navigateTo(destination: Destination, cityGuide: CityGuide? = null) {
        this.cityGuide = cityGuide
        if (cityGuide != null && tabFor(destination) == MainTab.BROWSE) {
            supportFragmentManager.findFragmentByTag(MainTab.BROWSE.destination.name)?.let {
                supportFragmentManager.beginTransaction().remove(it).commitNow()
            }
        }
        navigateToDestination(destination)
    }

    /**
     * Opens [tab]; [source] tells the tab where it was opened from.
     */
    fun openTab(tab: MainTab, source: String? = null) {
        toDeliveryFrom = source
        navigateToDestination(tab.destination)
    }

    /**
     * Shows the fragment of [tab], creating it on first use under the tab's destination name, and
     * hides the other tab fragments, so each tab keeps its state.
     */
    private fun showTab(tab: MainTab, destination: Destination): BaseFragment {
        currentTab = tab
        val fragmentManager = supportFragmentManager
        val tag = tab.destination.name
        val existing = fragmentManager.findFragmentByTag(tag) as BaseFragment?
        val transaction = fragmentManager.beginTransaction()
        for (fragment in fragmentManager.fragments) {
            if (fragment !== existing && fragment.tag in TAB_TAGS) {
                transaction.hide(fragment)
            }
        }
        val fragment = existing ?: createTabFragment(tab, destination).also {
            transaction.add(R.id.fragment_container, it, tag)
        }
        transaction.show(fragment)
        transaction.commitNow()
        return fragment
    }

    /**
     * Builds the fragment of a tab.
     */
    private fun createTabFragment(tab: MainTab, destination: Destination): BaseFragment = when (tab) {
        MainTab.DISCOVER -> DiscoverFragment()
        MainTab.BROWSE -> app.browse.BrowseFragment().apply {
            arguments = bundleOf("START_PAGE" to if (destination == Destination.MAP) 1 else 0, "CITY_INFO" to cityGuide)
        }
        MainTab.MANUFACTURER -> app.info.CategoryClickHandler()
        MainTab.PROFILE -> ProfileFragment()
        MainTab.MY_STORE -> StoreWebFragment()
        MainTab.FAVORITES -> FavoritesFragment()
        else -> EmptyTabFragment().apply {
            arguments = bundleOf(
                EmptyTabFragment.ARG_DESTINATION to destination,
                "START_PAGE" to if (destination == Destination.MAP) 1 else 0,
                "CITY_INFO" to cityGuide,
            )
        }
    }

    /**
     * Space the bottom section (alert banner and tab bar) takes over the tab content, with the
     * bottom system bar inset when [withInset] is true.
     */
    fun getSnackbarOffset(withInset: Boolean): Int {
        val bottomSection = mainViewBinding?.bottomSection ?: return 0
        return bottomSection.height + if (withInset) uiStateFlow.value.bottomInset else 0
    }

    /**
     * Business mode swaps the manufacturer tab for the my-store tab; a hidden current tab falls
     * back to the default tab.
     */
    fun onBusinessModeChanged(businessMode: Boolean) {
        setupTabs(businessMode)
        if (currentTab !in visibleTabs(businessMode)) {
            navigateToDestination(MainNavigator.defaultTab)
        }
    }

    /** Marks the profile tab as the current one when a profile screen comes back to the front. */
    fun onProfileResumed(fragment: Fragment) {
        if (fragment.isVisible) {
            currentTab = MainTab.PROFILE
            mainViewBinding?.bottomBar?.menu?.findItem(MainTab.PROFILE.ordinal + 1)?.isChecked = true
        }
    }

    /** Marks the favourites tab while favourite items are for sale. */
    override fun showFavoritesForSale(show: Boolean) {
        mainViewBinding?.bottomBar?.getOrCreateBadge(MainTab.FAVORITES.ordinal + 1)?.isVisible = show
    }

    fun hideFavoritesOverlay() {
        mainViewBinding?.favoriteBinding?.root?.visibility = View.GONE
    }

    /** Closes the order popup on screen and shows the next queued one. */
    fun dismissOrderPopup() {
        mainViewBinding?.let { popupManager.closePopup(it) }
    }

    fun openLocationPicker() {
        ActivityNavigator.openLocationPicker(this)
    }

    /**
     * Opens the transparency zone of the discover feed. Its screen is not part of this build, so
     * the discover tab is opened instead.
     */
    fun openTransparencyZone(pushToStack: Boolean = false) {
        navigateToDestination(Destination.DISCOVER)
    }

    /**
     * Binds a popup the popup manager has just shown: the receipts-ready popup fills the alert
     * banner with the orders ready for pickup. The order-change popups ([app.view.EventCollector]
     * kind 5) have no view in this build; each is closed at once so the next popup can show.
     */
    private fun bindPopup(popup: MainViewPopup, binding: MainBinding) {
        if (popup is CollectionTimeChangedPopup || popup is CollectionTimesChangedPopup || popup is CollectionSentBackPopup ||
            popup is OrderShareEvent || popup is CollectionSharePopup) {
            popupManager.closePopup(binding)
            return
        }
        if (popup is ReceiptsReadyPopup) {
            val orders = popup.receiptsReadyForPickup
            if (orders.isEmpty()) {
                popupManager.closePopup(binding)
                return
            }
            val onClick = MultiActionLambda(0, this, popup, orders[0])
            popup.bindOrders(binding, orders.size > 1, BANNER_DELAY_MS, { onClick.invoke(it) }, null)
        }
    }

    companion object {
        /** Set when the discover feed must reload on its next resume. */
        @JvmField
        var needsRefresh = false

        /** Set when the browse map must keep its position after returning from a result. */
        @JvmField
        var refreshedFromResult = false

        private const val STATE_TAB = "MAIN_TAB"
        /** The request code the location picker is started with (`ActivityNavigator.openLocationPicker`). */
        const val LOCATION_PICKER_REQUEST = 1212
        private const val BANNER_DELAY_MS = 500
        private val TAB_TAGS = MainTab.entries.map { it.destination.name }.toSet()
    }
}
