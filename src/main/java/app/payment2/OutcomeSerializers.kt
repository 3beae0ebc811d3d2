package app.payment2

import kotlinx.serialization.KSerializer

// The shared serializers the payment outcomes' Java companions hand out (`XSerializer.instance`):
// each is the plugin-generated serializer of the outcome class.

object ThrownSerializer {
    @JvmField
    val instance: KSerializer<Thrown> = Thrown.serializer()
}

object AuthorizeSerializer {
    @JvmField
    val instance: KSerializer<Authorize> = Authorize.serializer()
}

object CashAppPaySerializer {
    @JvmField
    val instance: KSerializer<CashAppPay> = CashAppPay.serializer()
}

object GooglePaySerializer {
    @JvmField
    val instance: KSerializer<GooglePay> = GooglePay.serializer()
}
