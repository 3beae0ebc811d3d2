package account

/**
 * The view model the view-model component builds under this name: it is [purchasesuccess.OrderRecord], which takes the
 * same dependencies in the same order.
 */
typealias AccountSettingsViewModel = purchasesuccess.OrderRecord
