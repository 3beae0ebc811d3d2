package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetailsResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserGender
import com.app.tgtg.model.remote.user.response.MobileUserLoyaltyCard
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user as the backend keeps it; also the body of the user update call, which takes
 * a copy with the changed fields.
 */
@Serializable
data class UserData(
    @SerialName("user_id") val id: String? = null,
    val name: String? = null,
    val email: String? = null,
    @SerialName("phone_country_code") val phoneCountryCode: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    @SerialName("birth_date") val birthDate: String? = null,
    val gender: UserGender? = null,
    @SerialName("country_id") val countryId: String? = null,
    @SerialName("dietary_preferences") val dietaryPreferences: String? = null,
    @SerialName("newsletter_opt_in") val newsletterOptIn: Boolean? = null,
    @SerialName("push_notifications_opt_in") val pushNotificationsOptIn: Boolean? = null,
    @SerialName("can_show_best_before_explainer") val canShowBestBeforeExplainer: Boolean = false,
    @SerialName("user_addresses") var userAddresses: List<UserAddress>? = null,
    @SerialName("user_type") val userType: UserType = UserType.USER,
    @SerialName("is_business") val isBusiness: Boolean = false,
    @SerialName("is_charity_user") val isCharityUser: Boolean = false,
    @SerialName("show_card_issue_warning") val showCardIssueWarning: Boolean = false,
    @SerialName("show_manufacturer_items") val showManufacturerItems: Boolean = false,
    @SerialName("has_active_orders") val hasActiveOrders: Boolean = false,
    @SerialName("has_expired_payment_methods") val hasExpiredPaymentMethods: Boolean = false,
    @SerialName("has_active_email_change_request") val hasActiveEmailChangeRequest: Boolean = false,
    @SerialName("should_verify_email") val shouldVerifyEmail: Boolean = false,
    @SerialName("terms_url") val termsUrl: String? = null,
    @SerialName("manufacturer_terms_url") val manufacturerTermsUrl: String? = null,
    @SerialName("store_referral_url") val storeReferralUrl: String? = null,
    @SerialName("panic_message") val panicMessage: String? = null,
    @SerialName("user_badges_url") val userBadgesUrl: String? = null,
    @SerialName("user_badge_details") val userBadgeDetails: UserBadgeBannerDetailsResponse? = null,
    @SerialName("mobile_user_referral") val mobileUserReferral: UserReferralResponse? = null,
    @SerialName("feature_experiments") val featureExperiments: List<FeatureExperiment> = emptyList(),
    @SerialName("mobile_user_loyalty_card") val mobileUserLoyaltyCard: MobileUserLoyaltyCard? = null,
    @SerialName("loyalty_card_terms_url") val loyaltyCardTermsUrl: String? = null,
    @SerialName("country_iso") val countryIso: String? = null,
    @SerialName("careers_url") val careersUrl: String? = null,
    @SerialName("my_store_url") val myStoreUrl: String? = null,
    @SerialName("phone_country_code_suggestion") val phoneCountryCodeSuggestion: String? = null,
) {
    /** Same as [id]. */
    val userId: String?
        get() = id

    /** A missing answer counts as no. */
    fun wantsNewsletter(): Boolean = newsletterOptIn == true

    /** A missing answer counts as no. */
    fun wantsPushNotifications(): Boolean = pushNotificationsOptIn == true
}
