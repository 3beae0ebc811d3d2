package app.discover2

import android.view.View
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.Toast
import app.address.AllergensView
import app.address.ApeListener
import app.address.MessageDialog
import app.address.PaymentMethodPopup
import app.scroll.isNetworkConnected
import app.serverselect.ServerSelectFragment
import app.ui.binding.ItemFavoriteBinding
import app.ui.binding.PhoneInputBinding
import android.R
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.Server
import com.google.android.gms.internal.measurement.L0_2
import dialogs.HiddenStoresPositiveAction
import app.itemlist.ActionDispatcher
import app.errors.GenericError
import app.errors.NetworkError
import events.Event
import jc.K_2
import jc.M_2
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Q_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.di.openWebView
import rappipay.RappiPayLandingError
import rappipay.RappiPayLandingViewModel
import timber.log.Timber

// One function object whose behaviour is chosen by kind
class DispatchingFunction1(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 13 reads names and element descriptors from target; every other kind expects a
     * PluginGeneratedSerialDescriptor.
     */
    fun describeElement(index: Int): String = when (kind) {
        13 -> {
            val descriptor = target as Uc.h_2
            "${descriptor.f[index]}: ${descriptor.g[index].a()}"
        }
        else -> {
            val descriptor = target as PluginGeneratedSerialDescriptor
            "${descriptor.e[index]}: ${descriptor.h(index).a()}"
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun buildDescriptor(builder: Uc.a_2) {
        // Sets annotations and elements on the descriptor builder; kind 11 falls back to M_2.a
        // when no annotations are found.
        when (kind) {
            11 -> {
                val annotations = (target as Sc.a_2).b?.descriptor?.annotations ?: M_2.a
                builder.b = annotations
            }
            // Builds two elements, "type" then "value", naming the polymorphic base class; the
            // order sets element indexes.
            12 -> {
                Tc.a_2.c(Q_2.a)
                Uc.a_2.a(builder, "type", Wc.l0_2.b)
                val serializer = target as Sc.d_2
                Uc.a_2.a(builder, "value",
                        Jc.b_2.l("kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">", Uc.l_2.a,
                        arrayOf<SerialDescriptor>(), Uc.k_2.g))
                builder.b = serializer.b
            }
            14 -> {
                builder.b = (target as Wc.x_2).d as List<Annotation>
            }
            else -> {
                // Adds "first", "second" and "third" in that order, matching element indexes 0, 1
                // and 2.
                val serializer = target as Sc.a_2
                Uc.a_2.a(builder, "first", serializer.b.descriptor)
                Uc.a_2.a(builder, "second", (serializer.d as KSerializer<*>).descriptor)
                Uc.a_2.a(builder, "third", (serializer.e as KSerializer<*>).descriptor)
            }
        }
    }

    fun handleClick(view: View) {
        // Kind 0 forwards to the row's favourite handler, kind 2 clears phone input to a bare "+"
        // prefix, others call the parent of a payment popup.
        when (kind) {
            0 -> {
                (target as DiscoverBasicItemRow).favoriteOnClickLister?.invoke()
            }
            2 -> {
                val binding = target as PhoneInputBinding
                (binding.prefixInput as EditText).setText("+")
                (binding.numberInput as EditText).setText("")
            }
            else -> {
                val popup = target as PaymentMethodPopup
                // The parent is notified only when it implements ApeListener; otherwise the click
                // is dropped.
                if (popup.requireParentFragment() is ApeListener) {
                    val parent = popup.requireParentFragment()
                    (parent as ApeListener).onApeClicked()
                }
            }
        }
    }

    fun handleError(error: Throwable?) {
        when (kind) {
            // A null error does nothing; a lookup failure becomes a network error, anything else a
            // generic loading error, after loading is cleared.
            4 -> if (error != null) {
                val viewModel = target as RappiPayLandingViewModel
                viewModel.isLoading = false
                viewModel.loadingState.i(false)
                viewModel.errorEvent.i(if (error is UnknownHostException) Event(NetworkError) else Event(GenericError(RappiPayLandingError.LOADING)))
                Timber.e(error)
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Fc.g_2<Unit>).resume(Unit)
            }
            9 -> (target as Oc.j_2).c()
            else -> {
                L0_2.z(target)
                // Kinds without a handler here always end by throwing.
                throw NullPointerException()
            }
        }
    }

    fun handleResult(value: Boolean) {
        // Kind 1 sets the favourite icon; otherwise true opens a confirmation dialog and false
        // refreshes the hidden stores list.
        when (kind) {
            1 -> {
                (target as ItemFavoriteBinding).favIcon.setFavorite(value, true, false)
            }
            else -> if (value) {
                val activity = target as SolbeNiaActivity
                val dialog = MessageDialog(activity)
                dialog.setTitle(2132018062)
                dialog.setMessage(2132018061)
                dialog.positiveBtnAction = HiddenStoresPositiveAction
                // Kind 16 selects the dispatcher action run when the dialog is dismissed.
                dialog.dismissListener = ActionDispatcher(activity, 16)
                dialog.show()
            } else {
                (target as SolbeNiaActivity).refreshSolbeNia()
            }
        }
    }

    /**
     * Each kind casts the argument to the type its handler expects; the wrong argument type throws
     * ClassCastException.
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
            // An invalid URL shows the same offline toast as a missing connection.
            if (view.context.isNetworkConnected && URLUtil.isValidUrl(url)) {
                view.navigator.openWebView("allergensManufacturer", url, 2132018100, true)
            } else {
                Toast.makeText(view.context, view.context.getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
            }
            Unit
        }
        7 -> {
            val server = p1 as Server
            val viewModel = ServerSelectFragment.getViewModel(target as ServerSelectFragment)
            viewModel.selectedServerState.i(server)
            Unit
        }
        8 -> handleError(p1 as Throwable?)
        9 -> handleError(p1 as Throwable?)
        11 -> buildDescriptor(p1 as Uc.a_2)
        12 -> buildDescriptor(p1 as Uc.a_2)
        13 -> describeElement((p1 as Number).toInt())
        14 -> buildDescriptor(p1 as Uc.a_2)
        15 -> describeElement((p1 as Number).toInt())
        // Kind 16 falls through to the paired-serializer branch of buildDescriptor.
        16 -> buildDescriptor(p1 as Uc.a_2)
        17 -> {
            val node = p1 as Xc.m_2
            val encoder = target as Yc.c_2
            encoder.K(K_2.Q(encoder.a) as String, node)
            Unit
        }
        else -> {
            // Kinds not listed only check the argument's and target's types, then return target.
            p1 as List<*>
            target as KSerializer<*>
        }
    }
}
