/*
 * Draws the inside of a reward card within a column, either a special reward or a currency
 * voucher. CardContentLambda holds a kind, a payload and a highlight flag, and its invoke hands
 * the column scope, composer and flags to a stored content lambda that picks one of two private
 * composables. SpecialRewardCard stacks a store row, two reward text lines and a bottom bar with a
 * status message at the start and a pill-shaped action label at the end. VoucherInnerCard lays out
 * a currency icon, the voucher name and state, and the formatted amount in one row. The highlight
 * flag adds an icon in the special reward card and changes colours or text styles in both cards.
 */
package app.commands

import android.os.Parcelable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.NetworkImage
import app.util.PriceFormatter
import app.rewards.specialrewards.RewardStatus
import app.typography.AppColor as ColorTokens
import app.typography.TextStyles
import app.typography.TypeScale
import app.util.DateFormatter
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import com.app.tgtg.model.remote.voucher.VoucherState
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Bundles what the card body needs into one three-argument function object; Lambda<Unit>(3)
 * records the same arity as the Function3 it implements. The payload must match the kind, because
 * the content lambda casts it without a check.
 */
internal class CardContentLambda(
    private val kind: Int,
    private val payload: Parcelable?,
    private val highlightReward: Boolean
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {

    // Card body: kind 0 shows a special reward, any other kind a currency voucher
    private val content: @Composable ColumnScope.() -> Unit = {
        when (kind) {
            // The cast throws if payload is null or is not a SpecialReward, so kind 0 must always
            // be paired with a SpecialReward payload, and any other kind with a
            // CurrencyBasedVoucher.
            0 -> SpecialRewardCard(
                payload as SpecialReward,
                highlightReward
            )

            else -> VoucherInnerCard(
                payload as CurrencyBasedVoucher,
                highlightReward
            )
        }
    }

    /**
     * Forwards all three arguments unchanged, so the caller's column scope and change flags reach
     * the chosen card directly.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, int: Int) {
        // A composable receiver lambda is compiled to a ComposableLambda, whose three-argument
        // invoke takes the receiver, the composer and the change flags
        (content as ComposableLambda).invoke(scope, composer, int)
    }
}

/**
 * Builds the special reward card as one padded column; each spacing value comes from a dimension
 * resource rather than a fixed dp.
 */
@Composable
private fun SpecialRewardCard(reward: SpecialReward, highlightReward: Boolean) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(dimensionResource(2131166095))
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Reading the logo URL into a local value lets the null check narrow its type for the
            // NetworkImage call.
            val storeLogoUrl = reward.storeLogoUrl
            if (storeLogoUrl != null) {
                // Clip, border and size are applied in this order in both branches, so the remote
                // logo and the fallback image take up the same bordered 48dp circle.
                NetworkImage(
                    storeLogoUrl,
                    Modifier
                        .clip(CircleShape)
                        .border(1.dp, ColorTokens.border, CircleShape)
                        .size(48.dp)
                        .align(Alignment.CenterVertically),
                    contentScale = ContentScale.Crop
                )
            } else {
                // Without a logo URL a bundled drawable stands in; its null content description
                // marks it as decorative for accessibility services.
                Image(
                    painterResource(2131231016),
                    null,
                    Modifier
                        .clip(CircleShape)
                        .border(1.dp, ColorTokens.border, CircleShape)
                        .size(48.dp)
                        .align(Alignment.CenterVertically)
                )
            }
            // A null store name shows as empty text rather than failing.
            Text(
                reward.storeName.orEmpty(),
                Modifier
                    .wrapContentWidth()
                    .padding(start = dimensionResource(2131166107))
                    .align(Alignment.CenterVertically),
                style = TypeScale.label.copy(color = ColorTokens.primary)
            )
        }
        // The headline part of the reward uses a fixed 24sp display font instead of a type scale
        // entry.
        Text(
            reward.rewardTextFirstPart.orEmpty(),
            Modifier.padding(top = dimensionResource(2131166095)),
            style = TextStyle(
                color = ColorTokens.headline,
                fontSize = 24.sp,
                fontFamily = TypeScale.displayFont
            )
        )
        Text(
            reward.rewardTextSecondPart.orEmpty(),
            Modifier
                .wrapContentWidth()
                .padding(top = dimensionResource(2131166100)),
            style = TypeScale.body.copy(color = ColorTokens.primary)
        )
        Box(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(2131166095))
        ) {
            Row(
                Modifier
                    .wrapContentHeight()
                    .align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Highlighting puts an inactive-tinted icon in front of the status text.
                if (highlightReward) {
                    Icon(
                        painterResource(2131231675),
                        null,
                        Modifier
                            .padding(end = dimensionResource(2131166100))
                            .size(20.dp),
                        tint = ColorTokens.inactive
                    )
                }
                // The status ordinal picks the message and which date it shows
                val statusText = when (RewardStatus.valueOf(reward.status).ordinal) {
                    // RewardStatus.valueOf throws IllegalArgumentException when the status string
                    // is not exactly the name of a constant. Ordinals 0 and 2 format
                    // expirationDate and ordinal 1 formats redeemDate; an enum with more than
                    // three constants reaches the throw.
                    0 -> stringResource(2132019149, DateFormatter.format(reward.expirationDate))
                    1 -> stringResource(2132019152, DateFormatter.format(reward.redeemDate))
                    2 -> stringResource(2132019147, DateFormatter.format(reward.expirationDate))
                    else -> throw NoWhenBranchMatchedException()
                }
                // The status is parsed again for the colour. Primary is used only when the card is
                // not highlighted and the status is not EXPIRED; a highlighted card, or an EXPIRED
                // status, is drawn in the inactive colour.
                Text(
                    statusText,
                    Modifier.wrapContentWidth(),
                    style = TypeScale.caption.copy(
                        color = if (!highlightReward && RewardStatus.valueOf(reward.status) != RewardStatus.EXPIRED) {
                            ColorTokens.primary
                        } else {
                            ColorTokens.inactive
                        }
                    )
                )
            }
            // The action pill sits at the end of the box, across from the status row, and has a
            // primary background with 20dp rounded corners.
            Row(
                Modifier
                    .align(Alignment.CenterEnd)
                    .wrapContentHeight()
                    .background(ColorTokens.primary, RoundedCornerShape(20.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A CLAIMED status picks one label string and every other status the other. Only
                // start padding is set here, because the trailing icon's horizontal padding
                // supplies the gap at the end.
                Text(
                    stringResource(
                        if (RewardStatus.valueOf(reward.status) == RewardStatus.CLAIMED) 2132019151 else 2132019150
                    ),
                    Modifier
                        .wrapContentWidth()
                        .padding(
                            start = dimensionResource(2131166094),
                            top = dimensionResource(2131166107),
                            bottom = dimensionResource(2131166107)
                        ),
                    style = TypeScale.label.copy(color = ColorTokens.onPrimary)
                )
                // The onPrimary tint keeps the arrow readable on the pill's primary background.
                Icon(
                    painterResource(2131231644),
                    null,
                    Modifier
                        .padding(horizontal = dimensionResource(2131166107))
                        .size(20.dp),
                    tint = ColorTokens.onPrimary
                )
            }
        }
    }
}

@Composable
private fun VoucherInnerCard(voucher: CurrencyBasedVoucher, highlightReward: Boolean) {
    // Lays the voucher card out as one vertically centred row with 12dp padding.
    Row(
        Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val currentAmount: Price? = voucher.currentAmount
        // Uppercasing with Locale.ROOT lets lowercase codes such as "eur" match the cases below
        // without depending on the device locale; a null amount or currency leads to a null icon.
        val currency = currentAmount?.currency?.uppercase(Locale.ROOT)
        // Eleven currency codes have their own icon, and any other code draws none.
        val currencyIcon = when (currency) {
            "AUD" -> painterResource(2131231056)
            "CAD" -> painterResource(2131231057)
            "CHF" -> painterResource(2131231058)
            "CZK" -> painterResource(2131231059)
            "DKK" -> painterResource(2131231060)
            "EUR" -> painterResource(2131231061)
            "GBP" -> painterResource(2131231065)
            "NOK" -> painterResource(2131231062)
            "PLN" -> painterResource(2131231063)
            "SEK" -> painterResource(2131231064)
            "USD" -> painterResource(2131231066)
            else -> null
        }
        if (currencyIcon != null) {
            Image(
                currencyIcon,
                null,
                Modifier.padding(vertical = 8.dp)
            )
        }
        // The spacer stays even when no icon is drawn, so the text always starts 16dp past the
        // icon slot.
        Spacer(Modifier.size(16.dp))
        // Weight 1 makes the column take all the width left over, which pushes the amount text to
        // the end of the row.
        Column(Modifier.weight(1f)) {
            Text(voucher.name.orEmpty(), style = TextStyles.title)
            // Each state's stateString supplies a format resource: PENDING shows when the voucher
            // starts being valid and ACTIVE when it stops. Any other state gets no second line.
            val stateText = when (voucher.state) {
                VoucherState.PENDING -> stringResource(
                    voucher.state.stateString,
                    DateFormatter.format(voucher.validFromUtc)
                )

                VoucherState.ACTIVE -> stringResource(
                    voucher.state.stateString,
                    DateFormatter.format(voucher.validToUtc)
                )

                else -> null
            }
            if (stateText != null) {
                Text(
                    stateText,
                    style = if (highlightReward && voucher.state == VoucherState.ACTIVE) {
                        TextStyles.highlightedState
                    } else {
                        TextStyles.state
                    }
                )
            }
        }
        // The amount is formatted from the same currentAmount that chose the icon.
        Text(PriceFormatter.format(voucher.currentAmount, 1), style = TextStyles.amount)
    }
}
