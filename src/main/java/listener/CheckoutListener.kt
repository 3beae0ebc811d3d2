package listener

/** Marks a screen part that hosts the checkout flow, so the flow's callbacks can find it. */
interface CheckoutListener
