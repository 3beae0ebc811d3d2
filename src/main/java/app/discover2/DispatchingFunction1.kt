/*
 * Packs many unrelated one-argument callbacks into a single Function1. invoke switches on kind,
 * casts its argument and target to the types that kind needs, then calls a helper or handles the
 * case inline. target is whatever object the callback acts on, so kind and target must agree, or
 * the first cast fails. The helpers group view clicks, boolean results, error or completion
 * handling, and serialization descriptor work.
 */
package app.discover2

import android.view.View
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.Toast
import app.address.AllergensView
import app.address.ApeListener
import app.address.MessageDialog
import app.address.PaymentMethodDialog as PaymentMethodPopup
import app.scroll.isNetworkConnected
import app.serverselect.ServerSelectFragment
import app.ui.binding.ItemFavoriteBinding
import app.ui.binding.PhoneInputBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import dialogs.HiddenStoresPositiveAction
import app.itemlist.ActionDispatcher
import app.errors.GenericError
import app.errors.NetworkError
import app.map.LatLngEventWrapper as Event
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.json.JsonElement
import app.di.openWebView
import rappipay.RappiPayLandingError
import rappipay.RappiPayLandingViewModel
import timber.log.Timber

// One function object whose behaviour is chosen by kind
class DispatchingFunction1(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 13 and every other kind read the element's name and descriptor from target, a
     * SerialDescriptor.
     */
    fun describeElement(index: Int): String = when (kind) {
        13 -> {
            // For an element named "id" whose descriptor's serial name is "kotlin.Int", the result
            // is "id: kotlin.Int".
            val descriptor = target as SerialDescriptor
            "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
        }
        else -> {
            val descriptor = target as SerialDescriptor
            "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
        }
    }

    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalSerializationApi::class)
    fun buildDescriptor(builder: ClassSerialDescriptorBuilder) {
        // Sets annotations and elements on the descriptor builder; kind 11 falls back to no
        // annotations when none are found.
        when (kind) {
            11 -> {
                // The annotations come from the target serializer's own descriptor.
                val annotations = (target as KSerializer<*>?)?.descriptor?.annotations ?: emptyList()
                builder.annotations = annotations
            }
            // Lays out a polymorphic value as a string "type" element and a contextual "value"
            // element. The value's serial name embeds the base class's simple name, so a base
            // class Animal gives "kotlinx.serialization.Polymorphic<Animal>".
            12 -> {
                String.serializer()
                builder.element("type", String.serializer().descriptor)
                val serializer = target as PolymorphicSerializer<*>
                builder.element("value",
                        buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">", SerialKind.CONTEXTUAL,
                        *arrayOf<SerialDescriptor>()))
                builder.annotations = emptyList()
            }
            14 -> {
                // Reuses the annotations of the target descriptor unchanged.
                builder.annotations = (target as SerialDescriptor).annotations
            }
            else -> {
                // target must be a list of at least three serializers, which become the elements
                // first, second and third in that order.
                val elementSerializers = target as List<KSerializer<*>>
                builder.element("first", elementSerializers[0].descriptor)
                builder.element("second", elementSerializers[1].descriptor)
                builder.element("third", elementSerializers[2].descriptor)
            }
        }
    }

    fun handleClick(view: View) {
        when (kind) {
            // Forwards the click to the row's favourite callback and does nothing if none is set.
            0 -> {
                (target as DiscoverBasicItemRow).favoriteOnClickLister?.invoke()
            }
            2 -> {
                // Resets the phone input: the prefix goes back to "+" and the number is cleared.
                val binding = target as PhoneInputBinding
                (binding.prefixInput as EditText).setText("+")
                (binding.numberInput as EditText).setText("")
            }
            else -> {
                val popup = target as PaymentMethodPopup
                // The parent fragment is told only when it implements ApeListener.
                if (popup.requireParentFragment() is ApeListener) {
                    val parent = popup.requireParentFragment()
                    (parent as ApeListener).onApeClicked()
                }
            }
        }
    }

    fun handleError(error: Throwable?) {
        when (kind) {
            // A null error is ignored. Otherwise loading is switched off, then an
            // UnknownHostException posts a network error event and any other error posts a generic
            // loading error. The error is logged after that.
            4 -> if (error != null) {
                val viewModel = target as RappiPayLandingViewModel
                viewModel.isLoading = false
                viewModel.loadingState.postValue(false)
                viewModel.errorEvent.postValue(if (error is UnknownHostException) Event(NetworkError) else Event(GenericError(RappiPayLandingError.LOADING)))
                Timber.e(error)
            }
            8 -> {
                // Resumes the suspended caller with Unit, whatever the error value.
                @Suppress("UNCHECKED_CAST")
                (target as CancellableContinuation<Unit>).resume(Unit)
            }
            9 -> (target as Job).cancel()
            else -> {
                requireNotNull(target)
                throw NullPointerException()
            }
        }
    }

    fun handleResult(value: Boolean) {
        when (kind) {
            // Shows the favourite state given by value on the icon.
            1 -> {
                (target as ItemFavoriteBinding).favIcon.setFavorite(value, true, false)
            }
            else -> if (value) {
                // When value is true, the target activity shows a message dialog. Its dismiss
                // listener is another dispatcher, of kind 16, bound to the same activity. When
                // value is false, the activity's view model reloads.
                val activity = target as SolbeNiaActivity
                val dialog = MessageDialog(activity)
                dialog.setTitle(2132018062)
                dialog.setMessage(2132018061)
                dialog.positiveBtnAction = HiddenStoresPositiveAction
                dialog.dismissListener = ActionDispatcher(activity, 16)
                dialog.show()
            } else {
                (target as SolbeNiaActivity).viewModel.load()
            }
        }
    }

    /**
     * A kind with no branch of its own in the chosen helper takes that helper's fallback branch.
     * For example, 3 and 5 end up in the activity and popup cases. Kinds 13 and 15 return the
     * element description string, and the helper-based kinds return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> handleClick(p1 as View)
        1 -> handleResult(p1 as Boolean)
        2 -> handleClick(p1 as View)
        3 -> handleResult(p1 as Boolean)
        4 -> handleError(p1 as Throwable?)
        5 -> handleClick(p1 as View)
        6 -> {
            val url = p1 as String
            val view = target as AllergensView
            // The web view opens only when the device is online and the string is a well-formed
            // URL. If either check fails, the no-internet toast is shown.
            if (view.context.isNetworkConnected && URLUtil.isValidUrl(url)) {
                view.navigator.openWebView("allergensManufacturer", url, 2132018100, true)
            } else {
                Toast.makeText(view.context, view.context.getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
            }
            Unit
        }
        7 -> {
            val server = p1 as Server
            // Stores the chosen server in the fragment's view model state.
            val viewModel = ServerSelectFragment.getViewModel(target as ServerSelectFragment)
            viewModel.selectedServerState.value = server
            Unit
        }
        8 -> handleError(p1 as Throwable?)
        9 -> handleError(p1 as Throwable?)
        11 -> buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        12 -> buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        13 -> describeElement((p1 as Number).toInt())
        14 -> buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        15 -> describeElement((p1 as Number).toInt())
        16 -> buildDescriptor(p1 as ClassSerialDescriptorBuilder)
        17 -> {
            // Passes the JSON element to the target function.
            val node = p1 as JsonElement
            val encoder = target as (JsonElement) -> Unit
            encoder(node)
            Unit
        }
        else -> {
            p1 as List<*>
            target as KSerializer<*>
        }
    }
}
