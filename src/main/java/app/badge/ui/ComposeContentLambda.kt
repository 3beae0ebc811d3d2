/*
 * Defines one three-argument function object whose behaviour depends entirely on caseIndex and
 * whose single piece of data is payload. invoke casts its three arguments by case and hands them
 * to one of three helpers or handles them inline. Cases 2, 3, 5, 6, 13, 14 and 19 go to
 * composedModifier, cases 10, 11, 12 and 20 go to cardContent, and cases 0, 1 and 4 go to measure.
 * Case 5 and case 4 work as a pair: case 5 builds and updates an L0_2 cache and wraps it in a new
 * instance with caseIndex 4, whose measure step reads the cached packed size. Each branch casts
 * payload to the type it expects, so a caseIndex paired with a payload of another type fails with
 * ClassCastException on its first call.
 */
package app.badge.ui

import B.o0_2
import F.r0_2
import N.L0_2
import N.y0_2
import R.A2_2
import R.B2_2
import R.K1_2
import R.f3_2
import R.y2_2
import T.N0_2
import T.U0_2
import T.W0_2
import T.n1_2
import T.q1_2
import android.app.DatePickerDialog
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.activities.demographics.thanks.DemographicsThanksFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.orderview.manufacture.AlmeZaActivity
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment
import com.app.tgtg.model.remote.badge.BadgeButton
import com.app.tgtg.model.remote.badge.BadgeCollection
import com.app.tgtg.model.remote.badge.BadgeUserStatus
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.user.response.charity.Product
import com.app.tgtg.model.remote.voucher.CountryBasedVoucher
import components.CardComponents
import components.TextStyling
import app.images.RemoteImages
import kotlin.jvm.internal.Lambda
import navigation.openPreference
import app.typography.AppColors
import theme.AppTextStyles
import app.typography.AppTypography
import app.tracking.EventParam
import app.tracking.TrackingEvent
import app.badge.ui.C_2
import app.badge.ui.N_2
import app.badge.ui.w_2

/**
 * Passing 3 to Lambda matches the three parameters of invoke. Instances hold no mutable state of
 * their own; anything that changes lives in payload or in what composer returns.
 */
class ComposeContentLambda(
    @JvmField val payload: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns the modifier for the composed-modifier cases. Branches 2 and 3 hand back a wrapper
     * around payload that is kept while payload stays the same. Branch 5 returns a layout modifier
     * driven by a text-size cache, branch 6 combines an offset and a callback with the given
     * modifier, and the remaining branches attach a handler built from payload through foundation
     * a_2.i.
     */
    fun composedModifier(modifier: f0.o_2, composer: T.m_2): f0.o_2 {
        // Each keep-or-rebuild step below compares a slot value by identity with this marker, and
        // a match forces a new value to be built and stored with f0.
        val empty = T.l_2.a
        // Used only when the span style has no synthesis value of its own.
        val defaultSynthesis = 1
        val data = payload
        when (caseIndex) {
            // Expects payload to be a (Float) -> Float function.
            2 -> {
                val composerImpl = composer as T.r_2
                composerImpl.U(-1608161351)
                @Suppress("UNCHECKED_CAST")
                val function = data as (Float) -> Float
                composerImpl.U(1157296644)
                val changed = composerImpl.g(function)
                var remembered = composerImpl.K()
                // A new F.w_2 is built and stored with f0 only when g(function) is true or K()
                // returned the marker. Otherwise the earlier wrapper is returned again, so callers
                // keep one instance for as long as the function stays the same.
                if (changed || remembered === empty) {
                    remembered = F.w_2(function)
                    composerImpl.f0(remembered)
                }
                composerImpl.t(false)
                val result = remembered as F.w_2
                composerImpl.t(false)
                return result
            }

            // Same keep-or-rebuild pattern as branch 2, but payload is an r0_2 and the kept value
            // is an F.M_2.
            3 -> {
                val composerImpl = composer as T.r_2
                composerImpl.U(-1415685722)
                val state = data as r0_2
                composerImpl.U(1157296644)
                val changed = composerImpl.g(state)
                var remembered = composerImpl.K()
                if (changed || remembered === empty) {
                    remembered = F.M_2(state)
                    composerImpl.f0(remembered)
                }
                composerImpl.t(false)
                val result = remembered as F.M_2
                composerImpl.t(false)
                return result
            }

            // Reads density, font resolver and layout direction through m, then derives a style
            // from payload and layout direction and a typeface from that style. All of these go
            // into one L0_2 cache whose f field is computed by y0_2.b. The returned modifier
            // carries the cache into a caseIndex 4 instance, whose measure clamps constraints to
            // cache.f.
            5 -> {
                val composerImpl = composer as T.r_2
                composerImpl.U(1582736677)
                val density = composerImpl.m(B0.r0_2.e) as T0.b_2
                val fontFamilyResolver = composerImpl.m(B0.r0_2.h) as M0.r_2
                val layoutDirection = composerImpl.m(B0.r0_2.k) as T0.l_2
                val textStyle = data as H0.E_2
                composerImpl.U(511388516)
                // Kotlin's infix or on Booleans does not short-circuit, so both g calls run on
                // every pass. With || the second call would be skipped whenever the first returned
                // true.
                val styleChanged = composerImpl.g(textStyle) or composerImpl.g(layoutDirection)
                var resolvedStyleSlot = composerImpl.K()
                if (styleChanged || resolvedStyleSlot === empty) {
                    // The derived style is rebuilt only when textStyle or layoutDirection changed,
                    // or on the first pass.
                    resolvedStyleSlot = T.t_2.c0(textStyle, layoutDirection)
                    composerImpl.f0(resolvedStyleSlot)
                }
                composerImpl.t(false)
                val resolvedStyle = resolvedStyleSlot as H0.E_2
                composerImpl.U(511388516)
                // Again uses or, so g runs on both the resolver and the derived style every time.
                val fontChanged = composerImpl.g(fontFamilyResolver) or composerImpl.g(resolvedStyle)
                var typefaceSlot = composerImpl.K()
                if (fontChanged || typefaceSlot === empty) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    // Missing attributes fall back: a null weight becomes M0.D_2.e, a null style 0
                    // and a null synthesis defaultSynthesis. For example, a span style with only a
                    // font family set resolves with M0.D_2.e, 0 and 1.
                    val fontWeight = if (weight == null) M0.D_2.e else weight
                    val style = spanStyle.d
                    val fontStyle = if (style != null) style.a else 0
                    val synthesis = spanStyle.e
                    val fontSynthesis = if (synthesis != null) synthesis.a else defaultSynthesis
                    typefaceSlot = (fontFamilyResolver as M0.t_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                    composerImpl.f0(typefaceSlot)
                }
                composerImpl.t(false)
                val typeface = typefaceSlot as n1_2
                composerImpl.U(-492369756)
                // This slot has no key check, so one L0_2 instance is built on the first pass only
                // and its fields are then updated in place. On that first pass d holds the raw
                // textStyle, so if the derived style is not equal to it, the check below rewrites
                // the cache straight away.
                var cacheSlot = composerImpl.K()
                if (cacheSlot === empty) {
                    val initialTypeface = typeface.value
                    val newCache = L0_2()
                    cacheSlot = newCache
                    newCache.a = layoutDirection
                    newCache.b = density
                    newCache.c = fontFamilyResolver
                    newCache.d = textStyle
                    newCache.e = initialTypeface
                    newCache.f = y0_2.b(textStyle, density, fontFamilyResolver)
                    composerImpl.f0(cacheSlot)
                }
                composerImpl.t(false)
                val cache = cacheSlot as L0_2
                val typefaceValue = typeface.value
                // Recompute the minimum size only when one of its inputs changed
                if (layoutDirection !== cache.a || density != cache.b || fontFamilyResolver != cache.c
                    || resolvedStyle != cache.d || typefaceValue != cache.e
                ) {
                    // layoutDirection is compared by identity while the other inputs use equals.
                    // Any mismatch rewrites all five inputs together, so cache.f always matches
                    // the inputs it was computed from.
                    cache.a = layoutDirection
                    cache.b = density
                    cache.c = fontFamilyResolver
                    cache.d = resolvedStyle
                    cache.e = typefaceValue
                    cache.f = y0_2.b(resolvedStyle, density, fontFamilyResolver)
                }
                // Chains onto the bare f0.l_2.a rather than the incoming modifier. The new
                // caseIndex 4 instance holds this same cache object, so the in-place updates above
                // reach its measure step without building a new modifier.
                val result = androidx.compose.ui.layout.a_2.h(f0.l_2.a, ComposeContentLambda(cache, 4))
                composerImpl.t(false)
                return result
            }

            // Keeps one size state, created once from a9.a_2.Z with a zero T0.k_2 and never
            // re-keyed, and builds an offset provider from payload and that state. A P.Z_2
            // callback is rebuilt when the state or density changes, and both are passed through
            // o0_2 to rd.a_2.l together with the incoming modifier.
            6 -> {
                val composerImpl = composer as T.r_2
                composerImpl.U(1980580247)
                val density = composerImpl.m(B0.r0_2.e) as T0.b_2
                composerImpl.U(-492369756)
                var remembered = composerImpl.K()
                if (remembered === empty) {
                    remembered = a9.a_2.Z(T0.k_2(0L), q1_2.a)
                    composerImpl.f0(remembered)
                }
                composerImpl.t(false)
                val sizeState = remembered as T.h0_2
                val handleState = data as P.V_2
                // Built on every call rather than kept, because only the callback below goes
                // through the keep-or-rebuild step.
                val offsetProvider = B.V_2(6, handleState, sizeState)
                composerImpl.U(-753410549)
                // or keeps both g checks running; a change in either density or the size state
                // produces a new P.Z_2.
                val changed = composerImpl.g(sizeState) or composerImpl.g(density)
                var rememberedCallback = composerImpl.K()
                if (changed || rememberedCallback === empty) {
                    rememberedCallback = P.Z_2(density, sizeState, 1)
                    composerImpl.f0(rememberedCallback)
                }
                val function = rememberedCallback as Function1<*, *>
                composerImpl.t(false)
                val properties = o0_2(2, offsetProvider, function)
                val result = rd.a_2.l(modifier, B0.t_2.q, properties)
                composerImpl.t(false)
                return result
            }

            // The interaction source comes from p9.i_2.q under two fixed keys. When that returns
            // the empty marker, p9.i_2.m supplies one instead, and the handler passed to
            // foundation a_2.i wraps the DatePickerDialog payload in I0.u_2 with tag 22.
            13 -> {
                val composerImpl = composer as T.r_2
                val remembered = p9.i_2.q(composerImpl, 1587470550, 989922041)
                val interactionSource = (if (remembered === empty) p9.i_2.m(composerImpl) else remembered) as E.m_2
                composerImpl.t(false)
                val dialog = data as DatePickerDialog
                val result = androidx.compose.foundation.a_2.i(modifier, interactionSource, null, false, null,
                    I0.u_2(dialog, 22), 28)
                composerImpl.t(false)
                return result
            }

            // Same construction as branch 13, but payload must be a DemographicsThanksFragment and
            // the handler is X4.d_2 with tag 1.
            14 -> {
                val composerImpl = composer as T.r_2
                val remembered = p9.i_2.q(composerImpl, 1587470550, 989922041)
                val interactionSource = (if (remembered === empty) p9.i_2.m(composerImpl) else remembered) as E.m_2
                composerImpl.t(false)
                val fragment = data as DemographicsThanksFragment
                val result = androidx.compose.foundation.a_2.i(modifier, interactionSource, null, false, null,
                    X4.d_2(fragment, 1), 28)
                composerImpl.t(false)
                return result
            }

            else -> {
                // Reached by caseIndex 19 from invoke and by any value not listed above, so
                // payload must be a RatingThanksFragment in those cases; the handler is n6.e_2
                // with tag 1.
                val composerImpl = composer as T.r_2
                val remembered = p9.i_2.q(composerImpl, 1587470550, 989922041)
                val interactionSource = (if (remembered === empty) p9.i_2.m(composerImpl) else remembered) as E.m_2
                composerImpl.t(false)
                val fragment = data as RatingThanksFragment
                val result = androidx.compose.foundation.a_2.i(modifier, interactionSource, null, false, null,
                    n6.e_2(fragment, 1), 28)
                composerImpl.t(false)
                return result
            }
        }
    }

    /**
     * Emits the card layouts. Each layout block follows one sequence: a policy, the hash P, locals
     * from p(), a content wrapper from a_2.j, an applier check, X(), then o(constructor) when O is
     * set or i0() otherwise, then three setters and p9.i_2.D. Every such opening has a matching
     * p9.i_2.E further down. Adding or removing a block means keeping those openings and closings
     * paired and in order.
     */
    fun cardContent(scope: F.u_2, composer: T.m_2, changed: Int) {
        val horizontalAlignment = f0.a_2.m
        val boxAlignment = f0.a_2.e
        // Passed to every p9.i_2.D call in this method.
        val zero: Int = 0
        val verticalAlignment = f0.a_2.k
        val modifierCompanion = f0.l_2.a
        val data = payload
        when (caseIndex) {
            // Badge banner: image with badge count, status text, progress and trailing icon
            10 -> {
                // The early return happens before anything is emitted, so the skip path leaves no
                // partly built layout behind.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as T.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                // The same fill-width element sizes the outer row, the title text and the progress
                // bar.
                val fillMaxWidth: FillElement = androidx.compose.foundation.layout.d_2.a
                val rowModifier = androidx.compose.foundation.layout.c_2.p(
                    androidx.compose.foundation.layout.d_2.o(fillMaxWidth),
                    ra.e_2.s(2131166095, composer)
                )
                // Every value the banner shows comes from this detail: image URL, badge total,
                // status and progress.
                val detail = data as UserBadgeBannerDetail
                val composerImpl = composer as T.r_2
                composerImpl.U(693286680)
                val horizontalArrangement = F.i_2.a
                val rowVerticalAlignment = f0.a_2.j
                val rowPolicy = F.i0_2.a(horizontalArrangement, rowVerticalAlignment, composerImpl)
                composerImpl.U(-1323940314)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.p()
                val constructor = A0.k_2.b
                val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
                // Computed once and checked before each nested block, so a composer with the wrong
                // applier type fails at the outer row before any node is created.
                val validApplier = composerImpl.a is T.e_2
                if (!validApplier) {
                    T2.f_2.E0()
                    // With the wrong applier type, T2.f_2.E0() runs and emission stops with
                    // NullPointerException.
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = A0.k_2.e
                T.t_2.f0(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = A0.k_2.d
                T.t_2.f0(composerImpl, rowLocals, setLocals)
                val setHash = A0.k_2.f
                // The hash setter runs only when O is set or when K() differs from the current
                // hash, so unchanged nodes skip that write.
                if (composerImpl.O || composerImpl.K() != rowHash) {
                    p9.i_2.B(rowHash, composerImpl, rowHash, setHash)
                }
                // Everything emitted from here up to the last p9.i_2.E of this branch sits inside
                // the row, in this order: image box, text column, trailing icon.
                p9.i_2.D(composerImpl, rowContent, composerImpl, zero, 2058660585)
                composerImpl.U(733328855)
                val topStart = f0.a_2.a
                val boxPolicy = F.n_2.c(topStart, false, composerImpl)
                composerImpl.U(-1323940314)
                val boxHash = composerImpl.P
                val boxLocals = composerImpl.p()
                val boxContent = androidx.compose.ui.layout.a_2.j(modifierCompanion)
                if (!validApplier) {
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.i0()
                }
                T.t_2.f0(composerImpl, boxPolicy, setMeasurePolicy)
                T.t_2.f0(composerImpl, boxLocals, setLocals)
                if (composerImpl.O || composerImpl.K() != boxHash) {
                    p9.i_2.B(boxHash, composerImpl, boxHash, setHash)
                }
                p9.i_2.D(composerImpl, boxContent, composerImpl, zero, 2058660585)
                val boxScope = androidx.compose.foundation.layout.a_2.a
                // One value drives both dimensions, giving an 84 by 84 image aligned inside the
                // box by boxAlignment.
                val imageSize = 84f
                val imageModifier = boxScope.a(
                    androidx.compose.foundation.layout.d_2.m(
                        androidx.compose.foundation.layout.d_2.d(modifierCompanion, imageSize), imageSize
                    ), boxAlignment
                )
                RemoteImages.remoteImage(detail.imageUrl, imageModifier, y0.k_2.a, composerImpl, 1572912, 4024)
                val totalBadges = detail.totalBadges
                if (totalBadges != null) {
                    // A null total shows the image alone. A total of 1 also shows no circle,
                    // because the counter needs count >= 2.
                    val count = totalBadges.toInt()
                    composerImpl.U(1889626767)
                    if (count >= 2) {
                        // Circle with the number of further badges
                        val counterModifier = androidx.compose.foundation.a_2.e(
                            androidx.compose.ui.draw.a_2.b(
                                boxScope.a(
                                    androidx.compose.foundation.layout.d_2.p(modifierCompanion, null, 3),
                                    f0.a_2.i
                                ), M.g_2.a
                            ), AppColors.badgeCountBackground, l0.M_2.a
                        )
                        composerImpl.U(733328855)
                        val counterPolicy = F.n_2.c(topStart, false, composerImpl)
                        composerImpl.U(-1323940314)
                        val counterHash = composerImpl.P
                        val counterLocals = composerImpl.p()
                        val counterContent = androidx.compose.ui.layout.a_2.j(counterModifier)
                        if (!validApplier) {
                            T2.f_2.E0()
                            throw NullPointerException()
                        }
                        composerImpl.X()
                        if (composerImpl.O) {
                            composerImpl.o(constructor)
                        } else {
                            composerImpl.i0()
                        }
                        T.t_2.f0(composerImpl, counterPolicy, setMeasurePolicy)
                        T.t_2.f0(composerImpl, counterLocals, setLocals)
                        if (composerImpl.O || composerImpl.K() != counterHash) {
                            p9.i_2.B(counterHash, composerImpl, counterHash, setHash)
                        }
                        p9.i_2.D(composerImpl, counterContent, composerImpl, zero, 2058660585)
                        val counterTextModifier = androidx.compose.foundation.layout.c_2.p(
                            modifierCompanion,
                            ra.e_2.s(2131166104, composerImpl)
                        )
                        // Shows how many badges lie beyond the pictured one. For example,
                        // totalBadges 5 builds the text from "+" and 4.
                        val counterText = com.google.android.gms.internal.measurement.L0_2.h("+", count - 1)
                        val counterTypography = AppTypography.badgeCount
                        f3_2.b(counterText, counterTextModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null,
                            H0.E_2.a(3, 16744446, AppColors.badgeCountText, 0L, 0L, 0L, null, counterTypography, null, null,
                                null, null), composerImpl,
                            0, 0, 65532)
                        p9.i_2.E(composerImpl, false, true, false, false)
                    }
                    composerImpl.t(false)
                }
                p9.i_2.E(composerImpl, false, true, false, false)
                if (!(1.0f > 0.0)) {
                    val message = org.bouncycastle.asn1.a_2.g("invalid weight ", 1.0f, "; must be greater than zero")
                    throw IllegalArgumentException(message.toString())
                }
                // A weight of 1 with fill set makes the column take the width left over after the
                // image box and the trailing icon.
                val textColumnModifier = androidx.compose.foundation.layout.c_2.r(
                    LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                        .c(VerticalAlignElement(verticalAlignment)),
                    ra.e_2.s(2131166095, composerImpl),
                    0.0f, 2
                )
                composerImpl.U(-483455358)
                val columnPolicy = F.t_2.a(F.i_2.c, horizontalAlignment, composerImpl)
                composerImpl.U(-1323940314)
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.p()
                val columnContent = androidx.compose.ui.layout.a_2.j(textColumnModifier)
                if (!validApplier) {
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.i0()
                }
                T.t_2.f0(composerImpl, columnPolicy, setMeasurePolicy)
                T.t_2.f0(composerImpl, columnLocals, setLocals)
                if (composerImpl.O || composerImpl.K() != columnHash) {
                    p9.i_2.B(columnHash, composerImpl, columnHash, setHash)
                }
                p9.i_2.D(composerImpl, columnContent, composerImpl, zero, 2058660585)
                // The title depends on status. ACCOMPLISHED uses the plural resource with the
                // badge total as quantity, IN_PROGRESS uses a plain string, and any other value,
                // null included, reaches the else branch and throws NoWhenBranchMatchedException.
                val badgeUserStatus = detail.badgeUserStatus
                val title: String?
                when (badgeUserStatus) {
                    BadgeUserStatus.ACCOMPLISHED -> {
                        composerImpl.U(-1549622815)
                        val accomplishedCount = detail.totalBadges
                        composerImpl.U(1889676196)
                        var text: String?
                        if (accomplishedCount == null) {
                            text = null
                        } else {
                            val countValue = accomplishedCount.toInt()
                            // The quantity selects the plural form and is also passed as a format
                            // argument. For example, totalBadges 3 calls W with quantity 3.
                            text = T.t_2.W(2131886080, countValue, arrayOf<Any>("%1\$s", "%2\$s", countValue), composerImpl)
                        }
                        composerImpl.t(false)
                        // A null total falls back to quantity 1, so an accomplished banner always
                        // gets a title.
                        if (text == null) {
                            text = T.t_2.W(2131886080, 1, arrayOf<Any>("%1\$s", "%2\$s", 1), composerImpl)
                        }
                        composerImpl.t(false)
                        title = text
                    }

                    // The string comes from p9.i_2.t with a fixed group key and resource id.
                    BadgeUserStatus.IN_PROGRESS ->
                        title = p9.i_2.t(composerImpl, 1889703055, 2132017219, composerImpl, false)

                    else -> {
                        composerImpl.U(1889467255)
                        composerImpl.t(false)
                        throw NoWhenBranchMatchedException()
                    }
                }
                val primaryColor = AppColors.primary
                f3_2.c(
                    TextStyling.styled(
                        title,
                        H0.y_2(primaryColor, 0L, M0.D_2.g, null, null, null, null, 0L, null, null, null, 0L,
                            null, null, 65530), null, composerImpl, 4
                    ), fillMaxWidth, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null,
                    H0.E_2.a(5, 16744446, primaryColor, 0L, 0L, 0L, null, AppTypography.bannerTitle, null, null, null, null),
                    composerImpl, 48, 0,
                    131068
                )
                // Without progress data, both the bar and the numeric row are left out.
                val progress = detail.progress
                if (progress != null) {
                    composerImpl.U(3439164)
                    // The state starts at 0 and is never re-keyed. It is passed both to A.j_2.b,
                    // whose value becomes the bar fraction, and to B4.a_2 together with progress
                    // inside the bar's modifier.
                    var remembered = composerImpl.K()
                    if (remembered === T.l_2.a) {
                        remembered = L2.K_2.k0(0.0f)
                        composerImpl.f0(remembered)
                    }
                    val progressState = remembered as T.e0_2
                    composerImpl.t(false)
                    K1_2.a(
                        (A.j_2.b((progressState as U0_2).h(), R.j0_2.c, "", null, composerImpl, 3072, 20).value as Number)
                            .toFloat(),
                        androidx.compose.ui.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.t(
                                androidx.compose.foundation.layout.d_2.d(fillMaxWidth, 24f),
                                0.0f, ra.e_2.s(2131166095, composerImpl), 0.0f, 0.0f, 13
                            ), B4.a_2(progress, progressState, 1)
                        ), primaryColor,
                        AppColors.progressTrack, 1, composerImpl, 3456, 0
                    )
                    val progressRowModifier = androidx.compose.foundation.layout.c_2.t(
                        modifierCompanion, 0.0f,
                        ra.e_2.s(2131166100, composerImpl), 0.0f, 0.0f, 13
                    )
                    val end = f0.a_2.n
                    val alignedRowModifier = progressRowModifier.c(HorizontalAlignElement(end))
                    composerImpl.U(693286680)
                    val progressRowPolicy = F.i0_2.a(horizontalArrangement, rowVerticalAlignment, composerImpl)
                    composerImpl.U(-1323940314)
                    val progressRowHash = composerImpl.P
                    val progressRowLocals = composerImpl.p()
                    val progressRowContent = androidx.compose.ui.layout.a_2.j(alignedRowModifier)
                    if (!validApplier) {
                        T2.f_2.E0()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.o(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    T.t_2.f0(composerImpl, progressRowPolicy, setMeasurePolicy)
                    T.t_2.f0(composerImpl, progressRowLocals, setLocals)
                    if (composerImpl.O || composerImpl.K() != progressRowHash) {
                        p9.i_2.B(progressRowHash, composerImpl, progressRowHash, setHash)
                    }
                    p9.i_2.D(composerImpl, progressRowContent, composerImpl, zero, 2058660585)
                    // The current value is coloured by whether it is zero. For example, 0 of 5
                    // shows "0" and "/5" both in progressInactive, while 3 of 5 shows "3" in
                    // primary and "/5" in progressInactive.
                    val currentText = progress.currentProgress.toString()
                    val progressTypography = AppTypography.label
                    f3_2.b(currentText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        H0.E_2.a(3, 16744446, if (progress.currentProgress == 0) AppColors.progressInactive else primaryColor,
                            0L, 0L, 0L, null, progressTypography, null, null, null, null), composerImpl, 0, 0, 65534)
                    // The maximum is shown as text built from "/" and maxProgress, always in
                    // progressInactive.
                    f3_2.b(com.google.android.gms.internal.measurement.L0_2.h("/", progress.maxProgress), null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        H0.E_2.a(3, 16744446, AppColors.progressInactive, 0L, 0L, 0L, null, progressTypography, null, null,
                            null, null), composerImpl, 0, 0,
                        65534)
                    // Closes the progress row. The next call closes the text column, so both must
                    // stay inside the progress-null check's matching scope.
                    p9.i_2.E(composerImpl, false, true, false, false)
                }
                p9.i_2.E(composerImpl, false, true, false, false)
                // Uses the same vertical alignment element as the text column, so the icon and the
                // text line up in the row.
                val iconModifier = androidx.compose.foundation.layout.c_2.p(modifierCompanion, ra.e_2.s(2131166095, composerImpl))
                    .c(VerticalAlignElement(verticalAlignment))
                androidx.compose.foundation.a_2.c(T.t_2.V(2131231644, composerImpl), null, iconModifier, null, null, 0.0f,
                    null, composerImpl, 56, 120)
                // Closes the outer row opened at the start of this branch.
                p9.i_2.E(composerImpl, false, true, false, false)
                return
            }

            // Emits a row holding a box, with a tinted background image and an image stack drawn
            // from the payload list, followed by a padded column with a title and a subtitle.
            11 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as T.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val rowModifier = androidx.compose.foundation.layout.d_2.o(
                    androidx.compose.foundation.layout.d_2.f(modifierCompanion, 0.0f, 112f, 1)
                )
                @Suppress("UNCHECKED_CAST")
                val images = data as List<Any?>
                val composerImpl = composer as T.r_2
                composerImpl.U(693286680)
                val rowPolicy = F.i0_2.a(F.i_2.a, verticalAlignment, composerImpl)
                composerImpl.U(-1323940314)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.p()
                val constructor = A0.k_2.b
                val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
                // Checked before each of this branch's blocks, as in branch 10.
                val validApplier = composerImpl.a is T.e_2
                if (!validApplier) {
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = A0.k_2.e
                T.t_2.f0(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = A0.k_2.d
                T.t_2.f0(composerImpl, rowLocals, setLocals)
                val setHash = A0.k_2.f
                if (composerImpl.O || composerImpl.K() != rowHash) {
                    p9.i_2.B(rowHash, composerImpl, rowHash, setHash)
                }
                p9.i_2.D(composerImpl, rowContent, composerImpl, zero, 2058660585)
                val imageBoxModifier = androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f)
                composerImpl.U(733328855)
                val boxPolicy = F.n_2.c(boxAlignment, false, composerImpl)
                composerImpl.U(-1323940314)
                val boxHash = composerImpl.P
                val boxLocals = composerImpl.p()
                val boxContent = androidx.compose.ui.layout.a_2.j(imageBoxModifier)
                if (!validApplier) {
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.i0()
                }
                T.t_2.f0(composerImpl, boxPolicy, setMeasurePolicy)
                T.t_2.f0(composerImpl, boxLocals, setLocals)
                if (composerImpl.O || composerImpl.K() != boxHash) {
                    p9.i_2.B(boxHash, composerImpl, boxHash, setHash)
                }
                p9.i_2.D(composerImpl, boxContent, composerImpl, zero, 2058660585)
                val backgroundModifier = androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f)
                val backgroundPainter = T.t_2.V(2131231425, composerImpl)
                // The tint is derived from AppColors.imageTint with mode 5 and applies to the
                // background painter only.
                val tint = d0.i_2.f(5, AppColors.imageTint)
                androidx.compose.foundation.a_2.c(backgroundPainter, null, backgroundModifier, null, y0.k_2.g, 0.0f, tint,
                    composerImpl, 1597880, 40)
                // Drawn after the background, inside the same box, so the stack appears on top of
                // it.
                CardComponents.imageStack(images, composerImpl, 8)
                // These four calls end the image box. The column that follows is built after them
                // and so becomes its neighbour in the row rather than its child.
                composerImpl.t(false)
                composerImpl.t(true)
                composerImpl.t(false)
                composerImpl.t(false)
                val padding = 16f
                val textColumnModifier = androidx.compose.foundation.layout.c_2.t(modifierCompanion, 0.0f, padding, padding,
                    padding, 1)
                val verticalArrangement = F.i_2.e
                composerImpl.U(-483455358)
                val columnPolicy = F.t_2.a(verticalArrangement, horizontalAlignment, composerImpl)
                composerImpl.U(-1323940314)
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.p()
                val columnContent = androidx.compose.ui.layout.a_2.j(textColumnModifier)
                if (!validApplier) {
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.i0()
                }
                T.t_2.f0(composerImpl, columnPolicy, setMeasurePolicy)
                T.t_2.f0(composerImpl, columnLocals, setLocals)
                if (composerImpl.O || composerImpl.K() != columnHash) {
                    p9.i_2.B(columnHash, composerImpl, columnHash, setHash)
                }
                p9.i_2.D(composerImpl, columnContent, composerImpl, zero, 2058660585)
                // Title and subtitle come from fixed string resources, not from the payload.
                val title = T.t_2.m0(2132017347, composerImpl)
                val titleTypography = AppTypography.label
                f3_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    H0.E_2.a(0, 16777214, AppColors.titleText, 0L, 0L, 0L, null, titleTypography, null, null, null, null),
                    composerImpl, 0, 0,
                    65534)
                val subtitle = T.t_2.m0(2132017346, composerImpl)
                val bodyTypography = AppTypography.body
                val subtitleStyle = H0.E_2.a(0, 16777214, AppColors.bodyText, 0L, 0L, 0L, null, bodyTypography, null, null,
                    null, null)
                // The subtitle gets extra top spacing of 4 through c_2.t; the other numeric
                // arguments are passed through unchanged.
                f3_2.b(subtitle, androidx.compose.foundation.layout.c_2.t(modifierCompanion, 0.0f, 4f, 0.0f, 0.0f, 13),
                    0L, 0L, null,
                    null, null, 0L, null, null, 0L, 2, false, 4, 0, null, subtitleStyle, composerImpl, 48, 3120, 55292)
                // Closes the text column, then the outer row.
                p9.i_2.E(composerImpl, false, true, false, false)
                p9.i_2.E(composerImpl, false, true, false, false)
                return
            }

            // Shows only the product logo at size 50. The same drawable resource is loaded for all
            // three fallback slots, so a failed or missing logo shows that image.
            12 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as T.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val logoModifier = androidx.compose.foundation.layout.d_2.k(modifierCompanion, 50f)
                val logo = (data as Product).logo
                val contentScale = y0.k_2.b
                // Passed last among the three painters; the other two are loaded again inline with
                // the same id.
                val fallbackPainter = T.t_2.V(2131230929, composer)
                RemoteImages.remoteImageWithFallbacks(logo, logoModifier, T.t_2.V(2131230929, composer),
                    T.t_2.V(2131230929, composer), fallbackPainter, contentScale, composer, 299440, 6, 64448)
                return
            }

            else -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as T.r_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val rowModifier = androidx.compose.foundation.layout.c_2.p(modifierCompanion, 12f)
                    .c(androidx.compose.foundation.layout.d_2.a)
                val voucher = data as CountryBasedVoucher
                val composerImpl = composer as T.r_2
                composerImpl.U(693286680)
                val rowPolicy = F.i0_2.a(F.i_2.a, verticalAlignment, composerImpl)
                composerImpl.U(-1323940314)
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.p()
                val constructor = A0.k_2.b
                val rowContent = androidx.compose.ui.layout.a_2.j(rowModifier)
                // The applier is checked inline here because this branch opens only one block.
                if (composerImpl.a !is T.e_2) {
                    T2.f_2.E0()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.i0()
                }
                T.t_2.f0(composerImpl, rowPolicy, A0.k_2.e)
                T.t_2.f0(composerImpl, rowLocals, A0.k_2.d)
                val setHash = A0.k_2.f
                if (composerImpl.O || composerImpl.K() != rowHash) {
                    p9.i_2.B(rowHash, composerImpl, rowHash, setHash)
                }
                p9.i_2.D(composerImpl, rowContent, composerImpl, zero, 2058660585)
                androidx.compose.foundation.a_2.c(T.t_2.V(2131231755, composerImpl), null, null, null, null, 0.0f, null,
                    composerImpl, 56, 124)
                androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.d_2.k(modifierCompanion, 16f),
                    composerImpl)
                // The name is read directly from the voucher; no fallback text is supplied.
                f3_2.b(voucher.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTextStyles.regular, composerImpl, 0, 1572864, 65534)
                p9.i_2.E(composerImpl, false, true, false, false)
                return
            }
        }
    }

    /**
     * Case 0 and case 1 measure with the incoming constraints and return a layout of the
     * placeable's own size. The else branch, reached by caseIndex 4, first clamps both sizes to
     * the cached minimum from payload.
     */
    fun measure(scope: y0.N_2, measurable: y0.K_2, constraints: Long): y0.M_2 {
        val data = payload
        when (caseIndex) {
            0 -> {
                val placeable = measurable.r(constraints)
                // Placement is delegated to w_2, built from the placeable and the N_2 payload.
                return p9.i_2.j(scope, placeable.a, placeable.b, w_2(1, placeable, data as N_2))
            }

            1 -> {
                val placeable = measurable.r(constraints)
                // A null payload throws NullPointerException here, and S() returning true also
                // ends in NullPointerException before any layout is returned.
                java.util.Objects.requireNonNull(data)
                if (scope.S()) {
                    throw NullPointerException()
                }
                return p9.i_2.j(scope, placeable.a, placeable.b, C_2(placeable, 0))
            }

            else -> {
                androidx.compose.foundation.layout.d_2.b(f0.l_2.a, 0.0f, 3)
                // Packed minimum size: width in the high 32 bits, height in the low 32 bits
                val minSize = (data as L0_2).f
                // Each half of minSize is clamped into its bounds from constraints and passed to
                // T0.a_2.b. For example, a high half of 200 with bounds 0 to 150 gives 150, and a
                // low half of 40 with bounds 60 to 300 gives 60.
                val placeable = measurable.r(
                    T0.a_2.b(
                        constraints,
                        (minSize shr 32).toInt().coerceIn(T0.a_2.k(constraints), T0.a_2.i(constraints)),
                        0,
                        (minSize and 0xffffffffL).toInt().coerceIn(T0.a_2.j(constraints), T0.a_2.h(constraints)),
                        0, 10
                    )
                )
                // Placement uses C_2 with tag 8, compared with tag 0 in case 1.
                return p9.i_2.j(scope, placeable.a, placeable.b, C_2(placeable, 8))
            }
        }
    }

    /**
     * Dispatches on caseIndex. Measure cases unwrap the constraints Long from T0.a_2,
     * composed-modifier cases return a modifier, UI and callback cases return Unit, and the last
     * branch returns a newly built lambda.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Used only by case 9 as the base of the title modifier.
        val modifierCompanion = f0.l_2.a
        // Only case 17 uses it, as the value ORed in when g(modifier) is false.
        val sameFlag = 2
        val data = payload
        when (caseIndex) {
            // Case 0, case 1 and case 4 pass the raw Long held in the T0.a_2 wrapper on to
            // measure.
            0 -> return measure(p1 as y0.N_2, p2 as y0.K_2, (p3 as T0.a_2).a)

            1 -> return measure(p1 as y0.N_2, p2 as y0.K_2, (p3 as T0.a_2).a)

            // The third argument is cast to Number even though it is not passed on, so a
            // non-number still throws ClassCastException.
            2 -> {
                val modifier = p1 as f0.o_2
                val composer = p2 as T.m_2
                (p3 as Number).toInt()
                return composedModifier(modifier, composer)
            }

            3 -> {
                val modifier = p1 as f0.o_2
                val composer = p2 as T.m_2
                (p3 as Number).toInt()
                return composedModifier(modifier, composer)
            }

            4 -> return measure(p1 as y0.N_2, p2 as y0.K_2, (p3 as T0.a_2).a)

            5 -> {
                val modifier = p1 as f0.o_2
                val composer = p2 as T.m_2
                (p3 as Number).toInt()
                return composedModifier(modifier, composer)
            }

            6 -> {
                val modifier = p1 as f0.o_2
                val composer = p2 as T.m_2
                (p3 as Number).toInt()
                return composedModifier(modifier, composer)
            }

            // Materialises the payload modifier with rd.a_2.x on p2's composer and writes it into
            // the node composer taken from p1 through the A0.k_2.c setter. The hash from p2's
            // composer is written only when O is set or the stored value differs.
            7 -> {
                val nodeComposer = (p1 as N0_2).a
                val composer = p2 as T.m_2
                (p3 as Number).toInt()
                val compoundHash = (composer as T.r_2).P
                val materialized = rd.a_2.x(composer, data as f0.o_2)
                val nodeComposerImpl = nodeComposer as T.r_2
                nodeComposerImpl.U(509942095)
                T.t_2.f0(nodeComposerImpl, materialized, A0.k_2.c)
                val setHash = A0.k_2.f
                if (nodeComposerImpl.O || nodeComposerImpl.K() != compoundHash) {
                    p9.i_2.B(compoundHash, nodeComposerImpl, compoundHash, setHash)
                }
                nodeComposerImpl.t(false)
                return Unit
            }

            // Shows the BadgeButton title in the button typography and colour unless the skip
            // check passes.
            8 -> {
                p1 as F.j0_2
                val composer = p2 as T.m_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as T.r_2).B()) {
                    (composer as T.r_2).P()
                } else {
                    val title = (data as BadgeButton).title
                    val buttonTypography = AppTypography.button
                    f3_2.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        H0.E_2.a(3, 16744446, AppColors.buttonText, 0L, 0L, 0L, null, buttonTypography, null, null, null,
                            null), composer, 0, 0,
                        65534)
                }
                return Unit
            }

            // Shows the BadgeCollection title with padding from a dimension resource and the
            // section-title style. Apart from casting, p1 is not used.
            9 -> {
                p1 as H.s_2
                val composer = p2 as T.m_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as T.r_2).B()) {
                    (composer as T.r_2).P()
                } else {
                    val titleModifier = androidx.compose.foundation.layout.c_2.p(modifierCompanion, ra.e_2.s(2131166098, composer))
                    val title = (data as BadgeCollection).title
                    val sectionTypography = AppTypography.sectionTitle
                    f3_2.b(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        H0.E_2.a(5, 16744446, AppColors.titleText, 0L, 0L, 0L, null, sectionTypography, null, null, null,
                            null), composer, 0, 0,
                        65532)
                }
                return Unit
            }

            // Cases 10, 11, 12 and 20 share cardContent, which branches on caseIndex again.
            10 -> {
                cardContent(p1 as F.u_2, p2 as T.m_2, (p3 as Number).toInt())
                return Unit
            }

            11 -> {
                cardContent(p1 as F.u_2, p2 as T.m_2, (p3 as Number).toInt())
                return Unit
            }

            12 -> {
                cardContent(p1 as F.u_2, p2 as T.m_2, (p3 as Number).toInt())
                return Unit
            }

            13 -> {
                val modifier = p1 as f0.o_2
                val composer = p2 as T.m_2
                (p3 as Number).toInt()
                return composedModifier(modifier, composer)
            }

            14 -> {
                val modifier = p1 as f0.o_2
                val composer = p2 as T.m_2
                (p3 as Number).toInt()
                return composedModifier(modifier, composer)
            }

            // p2 is a MotionLayout state id. For one specific id the item view collapses, if it is
            // both expanded and visible, and the subtitle elevation and title alpha drop to 0; any
            // other id changes nothing.
            15 -> {
                p1 as MotionLayout
                val currentState = (p2 as Number).toInt()
                (p3 as Number).toInt()
                if (currentState == 2131558673) {
                    val activity = data as ItemViewActivity
                    if (activity.viewModel.isExpanded && activity.viewModel.isVisible) {
                        // Runs only when both flags are true, so a view that is hidden or already
                        // collapsed is not collapsed again.
                        ItemViewActivity.collapse(activity, false)
                    }
                    activity.binding.subtItle.elevation = 0.0f
                    activity.binding.title.alpha = 0.0f
                }
                return Unit
            }

            // The three string arguments are order id, url and title in that order. The tracking
            // event with ORDER_ID is sent before openPreference, so it is recorded even if opening
            // the page fails.
            16 -> {
                val orderId = p1 as String
                val url = p2 as String
                val trackTitle = p3 as String
                val activity = data as AlmeZaActivity
                val viewModel = activity.viewModel
                val event = TrackingEvent.TEMP_ACTION_TRACK_PARCEL
                val param = EventParam.ORDER_ID
                val params = mapOf(param to orderId)
                viewModel.trackEvent(event, params)
                activity.openPreference("faqItemManufacturer", url, 2132018100, true, trackTitle)
                return Unit
            }

            // Cases 8 and 9 skip on changed masked with 0x51 equal to 16; this case first merges
            // in a flag for the modifier. For example, changed 0 with g(modifier) false gives 2,
            // and 2 masked with 0x5b is 2, not 18, so the collection info is emitted.
            17 -> {
                val modifier = p1 as f0.o_2
                val composer = p2 as T.m_2
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if ((composer as T.r_2).g(modifier)) 4 else sameFlag) else changed)
                            and 0x5b) == 18
                    && (composer as T.r_2).B()
                ) {
                    (composer as T.r_2).P()
                } else {
                    // The modifier from the caller is extended with fill-width and then passed
                    // through d_2.o before reaching CardComponents.collectionInfo.
                    CardComponents.collectionInfo(
                        androidx.compose.foundation.layout.d_2.o(modifier.c(androidx.compose.foundation.layout.d_2.a)),
                        (data as Order).itemCollectionInfo, 3, AppTextStyles.regular, AppTextStyles.secondary, null, null,
                        composer, 28032, 96
                    )
                }
                return Unit
            }

            // Draws the indicator under the selected tab. The index comes from h() on the payload
            // state, so an index outside tabPositions throws IndexOutOfBoundsException.
            18 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as T.m_2
                (p3 as Number).toInt()
                val tabRowDefaults = B2_2.a
                val selectedTab = tabPositions[((data as T.f0_2) as W0_2).h()] as y2_2
                val inspectorInfo = B0.t_2.q
                val indicatorOffset = A2_2(selectedTab)
                val indicatorModifier = androidx.compose.foundation.layout.c_2.r(f0.j_2(inspectorInfo, indicatorOffset), 30f,
                    0.0f, 2)
                // The same 2f radius is passed to a_2.j and to M.g_2.b, so the clip and the shape
                // use matching corners.
                val cornerRadius = 2f
                tabRowDefaults.a(androidx.compose.ui.draw.a_2.j(indicatorModifier, cornerRadius, M.g_2.b(cornerRadius), 0L,
                    0L, 28), 3f, AppColors.primary, composer, 432, 0)
                return Unit
            }

            // composedModifier has no branch for 19, so this call takes its else branch and needs
            // a RatingThanksFragment payload.
            19 -> {
                val modifier = p1 as f0.o_2
                val composer = p2 as T.m_2
                (p3 as Number).toInt()
                return composedModifier(modifier, composer)
            }

            // cardContent has no branch for 20, so this call takes its else branch and needs a
            // CountryBasedVoucher payload.
            20 -> {
                cardContent(p1 as F.u_2, p2 as T.m_2, (p3 as Number).toInt())
                return Unit
            }

            else -> {
                // Case 21 builds x5.o_2 from p3, an Hc.g_2 payload and the collector. Every other
                // index not handled above builds Oc.d_2 from an Oc.e_2 payload and p2. In both
                // cases the new object is returned as the result.
                val collector = p1 as Nc.g_2
                val lambda: Lambda<*>
                when (caseIndex) {
                    21 -> lambda = x5.o_2(9, p3, data as Hc.g_2, collector)
                    else -> lambda = Oc.d_2(0, data as Oc.e_2, p2)
                }
                return lambda
            }
        }
    }
}
