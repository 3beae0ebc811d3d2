package app.autorefund

import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity

/**
 * Helper the refund choice screen creates on first use; it keeps the screen it belongs to.
 */
class AutoRefundAdapter(val activity: AutoRefundActivity)
