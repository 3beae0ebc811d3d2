/*
 * Runs one of several unrelated screen actions chosen by the constructor's kind, with target cast
 * to whatever type that branch expects. Both onAnimationEnd and onChanged forward their argument
 * to accept, so one instance can serve either as an event listener or as a text-changed behavior.
 * What the event argument means depends on the kind, and some branches ignore it. Any kind without
 * its own branch treats target as a View and makes it visible. A target or event of the wrong type
 * fails with a ClassCastException at the cast.
 */
package app.callbacks

import android.text.Editable
import android.view.View
import v1.TextChangedBehavior
import android.view.animation.TranslateAnimation
import app.ui.binding.MainBinding
import app.ui.binding.ItemViewBinding as OverlayBinding
import app.checkout.PaymentSelectionAction
import app.checkout.PaymentSelectionFragment
import app.util.EventListener
import app.extensions.afterLayout
import app.discover.rows.CarouselBucketView as SeltaRiaHeader
import app.seltaria.SeltaRiaViewHolder
import com.app.tgtg.model.remote.item.LatLngInfo as Coordinates
import app.itemview.ItemViewCallback
import app.listeners.AfterTextChangedWatcher
import app.listeners.ClickListenerAdapter
import app.map.LatLngEventWrapper as SingleEvent
import app.locationpicker.LocationPickerViewModel as LocationViewModel
import app.locationpicker.FocusChangeListener
import app.locationpicker.LocationPickerFragment
import app.locationpicker.LocationViewAction
import app.map.CameraUpdateWrapper
import app.checkout.ui.PaymentTypeCallback
import app.orderview.OrderStatusView as PaymentStatusController
import app.util.AnimationEndListener
import app.util.TextWatcherAdapter
import app.locationpicker.LocationViewAction as e_2
import app.locationpicker.LocationViewAction as a_2
import app.locationpicker.SearchTextCallback as l_2
import com.app.tgtg.activities.flashsales.list.FlashSalesListActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.phone.PhonePromptFragment
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType

/**
 * Callback shared by several screens; [kind] selects what is done with [target].
 */
class SeltaRiaListCallbacks(private val target: Any, private val kind: Int) : EventListener<Any?>, TextChangedBehavior {
    override fun onAnimationEnd(value: Any?) = accept(value)

    override fun onChanged(text: Editable) = accept(text)

    /**
     * Kinds 1, 3, 5, 6, 7 and 8 never read event, while kinds 9 and 11 cast it to a non-null
     * Boolean and so throw on null or on any other type.
     */
    fun accept(event: Any?) {
        when (kind) {
            0 -> {
                val activity = target as FlashSalesListActivity
                // The item is cast to SeltaRiaItem and then to BasicItem, so it must be both types
                // or the branch throws before the view model is reached.
                val item = event as SeltaRiaItem
                val viewModel = activity.seltaRiaListViewModel
                viewModel.onItemSelected(item as BasicItem)
            }
            1 -> {
                val activity = target as ItemViewActivity
                // Slide the bar down by one and a half times its height
                val distance = (activity.binding.bottomBar.height * 1.5).toFloat()
                val animation = TranslateAnimation(0.0f, 0.0f, 0.0f, distance)
                animation.duration = 1000L
                // When the one-second animation finishes, an AnimationEndListener built with kind
                // 5 reports the end to an ItemViewCallback for the same activity.
                val onEnd = ItemViewCallback(activity, 0)
                animation.setAnimationListener(AnimationEndListener(null, onEnd, 5))
                // fillAfter keeps the bar at its translated position once the animation ends,
                // instead of snapping back into view.
                animation.fillAfter = true
                activity.binding.bottomBar.startAnimation(animation)
            }
            2 -> {
                val fragment = target as LocationPickerFragment
                val wrapper = event as CameraUpdateWrapper
                // This branch runs again on every camera update, so the steps below have to be
                // safe to repeat.
                fragment.pickerView.setupMap(wrapper)
                val pickerView = fragment.pickerView
                val pickerBinding = pickerView.binding
                // Text watchers are only attached once
                if (!pickerView.listenersAttached) {
                    // addTextChangedListener adds to a list rather than replacing, so without the
                    // flag each repeated call would stack a duplicate pair of watchers on the
                    // search input.
                    pickerBinding.search.searchInput.addTextChangedListener(
                        TextWatcherAdapter(LocationViewAction(pickerView, 3))
                    )
                    val search = pickerBinding.search
                    search.searchInput.addTextChangedListener(
                        AfterTextChangedWatcher(l_2(3, pickerView, search))
                    )
                    pickerView.listenersAttached = true
                }
                val search = pickerBinding.search
                // The setOn… setters replace any earlier listener, so reassigning them on each
                // call leaves exactly one per view.
                search.clearButton.setOnClickListener(ClickListenerAdapter(LocationViewAction(pickerView, 4)))
                search.resultsList.setOnItemClickListener(e_2(pickerView, 1))
                search.searchInput.setOnFocusChangeListener(FocusChangeListener(pickerView, search, 0))
                search.confirmButton.setOnClickListener(ClickListenerAdapter(LocationViewAction(pickerView, 5)))
                pickerBinding.myLocationButton.setOnClickListener(a_2(pickerView, 6))
            }
            3 -> {
                val activity = target as MainActivity
                // The !! throws a NullPointerException if the main view binding is still null when
                // this runs.
                activity.mainViewBinding!!.loadingOverlay.visibility = View.GONE
            }
            4 -> {
                val viewModel = target as LocationViewModel
                val info = event as LatLngInfo
                // Latitude and longitude are copied into a new Coordinates wrapped in a
                // SingleEvent, and LiveData.postValue hands it to observers on the main thread,
                // keeping only the last value if several posts arrive before dispatch.
                viewModel.locationEvent.postValue(SingleEvent(Coordinates(info.latitude, info.longitude)))
            }
            5 -> {
                val binding = target as OverlayBinding
                binding.overlay.visibility = View.GONE
            }
            6 -> {
                val mainViewBinding = target as MainBinding
                mainViewBinding.tooltipLayout.root.visibility = View.GONE
            }
            7 -> {
                val controller = target as PaymentStatusController
                controller.binding.paymentStatusLayout.visibility = View.GONE
            }
            8 -> {
                val fragment = target as PhonePromptFragment
                // The !! throws if the fragment's binding has already been cleared.
                fragment.binding!!.errorText.visibility = View.GONE
            }
            9 -> {
                val header = target as SeltaRiaHeader
                event as Boolean
                // The Boolean payload is only cast, so the header goes to advanceOrRemove whatever
                // its value.
                SeltaRiaHeader.advanceOrRemove(header)
            }
            10 -> {
                val holder = target as SeltaRiaViewHolder
                val item = event as SeltaRiaItem
                // The item is forwarded to the adapter's click listener, and nothing happens when
                // no listener is set.
                holder.adapter.itemClickListener?.onEvent(item)
            }
            11 -> {
                val fragment = target as PaymentSelectionFragment
                val isSelected = event as Boolean
                if (isSelected) {
                    fragment.setPaymentMethodSelected(true)
                    fragment.setAddPaymentVisible(false)
                    // INVISIBLE keeps the button's space in the layout, unlike the GONE used in
                    // the other branch, and clicks are also disabled.
                    fragment.binding.selectPaymentButton.visibility = View.INVISIBLE
                    fragment.binding.selectPaymentButton.isClickable = false
                    fragment.binding.walletLayout.root.visibility = View.VISIBLE
                    val root = fragment.binding.walletLayout.root
                    // The wallet root and a PaymentSelectionAction of kind 5 are passed to
                    // afterLayout rather than acted on immediately.
                    afterLayout(root, PaymentSelectionAction(fragment, 5))
                } else {
                    // First preferred method that is not a card
                    val preferred: PaymentMethods? = fragment.viewModel.paymentMethods?.firstOrNull {
                        it.isPreferred && it.paymentType != PaymentType.CREDITCARD
                    }
                    if (preferred != null) {
                        val paymentType = preferred.paymentType
                        // A preferred method with a null paymentType changes nothing at all: no
                        // selection is made and no error is shown.
                        if (paymentType != null) {
                            fragment.viewModel.selectedPaymentMethod = preferred
                            fragment.binding.selectedPaymentView.bind(paymentType, PaymentTypeCallback(fragment, 2))
                            fragment.binding.selectPaymentButton.visibility = View.GONE
                            fragment.setPaymentMethodSelected(true)
                            fragment.setAddPaymentVisible(false)
                        }
                    } else {
                        fragment.setAddPaymentVisible(true)
                        fragment.setPaymentMethodSelected(false)
                        // The error text is looked up by its numeric resource id.
                        val message = fragment.getString(2132018401)
                        fragment.showErrorMessage(message)
                    }
                }
            }
            else -> {
                // Every kind from 12 upward lands here.
                val newView = target as View
                newView.visibility = View.VISIBLE
            }
        }
    }
}
