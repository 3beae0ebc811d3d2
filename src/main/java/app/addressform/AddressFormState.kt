package app.addressform

import android.content.Context
import com.app.tgtg.model.remote.AddressFieldSpec
import com.app.tgtg.model.remote.user.response.AddressField

/** An address form as built for a screen: its width in pixels and the rules of its fields. */
class AddressFormState(
    val width: Int,
    val specs: Map<AddressField, AddressFieldSpec>,
    val context: Context
)
