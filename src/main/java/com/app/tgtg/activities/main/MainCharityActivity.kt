package com.app.tgtg.activities.main

import android.os.Build
import android.os.Bundle
import app.base.servermessage.CoreActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import edgetoedge.Api23Controller
import edgetoedge.Api26Controller
import edgetoedge.Api28Controller
import edgetoedge.Api29Controller
import edgetoedge.Api30Controller
import edgetoedge.BaseController
import edgetoedge.DarkModeDetector
import edgetoedge.EdgeToEdgeHelper
import androidx.activity.SystemBarStyle
import errors.ErrorHandlers
import home.ErrorHandlerProvider
import app.payment2.ItemActionListener
import app.ui2.PaymentSheetFactory

/**
 * Activity that opens the checkout sheet for items; updateItem is a no-op here.
 */
class MainCharityActivity : CoreActivity(3), ItemActionListener {
    override fun addItem(item: BasicItem, useCase: String?) {
        // Adding an item passes a return URL so the checkout can come back to the item view;
        // removing an item opens the sheet without one.
        PaymentSheetFactory.createSheetWithReturnUrl(item, useCase, "adyencheckout://com.app.tgtg.itemview")
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun removeItem(item: BasicItem, useCase: String?) {
        PaymentSheetFactory.createSheet(item, useCase)
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun updateItem(item: BasicItem, useCase: String?, isInDismissMode: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge setup
        val detectDarkMode = DarkModeDetector.detectDarkMode

        // The status bar style uses 0 for both light and dark values, while the navigation bar
        // takes the helper's LIGHT and DARK values.
        val statusBarStyle = SystemBarStyle(0, 0, detectDarkMode)
        val navigationBarStyle =
            SystemBarStyle(
                EdgeToEdgeHelper.LIGHT,
                EdgeToEdgeHelper.DARK,
                detectDarkMode,
            )

        // Get the current window decorView
        val decorView = window.decorView

        // Check dark mode through the decor view's resources
        val statusBarIsDark = detectDarkMode(decorView.resources)
        // Both flags come from the same resources, so status and navigation bars always agree on
        // dark mode.
        val navigationBarIsDark = detectDarkMode(decorView.resources)

        // Create the controller if needed; only the base controller is cached
        var controller = EdgeToEdgeHelper.controller
        // Only the BaseController branch writes back to EdgeToEdgeHelper.controller, so on API 23
        // and above a new controller is built on every onCreate.
        if (controller == null) {
            // Checks run from the highest SDK down, so the first match picks the newest controller
            // the device supports.
            controller = if (Build.VERSION.SDK_INT >= 30) {
                Api30Controller()
            } else if (Build.VERSION.SDK_INT >= 29) {
                Api29Controller()
            } else if (Build.VERSION.SDK_INT >= 28) {
                Api28Controller()
            } else if (Build.VERSION.SDK_INT >= 26) {
                Api26Controller()
            } else if (Build.VERSION.SDK_INT >= 23) {
                Api23Controller()
            } else {
                BaseController().also { EdgeToEdgeHelper.controller = it }
            }
        }

        // Apply styles directly with the controller
        controller.applyStyle(
            statusBarStyle,
            navigationBarStyle,
            window,
            decorView,
            statusBarIsDark,
            navigationBarIsDark,
        )

        // Configure window
        controller.configureWindow(window)

        // Error handlers are installed after the window is styled, once super.onCreate has run.
        ErrorHandlers.install(this, ErrorHandlerProvider.handler)
    }
}
