package com.app.tgtg.activities.main

import android.os.Build
import android.os.Bundle
import app.base.servermessage.CoreActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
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
        PaymentSheetFactory.newNoProviderDialog(item, useCase, "adyencheckout://com.app.tgtg.itemview")
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun removeItem(item: BasicItem, useCase: String?) {
        PaymentSheetFactory.newAbortedDialog(item, useCase)
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun updateItem(item: BasicItem, useCase: String?, isInDismissMode: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge setup: transparent status bar, navigation bar with the default light and
        // dark scrims, both following the system dark mode.
        enableEdgeToEdge()

        // The content is set after the window is styled, once super.onCreate has run.
        setContent(content = ErrorHandlerProvider.handler)
    }
}
