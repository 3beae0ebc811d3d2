/*
 * Shows a dialog that names a payment method, shows its icon and has one OK button. The view
 * binding is created in onCreateView and read in onViewCreated. Both strings come from the
 * fragment arguments, so the fragment must be created with arguments.
 */
package app.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.PaymentItemBinding
import app.scroll.loadRestImage
import app.scroll.setOnClickAction
import app.discover2.DispatchingFunction1

internal class PaymentMethodDialog:DialogFragment()
{
    lateinit var binding:PaymentItemBinding
    override fun onCreate(savedInstanceState:Bundle?)
    {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL,2132084371)
    }

    override fun onCreateView(inflater:LayoutInflater,container:ViewGroup?,savedInstanceState:Bundle?):View
    {
        super.onCreateView(inflater,container,savedInstanceState)
        val inflated=PaymentItemBinding.inflate(inflater,container,false)
        binding=inflated
        return inflated.getRoot()
    }

    override fun onViewCreated(view:View,savedInstanceState:Bundle?)
    {
        super.onViewCreated(view,savedInstanceState)
        // A dialog with a window must exist at this point; if getWindow() yields null, the !!
        // throws.
        getDialog()?.getWindow()!!.setWindowAnimations(2132084390)
        val name=requireArguments().getString("paymentMethodName")
        val icon=requireArguments().getString("paymentMethodIcon")
        val b=binding
        val titleView=b.titleView
        // A missing name stays null, and String.format prints that as the text null.
        titleView.setText(String.format(getString(2132017200),name))
        val okBtn=b.okBtn
        okBtn.setText(getString(2132017203))
        loadRestImage(icon,b.paymentIcon)
        okBtn.setOnClickAction(DispatchingFunction1(this,5))
    } 
}
