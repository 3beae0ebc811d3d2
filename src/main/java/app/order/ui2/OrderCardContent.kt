/*
 * Builds an order's detail UI in Jetpack Compose and picks one of two layouts from a private kind
 * value, which is set only by which public constructor is used. Kind 0 is a padded detail column:
 * item image and name, order id, estimated delivery, an optional address, the delivery method, the
 * state message with tracking images, then price and payment method. Any other kind draws a
 * centred state icon and caption, then nests a kind 0 instance inside a rounded card. content must
 * be called from a ColumnScope, and onAction is passed only to renderOrderImages.
 */
package app.order.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.typography.AppColors
import app.typography.TextStyles
import app.ui.common.Separator
import app.ui.image.RemoteImage
import app.ui.order.LabeledText
import app.ui.order.OrderAddress
import app.ui.order.OrderStateMessage
import app.ui.order.renderOrderImages
import app.util.formatPrice
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState

/**
 * The primary constructor is private, so callers set kind only through the two public
 * constructors, and only their parameter order tells them apart.
 */
class OrderCardContent private constructor(
    private val kind: Int,
    private val order: Order,
    private val label: String,
    private val subtitle: String,
    private val onAction: (String, String, String) -> Unit,
) {
    /**
     * Order first and label second selects kind 1, the card with a state header above it.
     */
    constructor(
        order: Order,
        label: String,
        onAction: (String, String, String) -> Unit,
        subtitle: String,
    ) : this(1, order, label, subtitle, onAction)

    /**
     * Label first and order second selects kind 0, the bare detail column; both constructors take
     * subtitle last.
     */
    constructor(
        label: String,
        order: Order,
        onAction: (String, String, String) -> Unit,
        subtitle: String,
    ) : this(0, order, label, subtitle, onAction)

    @Composable
    fun ColumnScope.content() {
        // Every kind other than 0 falls through to the header-and-card layout.
        when (kind) {
            0 -> {
                val info = order.additionalOrderInformation
                Column(modifier = Modifier.padding(24.dp)) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // A 48dp round thumbnail with a 1dp outline border; the URL is null when
                        // the order has no cover image, and a local painter resource is passed
                        // alongside it.
                        RemoteImage(
                            order.itemCoverImage?.currentUrl,
                            Modifier.size(48.dp).clip(CircleShape).border(1.dp, AppColors.outline, CircleShape),
                            painterResource(2131231155),
                            null,
                            null,
                            ContentScale.Crop,
                        )
                        // A null item name shows as empty text, and a long name stops at two lines
                        // with an ellipsis.
                        Text(
                            text = order.itemName ?: "",
                            modifier = Modifier.padding(start = 8.dp, end = 8.dp).align(Alignment.CenterVertically),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = TextStyles.itemTitle,
                        )
                    }
                    Spacer(Modifier.height(24.dp))
                    LabeledText(stringResource(2132018430), label, stringResource(2132018431), order.orderId)
                    Spacer(Modifier.height(24.dp))
                    Separator(thickness = 1.dp, color = AppColors.outline)
                    Spacer(Modifier.height(24.dp))
                    // When the additional information or its estimated delivery is null, an empty
                    // string is formatted into the delivery text.
                    LabeledText(
                        stringResource(2132018427),
                        stringResource(2132018405, info?.estimatedDelivery ?: ""),
                        null,
                        null,
                    )
                    Spacer(Modifier.height(24.dp))
                    val addr = info?.userAddress
                    // The heading and the address block appear only when an address exists and
                    // both its name and email are non-empty; for example, a name with an empty
                    // email hides the whole block, including its trailing spacer.
                    if (!addr?.name.isNullOrEmpty() && !addr?.email.isNullOrEmpty()) {
                        LabeledText(stringResource(2132018426), null, null, null)
                        OrderAddress(order = order)
                        Spacer(Modifier.height(24.dp))
                    }
                    LabeledText(
                        stringResource(2132018428),
                        when (info?.deliveryMethod) {
                            DeliveryMethod.PICKUP -> stringResource(2132018422)
                            DeliveryMethod.POSTNL -> stringResource(2132018424)
                            else -> stringResource(2132018423)
                        },
                        null,
                        null,
                    )
                    OrderStateMessage(state = order.state)
                    // The tracking section receives the raw URL list, which may be null, together
                    // with the caller's onAction callback.
                    renderOrderImages(
                        orderId = order.orderId,
                        state = order.state,
                        trackAndTraceUrl = info?.trackAndTraceUrls,
                        onAction = onAction,
                    )
                    Spacer(Modifier.height(24.dp))
                    Separator(thickness = 1.dp, color = AppColors.outline)
                    Spacer(Modifier.height(24.dp))
                    // subtitle sits beside the total price, which formatPrice renders with 1 as
                    // its second argument.
                    LabeledText(
                        stringResource(2132018429),
                        subtitle,
                        stringResource(2132018433),
                        formatPrice(order.totalPrice, 1),
                    )
                    Spacer(Modifier.height(24.dp))
                    LabeledText(stringResource(2132018432), order.paymentMethodDisplayName, null, null)
                }
            }
            else -> {
                Column(modifier = Modifier.padding(4.dp)) {
                    // State icon and label above the detail card
                    Row(
                        modifier = Modifier.padding(top = 10.dp, bottom = 10.dp).fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // DELIVERED gets one icon, CANCELLED and REFUNDED share a second, and
                        // every other state gets a third; for example, REFUNDED shows the same
                        // icon as CANCELLED.
                        val iconRes = when (order.state) {
                            OrderState.DELIVERED -> 2131231630
                            OrderState.CANCELLED, OrderState.REFUNDED -> 2131231712
                            else -> 2131231651
                        }
                        Image(painter = painterResource(iconRes), contentDescription = null)
                        // The caption uses the same three-way split as the icon, so the icon and
                        // the caption always agree.
                        val textRes = when (order.state) {
                            OrderState.DELIVERED -> 2132018438
                            OrderState.CANCELLED, OrderState.REFUNDED -> 2132018439
                            else -> 2132018437
                        }
                        Text(
                            text = stringResource(textRes),
                            modifier = Modifier.padding(start = 4.dp),
                            style = TextStyles.statusLabel,
                        )
                    }
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
                    ) {
                        // The nested instance has to use the label-first constructor, which gives
                        // kind 0; the order-first one would give kind 1 again and nest this card
                        // inside itself without end.
                        with(OrderCardContent(label, order, onAction, subtitle)) { content() }
                    }
                }
            }
        }
    }
}
