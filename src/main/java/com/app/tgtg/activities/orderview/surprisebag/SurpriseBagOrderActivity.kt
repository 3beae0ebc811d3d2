package com.app.tgtg.activities.orderview.surprisebag

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.actions.SurpriseBagOrderViewModel
import app.badges.ActivityInjectorBase
import app.di.ActivityNavigator
import app.helpdesk.HelpDeskBuilder
import app.notifications.LocalNotificationManager
import app.share.ShareUtils
import app.tracking.TrackingEvent
import app.tracking.TrackingParam
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.Order

/**
 * Shows one order of a surprise bag: the store, the bag, how many and its state, with links to
 * the store and to sharing. The order id comes under "ORDERID".
 */
class SurpriseBagOrderActivity : ActivityInjectorBase(21) {

    lateinit var helper: HelpDeskBuilder
    lateinit var localNotificationManager: LocalNotificationManager
    lateinit var shareUtils: ShareUtils

    val viewModel: SurpriseBagOrderViewModel by viewModels()

    fun orderViewModel(): SurpriseBagOrderViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                val order by viewModel.order.collectAsState()
                val loading by viewModel.loading.collectAsState()
                val error by viewModel.error.collectAsState()
                OrderScreen(order, loading, error != null)
            }
        }
        if (savedInstanceState == null) {
            viewModel.loadOrder()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.order.value?.let {
            viewModel.trackEvent(TrackingEvent.SCREEN_ORDER, mapOf(TrackingParam.ORDER_ID to it.orderId))
        }
    }

    @Composable
    private fun OrderScreen(order: Order?, loading: Boolean, failed: Boolean) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            TextButton(onClick = { onBackPressedDispatcher.onBackPressed() }) {
                Text(text = stringResource(R.string.orders_back))
            }
            when {
                order != null -> {
                    Text(text = order.storeName.orEmpty(), style = MaterialTheme.typography.titleLarge)
                    Text(text = order.itemName.orEmpty())
                    Text(text = stringResource(R.string.order_quantity, order.quantity))
                    Text(text = order.state.name)
                    Button(onClick = { ActivityNavigator.openStoreView(this@SurpriseBagOrderActivity, order.storeId) }, modifier = Modifier.fillMaxWidth()) {
                        Text(text = stringResource(R.string.order_open_store))
                    }
                }
                loading -> CircularProgressIndicator()
                failed -> Text(text = stringResource(R.string.generic_error))
            }
        }
    }
}
