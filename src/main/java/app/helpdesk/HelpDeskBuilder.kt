/*
 * Builds the three help-desk pages (FAQ, selected order, join) as HelpDeskObject values, each
 * holding a toolbar title, a HelpDeskTopic and an ordered ArrayList of HelpDeskQuestion entries.
 * Each instance method starts from a fixed list and then inserts or appends conditional entries.
 * Those entries depend on the current user from UserRepository and, for the FAQ, on an experiment
 * lookup. The order of those add calls therefore fixes the final order of the questions.
 * Order-page entries and the dynamic-pricing entry come from companion factory functions, which
 * need no builder instance.
 */
package app.helpdesk

import app.data.repository.UserRepository
import app.util.ExperimentKey
import app.util.FeatureExperimentChecker
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order

/**
 * Holds no state of its own; every method reads userRepository.currentUser() afresh, so results
 * follow whatever user is current at call time.
 */
class HelpDeskBuilder(private val userRepository: UserRepository, private val experiments: FeatureExperimentChecker) {
    /**
     * Produces 12 fixed entries, up to two conditional ones, and a closing entry, so the list has
     * 13 to 15 questions. With both conditions true the order ends with the refund multi-part
     * entry, then dynamic pricing, then the "somebody else collect" entry.
     */
    fun createFaqHelpDesk(order: Order?): HelpDeskObject {
        // ArrayList rather than listOf is needed because later steps call add and insert by index.
        val questions = arrayListOf(
            HelpDeskQuestion(R.string.helpdesk_faq_how_does_tgtg_work, arrayListOf(R.string.helpdesk_faq_how_does_tgtg_work_answer), trackingValue = "how_does_tgtg_work"),
            HelpDeskQuestion(R.string.helpdesk_faq_how_do_stores_know_whats_left, arrayListOf(R.string.helpdesk_faq_how_do_stores_know_whats_left_answer), trackingValue = "how_do_stores_know_whats_left"),
            HelpDeskQuestion(R.string.helpdesk_faq_why_cant_you_tell_whats_in_the_bag, arrayListOf(R.string.helpdesk_faq_why_cant_you_tell_whats_in_the_bag_answer), trackingValue = "why_cant_you_tell_whats_in_the_bag"),
            HelpDeskQuestion(R.string.helpdesk_faq_diet_preferences_and_allergies, arrayListOf(R.string.helpdesk_faq_diet_preferences_and_allergies_answer), trackingValue = "diet_preferences_and_allergies"),
            HelpDeskQuestion(R.string.helpdesk_faq_no_stores_nearby, arrayListOf(R.string.helpdesk_faq_no_stores_nearby_answer), showInstagramBtn = true, trackingValue = "no_stores_nearby"),
            HelpDeskQuestion(R.string.helpdesk_faq_do_i_need_to_bring_my_phone, arrayListOf(R.string.helpdesk_faq_do_i_need_to_bring_my_phone_answer), trackingValue = "do_i_need_to_bring_my_phone"),
            HelpDeskQuestion(R.string.helpdesk_faq_how_to_add_payment_card, arrayListOf(R.string.helpdesk_faq_how_to_add_payment_card_answer), trackingValue = "how_to_add_payment_card"),
            HelpDeskQuestion(R.string.helpdesk_faq_can_i_get_stock_notifications, arrayListOf(R.string.helpdesk_faq_can_i_get_stock_notifications_answer), trackingValue = "can_i_get_stock_notifications"),
            HelpDeskQuestion(R.string.helpdesk_faq_can_i_pay_with_cash, arrayListOf(R.string.helpdesk_faq_can_i_pay_with_cash_answer), trackingValue = "can_i_pay_with_cash"),
            HelpDeskQuestion(R.string.helpdesk_faq_how_to_delete_account, arrayListOf(R.string.helpdesk_faq_how_to_delete_account_answer),
                btnTxt = R.string.profile_online_features_contact, shouldShowBtn = true, btnAction = HelpDeskAction.PRIVACY_SETTINGS, trackingValue = "how_to_delete_account"),
            HelpDeskQuestion(R.string.helpdesk_faq_waiting_for_reply, arrayListOf(R.string.helpdesk_faq_waiting_for_reply_answer), trackingValue = "waiting_for_reply"),
            HelpDeskQuestion(R.string.helpdesk_faq_refund_multi_question, arrayListOf(2132017998, 2132017991, 2132017999, 2132017992, 2132018000, 2132017993,
                2132018001, 2132017994, 2132018002, 2132017995, 2132018003, 2132017996, 2132018004, 2132017997))
        )
        // Insertion at index 4 places the expiry-dates entry right after the diet-preferences
        // entry (index 3) and pushes the no-stores-nearby entry to index 5. Its third positional
        // argument fills titleTxt, which no other FAQ entry sets.
        if (userRepository.currentUser().canShowBestBeforeExplainer) {
            questions.add(4, HelpDeskQuestion(R.string.helpdesk_faq_expiry_dates, arrayListOf(R.string.helpdesk_faq_expiry_dates_answer), R.string.helpdesk_best_before_title, trackingValue = "expiry_dates"))
        }
        // Any non-null variant adds the question; the code does not check which variant it is.
        if (experiments.findVariant(ExperimentKey.APP_TRK_CC_HELP_CENTER_DYNAMIC_PRICE) != null) {
            questions.add(createDynamicPricingQuestion())
        }
        // Appended after the conditional steps, so this entry stays last whether or not the
        // earlier conditions added anything.
        questions.add(HelpDeskQuestion(R.string.helpdesk_faq_can_somebody_else_collect, arrayListOf(R.string.helpdesk_faq_can_somebody_else_collect_answer), trackingValue = "can_somebody_else_collect"))
        // apply sets order only when the argument is non-null; otherwise the constructor default
        // of null remains.
        return HelpDeskObject(R.string.helpdesk_faq_title, HelpDeskTopic.FAQ, questions).apply { order?.let { this.order = it } }
    }

    /**
     * Returns 9 entries, or 10 when the user shows manufacturer items, always ending with the
     * order multi-part entry and then the refund multi-part entry.
     */
    fun createOrderHelpDesk(order: Order?): HelpDeskObject {
        val questions = arrayListOf(
            createStoreClosedQuestion(),
            createHowToCancelQuestion(),
            createMissedCollectionQuestion(),
            createCheckOrderExistsQuestion(),
            createBadOrderExperienceQuestion(),
            createAllergenQuestion(),
            createNoFoodLeftQuestion()
        )
        // Appended at index 7, directly after the no-food-left entry and before the two multi-part
        // entries added below.
        if (userRepository.currentUser().showManufacturerItems) {
            questions.add(createDeliveryHelpQuestion())
        }
        // Added after the delivery check so both multi-part entries always close the list.
        questions.add(createOrderMultiPartQuestion())
        questions.add(createRefundMultiPartQuestion())
        return HelpDeskObject(R.string.helpdesk_selected_order, HelpDeskTopic.ORDER, questions).apply { order?.let { this.order = it } }
    }

    /**
     * Yields 3 or 4 entries. Only the career-site button depends on user data, since shouldShowBtn
     * is true only when careersUrl is non-null.
     */
    fun createJoinTgtgHelpDesk(order: Order?): HelpDeskObject {
        val questions = arrayListOf(
            HelpDeskQuestion(R.string.helpdesk_join_suggest_store, arrayListOf(R.string.helpdesk_join_suggest_store_answer), btnTxt = R.string.suggest_store, shouldShowBtn = true, btnAction = HelpDeskAction.CONTACT_US_SUGGEST_STORE, trackingValue = "suggest_store"),
            HelpDeskQuestion(R.string.helpdesk_join_working, arrayListOf(R.string.helpdesk_join_working_answer), btnTxt = R.string.helpdesk_join_working_btn, shouldShowBtn = (userRepository.currentUser().careersUrl != null), btnAction = HelpDeskAction.WEBVIEW_CAREER_SITE, trackingValue = "want_to_work_at_tgtg"),
            HelpDeskQuestion(R.string.helpdesk_join_how_help, arrayListOf(R.string.helpdesk_join_how_help_answer), showInstagramBtn = true, trackingValue = "how_can_i_help")
        )
        // Inserting at index 1 puts join-as-store between suggest-store and the working entry.
        // This happens only for users who are neither business accounts nor pending email
        // verification.
        if ((!userRepository.currentUser().isBusiness) && !userRepository.currentUser().shouldVerifyEmail) {
            questions.add(1, HelpDeskQuestion(R.string.helpdesk_join_a_store, arrayListOf(R.string.helpdesk_join_a_store_answer), btnTxt = R.string.helpdesk_join_a_store_btn, shouldShowBtn = true, btnAction = HelpDeskAction.WEBVIEW_JOIN_AS_A_STORE, trackingValue = "join_as_store"))
        }
        // As with the other pages, order stays null unless a non-null order is passed.
        return HelpDeskObject(R.string.helpdesk_join_title, HelpDeskTopic.JOIN_TGTG, questions).apply { order?.let { this.order = it } }
    }

    /**
     * Factory functions shared by createOrderHelpDesk and createFaqHelpDesk; each call builds a
     * new HelpDeskQuestion, so callers never share an instance.
     */
    companion object {
        /**
         * Both btnAction and btnOtherAction point to the same store-closed action, and
         * showNeedHelpBtn is turned off.
         */
        fun createStoreClosedQuestion() = HelpDeskQuestion(R.string.helpdesk_store_difficulties_closed, arrayListOf(R.string.helpdesk_store_difficulties_closed_answer), btnTxt = R.string.contact_us_report_deadline_btn, shouldShowBtn = true, showNeedHelpBtn = false,
            btnAction = HelpDeskAction.CONTACT_US_BAD_XP_STORE_CLOSED, btnOtherAction = HelpDeskAction.CONTACT_US_BAD_XP_STORE_CLOSED, trackingValue = "store_was_closed_in_window")
        /**
         * Shares its button text and its pair of actions with the check-order-exists entry.
         */
        fun createHowToCancelQuestion() = HelpDeskQuestion(R.string.helpdesk_store_difficulties_payment, arrayListOf(R.string.helpdesk_store_difficulties_payment_answer), btnTxt = R.string.helpdesk_store_difficulties_payment_btn, shouldShowBtn = true,
            btnAction = HelpDeskAction.ORDER_LIST, btnOtherAction = HelpDeskAction.CONTACT_US_BAD_XP, trackingValue = "how_to_cancel")

        fun createMissedCollectionQuestion() = HelpDeskQuestion(R.string.helpdesk_store_difficulties_too_late, arrayListOf(R.string.helpdesk_store_difficulties_too_late_answer), btnTxt = R.string.contact_us_report_deadline_btn, shouldShowBtn = true, showNeedHelpBtn = false,
            btnAction = HelpDeskAction.CONTACT_US_MISSED_COLLECTION, trackingValue = "arrived_after_collection_window")

        fun createCheckOrderExistsQuestion() = HelpDeskQuestion(R.string.helpdesk_missing_check_existing_orders, arrayListOf(R.string.helpdesk_missing_check_existing_orders_answer), btnTxt = R.string.helpdesk_store_difficulties_payment_btn, shouldShowBtn = true,
            btnAction = HelpDeskAction.ORDER_LIST, btnOtherAction = HelpDeskAction.CONTACT_US_BAD_XP, trackingValue = "check_if_order_exists")

        fun createBadOrderExperienceQuestion() = HelpDeskQuestion(R.string.helpdesk_missing_bad_xp, arrayListOf(R.string.helpdesk_missing_bad_xp_answer), btnTxt = R.string.contact_us_report_deadline_btn, shouldShowBtn = true, showNeedHelpBtn = false,
            btnAction = HelpDeskAction.CONTACT_US_BAD_XP, btnOtherAction = HelpDeskAction.CONTACT_US_BAD_XP, trackingValue = "bad_order_experience")

        fun createAllergenQuestion() = HelpDeskQuestion(R.string.helpdesk_missing_allergic, arrayListOf(R.string.helpdesk_missing_allergic_answer), btnTxt = R.string.contact_us_report_deadline_btn, shouldShowBtn = true, showNeedHelpBtn = false,
            btnAction = HelpDeskAction.CONTACT_US_ALLERGIC, btnOtherAction = HelpDeskAction.CONTACT_US_BAD_XP, trackingValue = "allergic_to_content_of_magic_bag")

        fun createNoFoodLeftQuestion() = HelpDeskQuestion(R.string.helpdesk_missing_food, arrayListOf(R.string.helpdesk_missing_food_answer), btnTxt = R.string.contact_us_report_deadline_btn,
            shouldShowBtn = true, showNeedHelpBtn = false, btnAction = HelpDeskAction.CONTACT_US_NO_FOOD, trackingValue = "no_food_left")

        fun createDeliveryHelpQuestion() = HelpDeskQuestion(R.string.delivery_issue_title, arrayListOf(R.string.delivery_issue_description), showNeedHelpBtn = false,
            shouldShowBtn = true, btnAction = HelpDeskAction.CONTACT_US_DELIVERY_ISSUE, btnTxt = R.string.contact_us_report_deadline_btn, trackingValue = "delivery_general_help")

        /**
         * Built from literal integers: one for questionTxt, then two lists of four whose positions
         * pair up title with answer. No answerTxt or trackingValue is set.
         */
        fun createOrderMultiPartQuestion() = HelpDeskQuestion(2132017955, multipleTitles = listOf(2132017960, 2132017961, 2132017962, 2132017963),
            multipleAnswers = listOf(2132017956, 2132017957, 2132017958, 2132017959))

        /**
         * Also pairs by position, two titles with two answers. The helpdesk_refund_answer1 and
         * answer2 ids fill the titles.
         */
        fun createRefundMultiPartQuestion() = HelpDeskQuestion(R.string.helpdesk_refund_question, multipleTitles = listOf(R.string.helpdesk_refund_answer1, R.string.helpdesk_refund_answer2),
            multipleAnswers = listOf(R.string.helpdesk_refund_answer3, R.string.helpdesk_refund_answer4))

        /**
         * Used only by createFaqHelpDesk, and only when the dynamic-price experiment returns a
         * variant.
         */
        fun createDynamicPricingQuestion() = HelpDeskQuestion(R.string.helpdesk_price_stores, arrayListOf(R.string.helpdesk_price_stores_answer), trackingValue = "dynamic_pricing")
    }
}
