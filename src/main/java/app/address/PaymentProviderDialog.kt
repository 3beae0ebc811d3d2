/*
 * Shows a full-screen, non-cancelable payment provider dialog whose logo, name and pay button come
 * from the fragment arguments. onCreateView creates the binding, onStart stretches the window, and
 * onViewCreated fills in the views, hiding the logo or the name when its key is absent. The pay
 * button is wired only when a provider type can be read, and the optional action and payload are
 * then passed to its click handler. The cancel button gets a handler built with the order id.
 */
package app.address

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.favorites.ActionLambda
import app.telemetry.ResultListener
import app.scroll.setOnClickAction
import app.ui.binding.PaymentProviderBinding as ItemViewBinding
import app.ui.wrapper.ViewCallbackWrapper
import com.adyen.checkout.components.core.action.Action
import app.tracking.EventTrackingManager
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload

class PaymentProviderDialog:DialogFragment()
{
    var resultListener: ResultListener? = null
    lateinit var eventTrackingManager: EventTrackingManager
    var binding: ItemViewBinding? = null
    companion object
    {
        const val DEFAULT_SIZE = 0
    }
    override fun onCreate(savedInstanceState:Bundle?)
    {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, 2132084371)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container:ViewGroup?,
        savedInstanceState:Bundle?
    ): View
    {
        super.onCreateView(inflater,container,savedInstanceState)
        binding= ItemViewBinding.inflate(inflater,container,false)
        return binding!!.getRoot()
    }

    override fun onStart()
    {
        super.onStart()
        val dialog=getDialog()
        if(dialog!=null)
        {
            // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
            dialog.window!!.setLayout(-1, -1)
        }
    }

    override fun onViewCreated(view:View,savedInstanceState:Bundle?)
    {
        super.onViewCreated(view,savedInstanceState)
        val dialog=getDialog()
        dialog?.getWindow()?.setWindowAnimations(2132084390)
        // Back presses and outside touches no longer dismiss the dialog.
        setCancelable(false)
        val b=binding!!

        // Extract parameters from arguments
        if (requireArguments().containsKey("logo"))
        {
            // Since the key exists, the fallback resource is used only when the stored value is
            // not an Int.
            b.logo.setImageResource(
                requireArguments().getInt(
                    "logo",
                    2131231654
                )
            )
        }
        else
        {
            // INVISIBLE keeps the view's space, so the layout does not shift.
            b.logo.visibility = View.INVISIBLE
        }

        if (requireArguments().containsKey("name"))
        {
            // The argument holds a string resource id, not the text itself.
            val name = requireContext().getString(requireArguments().getInt("name"))
            b.name.text=String.format(requireContext().getString(2132019405), name)
        }
        else
        {
            b.name.visibility = View.INVISIBLE
        }
        val args:Bundle?=getArguments()
        if(args!=null && args.containsKey("providerType"))
        {
            val result:Bundle?=getArguments()
            val providerType=if(result!=null)
            {
                // API 33 added the typed getSerializable; older releases use the untyped call,
                // where as? turns a wrong type into null.
                if(Build.VERSION.SDK_INT>=33)
                {
                    result.getSerializable("providerType", PaymentProvider::class.java)
                }
                else
                {
                    result.getSerializable("providerType") as?PaymentProvider
                }
            }
        else{
                null}
            // Without a readable provider, the confirm button keeps its layout state and gets no
            // click handler from here.
            if(providerType!=null)
            {
                val bundle=getArguments()
                val action=if(bundle!=null) androidx.core.os.BundleCompat.getParcelable(bundle,"action",Action::class.java) as Action? else null
                val bundle2=getArguments()
                val payload=if(bundle2!=null) androidx.core.os.BundleCompat.getParcelable(bundle2,"payload",SatispayPayload::class.java) as SatispayPayload? else null
                setupPayButtonImpl(providerType,action,payload)
            }
        }
        val id=requireArguments().getString("orderId")
        b.btnCancel.setOnClickAction(ActionLambda(26,this,id))
    }

    /**
     * Does nothing until the binding exists. The click handler is set only when confirmButton is a
     * Button; otherwise the button is just shown and enabled.
     */
    fun setupPayButtonImpl(provider:PaymentProvider,action:Action? = null,payload:SatispayPayload? = null)
    {
        val b=binding
        if(b!=null)
        {
            b.confirmButton.setVisibility(View.VISIBLE)
            b.confirmButton.setEnabled(true)
            (b.confirmButton as? Button)?.setOnClickAction(ViewCallbackWrapper(this,provider,action,payload,10))
        }
    }
}
