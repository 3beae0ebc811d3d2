/*
 * Builds Jetpack Compose screens and pieces for badges, charity inventory, order checkout, FAQ,
 * flash sales and profile stats, and adds plain helpers for JSON parsing and for deriving a code
 * challenge from a code verifier. Data reaches the composables as parameters or as view-model
 * flows collected into state, and user actions leave through callback lambdas. OrderSummary puts
 * PickupIntervalSheet or a parcel address section on top, then payment, voucher, notices and price
 * rows, then p, which wraps LinkText, and finally ReserveBar. parseEvents feeds each array element
 * to parseEvent, which reads optional keys through getOptionalString and getOptionalJsonObject.
 * codeChallenge checks its input with isValidCodeVerifier, flattenIntArrays reads each array with
 * toIntArray, and describeMode compares codes through isEqual.
 */
package ui

import android.app.Activity
import android.text.SpannableString
import android.text.style.URLSpan
import android.util.Base64
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import activityfeed.ActivityContent
import activityfeed.ActivityFeedViewModel
import activityfeed.ActivityTopBar
import analytics.AnalyticsEvent
import analytics.EventPlan
import badgeanimation.AnimationSegment
import badgeanimation.FrameRange
import app.badges.BadgesViewModel as BadgeDetailViewModel
import badges.BadgeEarnedSheetContent
import badges.BadgeOpenedFrom
import app.ui.components.CharityItemViewModel
import charitynav.CharityNavigationItems
import charitynav.HistoryDestination
import charitynav.InventoryDestination
import checkout.ReserveBar
import checkout.VoucherSection
import com.app.tgtg.model.remote.badge.Badge
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.profile.ProfilePageCO2Saved
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.charity.Product
import com.facebook.FacebookException
import common.PaymentMethodSection
import app.util.formatPrice
import app.di.ActivityNavigator.openUrl as openLink
import common.pickupWindowText
import com.facebook.internal.Utility.convertJSONObjectToHashMap
import components.BadgeAnimation
import components.PriceSpecificationView
import components.ReservationNotice
import app.util.formatDay
import app.util.formatPickupTime
import app.util.isToday
import app.util.isTomorrow
import app.ui.image.RemoteImage
import app.ui.image.RemoteImage as RemoteImageWithPlaceholder
import ingestion.IngestionMetadata
import java.security.MessageDigest
import kotlin.text.Charsets
import kotlin.text.Regex
import loading.LoadingOverlay
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parcel.toDeliveryOption
import products.ProductImage
import profile.CO2SavedContent
import screens.CharityItemDetails
import screens.ParcelAddressSection
import screens.PaymentNotice
import app.scroll.getDietLabel as flashSaleEndLabel
import app.scroll.getCategoryLabel as flashSaleStartLabel
import app.scroll.toSpanned
import app.scroll.wrapInHrefAnchor
import app.typography.AppColors
import theme.AppTextStyles
import app.typography.AppTypography

/**
 * Turns each element of the array into an AnalyticsEvent through parseEvent, in array order;
 * getJSONObject throws JSONException for any element that is not an object, so one bad element
 * fails the whole list.
 */
@Throws(JSONException::class)
fun parseEvents(array: JSONArray): ArrayList<AnalyticsEvent> {
    val events = ArrayList<AnalyticsEvent>()
    for (i in 0 until array.length()) {
        val event = array.getJSONObject(i)
        events.add(parseEvent(event))
    }
    return events
}

/**
 * The result has exactly the array's length, so every index is filled even when its value is
 * unusable.
 */
fun toIntArray(array: JSONArray): IntArray {
    val result = IntArray(array.length())
    for (i in result.indices) {
        // optInt never throws: a value that cannot be read as an int, such as a nested object,
        // becomes 0, so [5, "x", 7] gives [5, 0, 7].
        result[i] = array.optInt(i)
    }
    return result
}

/**
 * Copies the array's elements into a list without converting them; like parseEvents, it throws
 * JSONException on the first element that is not an object.
 */
@Throws(JSONException::class)
fun toJsonObjectList(array: JSONArray): ArrayList<JSONObject> {
    val result = ArrayList<JSONObject>()
    for (i in 0 until array.length()) {
        val event = array.getJSONObject(i)
        result.add(event)
    }
    return result
}

/**
 * Only the codes 0, 1 and 2 have names; any other code, negative ones included, is reported with
 * its number, so 5 gives "Invalid(value=5)".
 */
fun describeMode(code: Int): String = when {
    isEqual(code, 0) -> "Blocking"
    isEqual(code, 1) -> "Optional"
    isEqual(code, 2) -> "Async"
    else -> "Invalid(value=${code})"
}

/**
 * skipPartiallyExpanded = true makes the sheet open straight to its full height, with no half-open
 * stop between hidden and expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BadgeEarnedBottomSheet(
    modifier: Modifier = Modifier,
    openedFrom: BadgeOpenedFrom,
    earnedDate: String,
    onDismiss: () -> Unit,
    onCTAClicked: () -> Unit
) {
    // The scope and sheet state are created here and handed to the content, so the content works
    // on the same sheet instance that ModalBottomSheet shows.
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = AppColors.sheetBackground
    ) {
        // Dismissing by swipe or scrim goes through onDismissRequest, while the call-to-action
        // click is left entirely to the content's own handling.
        BadgeEarnedSheetContent(modifier, openedFrom, earnedDate, scope, sheetState, onCTAClicked)
    }
}

/**
 * Shows a badge's title, image, name and achieved date, and plays the badge animation over the
 * image only while the view model says it has not yet been shown.
 */
@Composable
fun BadgeItem(
    modifier: Modifier = Modifier,
    badge: Badge,
    viewModel: BadgeDetailViewModel,
    onClick: (Badge) -> Unit
) {
    // Once the animation has been shown, only the static image is displayed
    val animation = if (viewModel.animationShown) {
        null
    } else {
        badge.animationUrl
    }
    Box(
        modifier = modifier
            .background(AppColors.sheetBackground)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(dimensionResource(2131166098))
        ) {
            Text(
                text = stringResource(2132017230),
                modifier = Modifier.padding(bottom = dimensionResource(2131166095)),
                style = AppTextStyles.displayTitle.copy(
                    color = AppColors.secondaryText,
                    textAlign = TextAlign.Start
                )
            )
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When an animation is going to play, the image call gets an empty string instead
                // of the badge URL, so the static picture and the animation are not drawn
                // together; with no imageUrl nothing is drawn here, and the tap target goes with
                // it.
                badge.imageUrl?.let { image ->
                    RemoteImage(
                        if (animation != null) "" else image,
                        Modifier
                            .requiredHeight(176.dp)
                            .requiredWidth(176.dp)
                            .composed {
                                // The clickable is built inside composed so that its remembered
                                // interaction source belongs to this element; indication = null
                                // gives the tap no ripple.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { onClick(badge) }
                            },
                        contentScale = ContentScale.Crop
                    )
                }
                // The name and the achieved date are each drawn only when non-null, so a badge
                // with neither shows just the title and image.
                badge.name?.let { name ->
                    Text(
                        text = name,
                        modifier = Modifier.padding(bottom = dimensionResource(2131166100)),
                        style = AppTextStyles.titleBold.copy(
                            color = AppColors.accent,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                badge.achievedAtUtc?.let { achievedDate ->
                    Text(
                        text = achievedDate,
                        modifier = Modifier.padding(bottom = dimensionResource(2131166107)),
                        style = AppTextStyles.subtitle.copy(
                            color = AppColors.dateText,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }
        // Runs after the column, so the animation is placed on top of the image inside the same
        // Box.
        if (animation != null) {
            // The flag is written during composition, so any later recomposition of this item
            // reads it as shown, sets animation to null and falls back to the static image.
            viewModel.animationShown = true
            // Each AnimationSegment gets a name, an empty callback and a FrameRange; the three
            // numbers are passed to FrameRange exactly as written.
            BadgeAnimation(
                modifier.align(Alignment.Center),
                animation,
                listOf(
                    AnimationSegment("wiggle", { }, FrameRange(22, 16, 50)),
                    AnimationSegment("snap", { }, FrameRange(1, 78, 80)),
                    AnimationSegment("clap", { }, FrameRange(2, 27, 50))
                )
            )
        }
    }
}

/**
 * A shadowed navigation bar whose items come from CharityNavigationItems for a fixed list of
 * destinations.
 */
@Composable
fun BottomNavBar(
    modifier: Modifier = Modifier,
    navController: NavHostController
) {
    // Exactly two destinations are passed, and their order here is the order handed to
    // CharityNavigationItems.
    val destinations = listOf(InventoryDestination, HistoryDestination)
    NavigationBar(
        modifier = modifier.shadow(3.dp),
        containerColor = colorResource(2131100605)
    ) {
        CharityNavigationItems(navController, destinations, modifier)
    }
}

/**
 * Lays out the whole checkout sheet in one scrolling column. Which sections appear depends on
 * isParcel, the price, the payment method and the two notice flags; the quantity, address and
 * reserve actions are passed straight through to ReserveBar.
 */
@Composable
fun OrderSummary(
    orderConfiguration: PriceSpecification?,
    quantity: Int,
    orderPrice: Price?,
    pickupInterval: PickupInterval?,
    itemLogoUrl: String?,
    itemName: String?,
    termsUrl: String?,
    dismiss: () -> Unit,
    maxQuantity: Int,
    addQuantity: () -> Unit,
    removeQuantity: () -> Unit,
    onLinkClick: (String) -> Unit,
    openPaymentOptionsSheet: () -> Unit,
    onReserveClick: () -> Unit,
    onAddAddressClick: () -> Unit,
    onEditAddressClick: () -> Unit,
    paymentMethods: PaymentMethods?,
    useVoucher: (Boolean) -> Unit,
    isVoucherApplied: Boolean,
    isParcel: Boolean,
    parcelImageUrl: String?,
    deliveryType: String?,
    deliveryEstimate: String?,
    selectedAddress: UserAddress?,
    addressLabel: String?,
    showReservationNotice: Boolean,
    showPaymentNotice: Boolean,
    isPaymentLoading: Boolean,
    parcelName: String,
    coordinates: MutableState<LayoutCoordinates?>,
    isReserveBtnVisible: MutableState<Boolean>,
    showTooltip: () -> Unit
) {
    // A single vertical scroll covers every section, ReserveBar included, so on a short screen the
    // reserve controls scroll along with the rest.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        // Parcel orders show delivery and address details, while other orders show the pickup
        // window header; the two are never shown together.
        if (isParcel) {
            ParcelAddressSection(
                parcelImageUrl,
                parcelName,
                toDeliveryOption(deliveryType),
                deliveryEstimate,
                selectedAddress,
                addressLabel,
                dismiss,
                onEditAddressClick,
                onAddAddressClick
            )
        } else {
            // A null logo URL becomes an empty string because PickupIntervalSheet takes a non-null
            // String; onSuccess keeps its default of true, so the date and time row is shown.
            PickupIntervalSheet(
                interval = pickupInterval,
                itemLogoUrl = itemLogoUrl ?: "",
                s = itemName,
                onDismiss = dismiss
            )
        }
        PaymentMethodSection(paymentMethods, openPaymentOptionsSheet, isPaymentLoading)
        // The voucher section needs a known price that is not exactly 0.0, so free orders and
        // orders with no price skip both the spacer and the voucher row.
        if (orderPrice != null) {
            if (orderPrice.value != 0.0) {
                // The price is formatted here and handed over as text, so VoucherSection receives
                // only the finished string.
                val formattedPrice = formatPrice(orderPrice, 1)
                Spacer(modifier = Modifier.size(16.dp))
                // True only when the selected payment method's type is VOUCHER; with no payment
                // methods loaded the safe call yields null, which compares as false.
                val isPaymentMethodVoucher = paymentMethods?.paymentType == PaymentType.VOUCHER
                VoucherSection(
                    formattedPrice,
                    useVoucher,
                    isVoucherApplied,
                    isPaymentMethodVoucher,
                    coordinates,
                    showTooltip
                )
            }
        }
        if (showReservationNotice) {
            Spacer(modifier = Modifier.size(16.dp))
            ReservationNotice()
        }
        if (showPaymentNotice) {
            Spacer(modifier = Modifier.size(16.dp))
            PaymentNotice()
        }
        PriceSpecificationView(orderConfiguration)
        // isParcel goes into the isLoading parameter, which p passes on to LinkText as loading, so
        // parcel orders take LinkText's first branch.
        p(
            code = termsUrl,
            isLoading = isParcel,
            onLinkClick = onLinkClick
        )
        // The address counts as missing only for parcel orders; pickup orders never need an
        // address, so this is false for them whatever selectedAddress holds.
        val isAddressMissing = isParcel && selectedAddress == null
        ReserveBar(
            { addQuantity() },
            { removeQuantity() },
            onReserveClick,
            quantity,
            maxQuantity,
            isAddressMissing,
            isParcel,
            isReserveBtnVisible
        )
    }
}

/**
 * A fixed-height header panel with a close icon and, when isToShowLastItem is true, a back icon,
 * above the centred question and answer text.
 */
@Composable
fun FaqDetailScreen(
    modifier: Modifier = Modifier,
    isToShowLastItem: Boolean,
    question: String,
    details: String,
    previousPage: () -> Unit,
    onClose: () -> Unit
) {
    // requiredHeight fixes the panel at 260.dp whatever the parent offers, so long question or
    // detail text has to fit inside that height.
    Column(
        modifier = modifier
            .background(AppColors.surfaceLight)
            .statusBarsPadding()
            .fillMaxWidth()
            .requiredHeight(260.dp)
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The back icon appears only when isToShowLastItem is true and calls previousPage; the
            // close icon below appears in every case.
            if (isToShowLastItem) {
                Image(
                    painter = painterResource(2131231623),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp)
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { previousPage() }
                        }
                        .align(Alignment.TopStart),
                    colorFilter = ColorFilter.tint(AppColors.accent)
                )
            }
            // Both icons use composed clickables with no indication, so taps give no ripple; the
            // icons are aligned to opposite top corners of the same Box.
            Image(
                painter = painterResource(2131231649),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { onClose() }
                    }
                    .align(Alignment.TopEnd),
                colorFilter = ColorFilter.tint(AppColors.accent)
            )
        }
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = question,
                modifier = Modifier.padding(start = 40.dp, end = 40.dp, bottom = 8.dp),
                style = AppTextStyles.title.copy(
                    color = AppColors.textDark,
                    textAlign = TextAlign.Center
                )
            )
            Text(
                text = details,
                modifier = Modifier.padding(start = 40.dp, top = 8.dp, end = 40.dp),
                style = AppTypography.bodyLight.copy(textAlign = TextAlign.Center)
            )
        }
    }
}

/**
 * Builds one line of text in which a single range is underlined, coloured and, when text is
 * non-null, tagged with the URL annotation that the click handler reads.
 */
@Composable
fun LinkText(
    text: String?,
    loading: Boolean,
    onLinkClick: (String) -> Unit
) {
    // Both branches have to produce three values: the full plain text plus the start and end of
    // the link range inside it.
    val annotatedText = buildAnnotatedString {
        var fullLinkText: String
        var linkStart: Int
        var linkEnd: Int
        // This branch starts from an HTML template; the other builds the sentence from two plain
        // string resources.
        if (loading) {
            val template = stringResource(2132018404)
            // The template receives the wrapped text and a closing tag as its two format
            // arguments, so the link markup is finished only after formatting.
            val html = String.format(template, text?.let { it.wrapInHrefAnchor() }, "</a>")
            // Converting the HTML to a Spanned turns the anchor into a URLSpan, whose bounds give
            // the link's position in the displayed text.
            val linkSpannable = SpannableString(html.toSpanned())
            // With no URLSpan found, the text stays empty and both bounds stay 0, so an empty
            // string with an empty styled range is appended.
            val spans = linkSpannable.getSpans(0, linkSpannable.length, URLSpan::class.java)
            fullLinkText = ""
            linkStart = 0
            linkEnd = 0
            // The link span is replaced by a styled, annotated range of the plain text
            for (linkSpan in spans) {
                linkStart = linkSpannable.getSpanStart(linkSpan)
                linkEnd = linkSpannable.getSpanEnd(linkSpan)
                linkSpannable.removeSpan(linkSpan)
                // When several spans exist, each pass overwrites the bounds, so only the last
                // span's range is styled and annotated.
                fullLinkText = linkSpannable.toString()
            }
        } else {
            // The link word is formatted into the sentence resource and then found again by
            // position, so the styled range covers the first place it occurs.
            val linkWord = stringResource(2132017492)
            fullLinkText = stringResource(2132017491, linkWord)
            linkStart = fullLinkText.indexOf(linkWord)
            // The end is start plus the word's length: if the sentence is "Read terms" and the
            // word is "terms", indexOf gives 5 and the range is 5 to 10.
            linkEnd = linkWord.length + linkStart
        }
        append(fullLinkText)
        addStyle(
            SpanStyle(color = AppColors.accent, textDecoration = TextDecoration.Underline),
            linkStart,
            linkEnd
        )
        // Without a URL the range is still styled, but no annotation is added, so tapping it calls
        // nothing.
        if (text != null) {
            addStringAnnotation("URL", text, linkStart, linkEnd)
        }
    }
    val linkStyle = AppTypography.caption.copy(textAlign = TextAlign.Center)
    // The click handler looks for URL annotations covering the tapped character offset and
    // forwards the first one's URL; taps outside the range find none and are ignored.
    ClickableText(
        text = annotatedText,
        style = linkStyle,
        onClick = { offset ->
            annotatedText.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
                onLinkClick(it.item)
            }
        }
    )
}

/**
 * A row with a circular product image, the product name and optional measurement, and the
 * product's quantity on the right.
 */
@Composable
fun ProductRow(
    modifier: Modifier = Modifier,
    product: Product
) {
    Row(
        modifier = modifier.padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(
            modifier = Modifier.size(50.dp),
            shape = CircleShape,
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
        ) {
            ProductImage(product)
        }
        // weight(1f) gives the text column all the width left after the fixed 50.dp image and the
        // quantity, which lets long names ellipsize instead of pushing the quantity off the row.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(50.dp)
                .weight(1f),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = product.name,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.body
            )
            product.measurement?.let { measurement ->
                Text(
                    text = measurement,
                    modifier = Modifier.fillMaxWidth(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.caption
                )
            }
        }
        // The quantity is passed as the format argument of a string resource, so the resource text
        // decides how it reads.
        Text(
            text = stringResource(2132017343, product.quantity),
            style = AppTypography.bodyBold
        )
    }
}

/**
 * Shows a charity item's store header, pickup window and street address over a decorative
 * background image, and reports taps on the address row.
 */
@Composable
fun CharityItemCard(
    modifier: Modifier = Modifier,
    item: CharityItem,
    onAddressClick: (String?) -> Unit
) {
    Box(
        modifier = modifier
            .background(AppColors.charityBackground)
            .padding(bottom = 24.dp)
    ) {
        // The negative offset moves the image up and to the left of the Box's top start, so part
        // of it draws outside the card's own bounds.
        Image(
            painter = painterResource(2131231035),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .width(292.dp)
                .height(204.dp)
                .offset((-50).dp, (-12).dp)
        )
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(top = 64.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
            ) {
                RemoteImage(
                    item.store.logoPicture.currentUrl,
                    Modifier
                        .width(65.dp)
                        .height(65.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically),
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {
                    Text(
                        text = stringResource(2132017334),
                        modifier = Modifier.wrapContentWidth(),
                        style = AppTypography.caption
                    )
                    // A missing store name becomes an empty string, so the row keeps its layout
                    // with a blank line.
                    val storeName = item.store.storeNameAndBranch ?: ""
                    Text(
                        text = storeName,
                        modifier = Modifier.wrapContentWidth(),
                        style = AppTypography.headingSmall
                    )
                }
            }
            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Image(
                    painter = painterResource(2131231647),
                    contentDescription = null,
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp),
                    colorFilter = ColorFilter.tint(AppColors.secondaryText)
                )
                val contactInfo = pickupWindowText(item)
                Text(
                    text = contactInfo,
                    modifier = Modifier
                        .padding(start = 8.dp, top = 2.dp)
                        .wrapContentWidth(),
                    style = AppTypography.body
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .composed {
                        // The whole address row is clickable, not just the text, and the callback
                        // receives the street address even when it is null.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            onAddressClick(item.pickupLocation.address.streetAddress)
                        }
                    }
            ) {
                Image(
                    painter = painterResource(2131231264),
                    contentDescription = null,
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp),
                    colorFilter = ColorFilter.tint(AppColors.secondaryText)
                )
                // The address is shown underlined to mark it as the tap target; a null address
                // shows as empty text.
                val streetAddress = item.pickupLocation.address.streetAddress
                Text(
                    text = streetAddress ?: "",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 2.dp)
                        .wrapContentWidth(),
                    textDecoration = TextDecoration.Underline,
                    style = AppTypography.body
                )
            }
        }
    }
}

/**
 * Collects loading, item and error state from the view model and picks among a full-screen loader,
 * the item details, or the details with a loader over them.
 */
@Composable
fun InventoryScreen(
    viewModel: CharityItemViewModel,
    onInventoryClick: (CharityItem) -> Unit,
    onBackPressed: () -> Unit
) {
    val context = LocalContext.current

    // collectAsState makes the screen recompose on each new value of these flows.
    val isLoading = viewModel.isLoading.collectAsState().value
    val charityItem = viewModel.charityItem.collectAsState().value

    // A stored error shows the toast once each time the error changes, and the screen still shows
    // any loaded data.
    val hasError = viewModel.hasError.collectAsState().value
    val errorText = stringResource(2132018110)
    LaunchedEffect(hasError) {
        if (hasError != null) {
            Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
        }
    }
    // The full-screen loader appears only while nothing is loaded yet; once an item exists, a
    // reload shows the details with an overlay instead, and when the screen is not loading and has
    // no item it draws nothing.
    if (isLoading && charityItem == null) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            LoadingOverlay()
        }
    } else if (charityItem != null) {
        // The link callback casts the context to Activity, so this screen needs an Activity as its
        // LocalContext; hand-over passes the item, the context and onBackPressed to the view
        // model.
        CharityItemDetails(
            Modifier.fillMaxSize(),
            charityItem,
            { viewModel.onHandOver(charityItem, context, onBackPressed) },
            { url: String -> openLink(context as Activity, url) },
            { onInventoryClick(charityItem) },
            onBackPressed
        )
        // Drawn after the details, so the overlay sits over them while a reload is running.
        if (isLoading) {
            LoadingOverlay()
        }
    }
}

/**
 * A rounded chip showing a count through a plural string resource.
 */
@Composable
fun ItemCountLabel(modifier: Modifier = Modifier, count: Int) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(14))
            .background(AppColors.chipBackground)
            .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        // count is passed twice: first to choose the plural form, then as the format argument that
        // fills in the number.
        Text(
            text = pluralStringResource(2131886087, count, count),
            color = AppColors.accent,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.label
        )
    }
}

/**
 * A full-width tappable row showing an address, a caption under it, a chevron at the end and a
 * divider below.
 */
@Composable
fun AddressRow(address: String, onClick: () -> Unit) {
    // The clickable sits on the outer Column, so the divider under the row is part of the tap area
    // too.
    Column(
        modifier = Modifier.clickable { onClick() }
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(end = 16.dp)
            ) {
                Row {
                    Image(
                        painter = painterResource(2131231264),
                        contentDescription = null,
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp)
                    )
                    Text(
                        text = address,
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .wrapContentWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.bodySemiBold
                    )
                }
                Text(
                    text = stringResource(2132018129),
                    modifier = Modifier
                        .padding(start = 20.dp, top = 4.dp)
                        .wrapContentWidth(),
                    style = AppTypography.caption
                )
            }
            // The icon is rotated by -90 degrees and held at the row's end while the text column
            // is held at the start.
            Image(
                painter = painterResource(2131231083),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .width(24.dp)
                    .height(24.dp)
                    .rotate(-90.0f)
            )
        }
        HorizontalDivider(color = AppColors.divider)
    }
}

/**
 * Shows a flash-sale title and description, up to two date labels from the scroll helpers, and a
 * bottom divider.
 */
@Composable
fun FlashSaleCard(modifier: Modifier = Modifier, item: SeltaRiaItem) {
    val startDateStr = flashSaleStartLabel(LocalContext.current, item)
    val endDateStr = flashSaleEndLabel(LocalContext.current, item)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentWidth()
    ) {
        Text(
            text = stringResource(2132018101),
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = AppTypography.headingLarge
        )
        // A null or blank description becomes an empty string, so the Text is always drawn and
        // keeps its padding.
        val description = item.information.description?.takeIf { it.isNotBlank() } ?: ""
        Text(
            text = description,
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .wrapContentWidth(),
            style = AppTypography.body
        )
        // The label row is composed only when at least one label exists, so a sale with neither
        // label adds no empty row.
        if (startDateStr != null || endDateStr != null) {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
            ) {
                if (startDateStr != null) {
                    Text(
                        text = startDateStr,
                        modifier = Modifier
                            .wrapContentWidth()
                            .background(AppColors.surfaceLight, RoundedCornerShape(46))
                            .padding(horizontal = 8.dp),
                        style = AppTypography.label
                    )
                    // The 8.dp gap follows the start label only, so an end label on its own starts
                    // flush at the row's padding.
                    Spacer(modifier = Modifier.requiredWidth(8.dp))
                }
                if (endDateStr != null) {
                    Text(
                        text = endDateStr,
                        modifier = Modifier
                            .wrapContentWidth()
                            .background(AppColors.surfaceLight, RoundedCornerShape(46))
                            .padding(horizontal = 8.dp),
                        style = AppTypography.label
                    )
                }
            }
        }
        HorizontalDivider(
            modifier = Modifier.padding(top = 16.dp),
            color = AppColors.divider
        )
    }
}

/**
 * Header for an order: a dismiss icon, the item logo and name, and, when onSuccess is true, a day
 * chip and pickup time taken from the interval.
 */
@Composable
fun PickupIntervalSheet(
    interval: PickupInterval?,
    itemLogoUrl: String,
    s: String?,
    onSuccess: Boolean = true,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current

    Box {
        // Unlike the other icons in this file, this one has a content description and a Button
        // role, so it is announced as a button.
        Image(
            painter = painterResource(2131231203),
            contentDescription = stringResource(2132019343),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.dp, top = 16.dp)
                .clickable(role = Role.Button) { onDismiss() }
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 32.dp, end = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The same drawable is passed for both of RemoteImage's painter arguments, and the
            // image is clipped to a 48.dp circle.
            RemoteImageWithPlaceholder(
                itemLogoUrl,
                Modifier
                    .size(48.dp)
                    .clip(CircleShape),
                painterResource(2131231155),
                painterResource(2131231155),
                null
            )
            Spacer(modifier = Modifier.size(24.dp))
            Text(
                text = s ?: "",
                textAlign = TextAlign.Center,
                style = AppTypography.headingMedium
            )
            // onSuccess defaults to true; callers that pass false get only the logo, the name and
            // the divider.
            if (onSuccess) {
                Spacer(modifier = Modifier.size(24.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Today and tomorrow get fixed strings; any other start date goes through
                    // formatDay, and a null interval passes null to all three helpers.
                    val intervalText = if (isToday(interval?.intervalStart)) {
                        context.getString(2132017927)
                    } else if (isTomorrow(interval?.intervalStart)) {
                        context.getString(2132017928)
                    } else {
                        formatDay(interval?.intervalStart)
                    }
                    Text(
                        text = intervalText!!,
                        modifier = Modifier
                            .background(AppColors.surfaceLight, RoundedCornerShape(46))
                            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                        style = AppTypography.label
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    // The time text is worked out only when an interval exists; otherwise an empty
                    // Text keeps its place in the row.
                    val pickupTime = if (interval != null) formatPickupTime(context, interval) else null
                    Text(
                        text = pickupTime ?: "",
                        style = AppTypography.body
                    )
                }
            }
            Spacer(modifier = Modifier.size(24.dp))
            Divider(Modifier.fillMaxWidth(), 1.dp, AppColors.divider)
        }
    }
}

/**
 * A clickable card that hands meals saved, CO2 data, four resolved strings and two remembered text
 * states to CO2SavedContent.
 */
@Composable
fun MyProfile(
    modifier: Modifier = Modifier,
    mealsSaved: Int,
    saved: ProfilePageCO2Saved?,
    onClick: () -> Unit
) {
    // The two remembered states are owned here and survive recomposition, so CO2SavedContent can
    // write values into them that persist between frames.
    val firstValue = remember { mutableStateOf("") }
    val secondValue = remember { mutableStateOf("") }
    val title = stringResource(2132019032)
    val firstLabel = stringResource(2132019030)
    val secondLabel = stringResource(2132019031)
    val footer = stringResource(2132019034)
    // The card's clickable is built inside composed with no indication, so a tap anywhere on the
    // card calls onClick without a ripple.
    Card(
        modifier = modifier.composed {
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick() }
        },
        shape = RoundedCornerShape(8),
        colors = CardDefaults.cardColors(containerColor = AppColors.screenBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        CO2SavedContent(mealsSaved, saved, title, firstLabel, secondLabel, footer, firstValue, secondValue)
    }
}

/**
 * Wires the activity feed into a Scaffold whose top bar collapses as the content scrolls.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivityScaffold(
    modifier: Modifier = Modifier,
    activity: Activity = LocalContext.current as Activity,
    viewModel: ActivityFeedViewModel
) {
    // The State object itself is passed on rather than its value, so ActivityContent reads the
    // feed state.
    val messageState = viewModel.state.collectAsState()
    // The scroll behavior is attached to the Scaffold through nestedScroll and given to the top
    // bar, which connects content scrolling to the bar's collapse.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { ActivityTopBar(scrollBehavior, activity) },
        containerColor = AppColors.screenBackground,
        content = { ActivityContent(messageState, activity) }
    )
}

/**
 * Adds an 8.dp gap, then a LinkText in a column padded 24.dp on each side, passing code as the
 * link text and isLoading as its loading flag.
 */
@Composable
fun p(
    code: String?,
    isLoading: Boolean,
    onLinkClick: (String) -> Unit
) {
    Spacer(modifier = Modifier.size(8.dp))
    Column(
        modifier = Modifier.padding(horizontal = 24.dp)
    ) {
        // The parameters are forwarded unchanged, so the branch that LinkText takes is chosen by
        // whatever the caller passes as isLoading.
        LinkText(
            text = code,
            loading = isLoading,
            onLinkClick = onLinkClick
        )
    }
}

/**
 * Writes the value only when it is non-null, so a null leaves an existing key untouched rather
 * than removing or overwriting it.
 */
@Throws(JSONException::class)
fun putIfNotNull(
    destination: JSONObject,
    key: String,
    value: Any?
) {
    if (value != null) {
        destination.put(key, value)
    }
}

/**
 * Collects the ints from every array held in the object into one set, removing duplicates:
 * {"a":[1,2],"b":[2,3]} gives {1,2,3}.
 */
@Throws(JSONException::class)
fun flattenIntArrays(container: JSONObject): Set<Int> {
    val result = ArrayList<Int>()
    // keys() walks the object's top-level names, and getJSONArray throws JSONException when any
    // one of them holds something other than an array.
    val keys = container.keys()

    while (keys.hasNext()) {
        // toIntArray turns elements that cannot be read as ints into 0, so such entries add 0 to
        // the set.
        val array = container.getJSONArray(keys.next())
        val intArray = toIntArray(array)
        for (value in intArray) {
            result.add(value)
        }
    }

    // toSet keeps the first-seen order of the values while dropping repeats.
    return result.toSet()
}

/**
 * Plain equality on two ints; describeMode uses it to compare each candidate code.
 */
fun isEqual(mode: Int, operationMode: Int): Boolean {
    return mode == operationMode
}

/**
 * Derives a PKCE S256 code challenge: the URL-safe Base64 of the SHA-256 digest of the verifier's
 * ASCII bytes, without padding or line breaks.
 */
fun codeChallenge(codeVerifier: String): String {
    // A verifier that fails the format check throws at once, before any hashing is done.
    if (isValidCodeVerifier(codeVerifier)) {
        try {
            // The check has already limited the verifier to ASCII characters, so encoding as
            // US-ASCII loses nothing.
            val verifierBytes = codeVerifier.toByteArray(Charsets.US_ASCII)
            val messageDigest = MessageDigest.getInstance("SHA-256").apply {
                update(verifierBytes, 0, verifierBytes.size)
            }
            val digestBytes = messageDigest.digest()
            // SHA-256 gives 32 bytes, which encode to 43 characters once the padding is dropped;
            // NO_WRAP keeps the result on one line.
            return Base64.encodeToString(digestBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (ex: Exception) {
            // Every failure in hashing or encoding is rethrown as FacebookException wrapping the
            // cause, so callers deal with one exception type.
            throw FacebookException(ex)
        }
    } else {
        throw FacebookException("Invalid Code Verifier.")
    }
}

/**
 * Returns an empty string when the "error" key is absent, so callers get a String back in every
 * case.
 */
@Throws(JSONException::class)
fun getErrorString(response: JSONObject): String {
    return if (response.has("error")) response.getString("error") else ""
}

/**
 * Accepts only verifiers of 43 to 128 characters made up entirely of letters, digits, '-', '.',
 * '_' and '~'.
 */
fun isValidCodeVerifier(codeVerifier: String?): Boolean {
    val pattern = Regex("^[-._~A-Za-z0-9]+\$")
    // Null and empty inputs are rejected here before the length check; an empty string would fail
    // the range test anyway.
    if (codeVerifier != null && codeVerifier.isNotEmpty()) {
        val length = codeVerifier.length
        // The range is inclusive, so 42 characters fail and 43 pass as long as every character
        // matches the pattern.
        if (length in 43..128) {
            return pattern.matches(codeVerifier)
        }
    }
    return false
}

/**
 * Returns null when the key is absent; when the key is present but does not hold an object,
 * getJSONObject throws JSONException.
 */
@Throws(JSONException::class)
fun getOptionalJsonObject(container: JSONObject, key: String): JSONObject? {
    return if (container.has(key)) container.getJSONObject(key) else null
}

/**
 * The comparison is case-sensitive, so only exactly "GET" and "HEAD" return false, and "get"
 * counts as a method with a body.
 */
fun isBodyMethod(method: String): Boolean {
    return method != "GET" && method != "HEAD"
}

/**
 * Takes the key before the container, the reverse of getOptionalJsonObject's argument order.
 */
@Throws(JSONException::class)
fun getOptionalString(key: String, container: JSONObject): String? {
    return if (container.has(key)) container.getString(key) else null
}

/**
 * Builds an AnalyticsEvent from one JSON object; every field except event_type is optional and
 * stays null when its key is absent.
 */
@Throws(JSONException::class)
fun parseEvent(json: JSONObject): AnalyticsEvent {
    val property = AnalyticsEvent()
    // event_type is the one required key: getString throws JSONException when it is missing, and
    // parseEvents then fails as a whole.
    property.eventType = json.getString("event_type")
    property.userId = getOptionalString("user_id", json)
    property.deviceId = getOptionalString("device_id", json)
    // Numeric fields are read only after a has check, so a missing key gives null, but a present
    // value that is not numeric throws.
    property.time = if (json.has("time")) json.getLong("time") else null
    // Each nested object is converted to a map with convertJSONObjectToHashMap and then copied
    // into a mutable map; a missing key leaves the property null.
    property.eventProperties = getOptionalJsonObject(json, "event_properties")?.let { source ->
        convertJSONObjectToHashMap(source).toMutableMap()
    }
    property.userProperties = getOptionalJsonObject(json, "user_properties")?.let { source ->
        convertJSONObjectToHashMap(source).toMutableMap()
    }
    property.groups = getOptionalJsonObject(json, "groups")?.let { source ->
        convertJSONObjectToHashMap(source).toMutableMap()
    }
    property.groupProperties = getOptionalJsonObject(json, "group_properties")?.let { source ->
        convertJSONObjectToHashMap(source).toMutableMap()
    }
    property.appVersion = getOptionalString("app_version", json)
    property.platform = getOptionalString("platform", json)
    property.osName = getOptionalString("os_name", json)
    property.osVersion = getOptionalString("os_version", json)
    property.deviceBrand = getOptionalString("device_brand", json)
    property.deviceManufacturer = getOptionalString("device_manufacturer", json)
    property.deviceModel = getOptionalString("device_model", json)
    property.carrier = getOptionalString("carrier", json)
    property.country = getOptionalString("country", json)
    property.region = getOptionalString("region", json)
    property.city = getOptionalString("city", json)
    property.dma = getOptionalString("dma", json)
    property.language = getOptionalString("language", json)
    // price, quantity and revenue follow the same has-then-get pattern, so a missing key gives
    // null rather than zero.
    property.price = if (json.has("price")) json.getDouble("price") else null
    property.quantity = if (json.has("quantity")) json.getInt("quantity") else null
    property.revenue = if (json.has("revenue")) json.getDouble("revenue") else null
    // productId and revenueType use camelCase keys, unlike the snake_case keys around them, so
    // only JSON written with these exact names fills them.
    property.productId = getOptionalString("productId", json)
    property.revenueType = getOptionalString("revenueType", json)
    property.locationLat = if (json.has("location_lat")) json.getDouble("location_lat") else null
    property.locationLng = if (json.has("location_lng")) json.getDouble("location_lng") else null
    property.ip = getOptionalString("ip", json)
    property.idfa = getOptionalString("idfa", json)
    property.idfv = getOptionalString("idfv", json)
    property.adid = getOptionalString("adid", json)
    property.androidId = getOptionalString("android_id", json)
    // optString with a null fallback gives null when the key is missing, just as getOptionalString
    // does for the neighbouring fields.
    property.androidAppSetId = json.optString("android_app_set_id", null)
    property.eventId = if (json.has("event_id")) json.getLong("event_id") else null
    property.sessionId = if (json.has("session_id")) json.getLong("session_id") else null
    property.insertId = getOptionalString("insert_id", json)
    // Reads library with the same has-then-getString check that getOptionalString uses.
    property.library = if (json.has("library")) json.getString("library") else null
    property.partnerId = getOptionalString("partner_id", json)
    // The plan object must be an object when present, or getJSONObject throws; each of its four
    // fields falls back to null on its own.
    property.plan = if (json.has("plan")) {
        val major = json.getJSONObject("plan")
        EventPlan(
            major.optString("branch", null),
            major.optString("source", null),
            major.optString("version", null),
            major.optString("versionId", null)
        )
    } else {
        null
    }
    // Read in the same way as plan: the nested object is required to be an object, and each of its
    // two fields is optional.
    property.ingestionMetadata = if (json.has("ingestion_metadata")) {
        val major = json.getJSONObject("ingestion_metadata")
        IngestionMetadata(
            major.optString("source_name", null),
            major.optString("source_version", null)
        )
    } else {
        null
    }
    return property
}
