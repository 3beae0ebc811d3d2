package com.app.tgtg.activities.storeview

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.badges.ActivityInjectorBase
import app.di.ActivityNavigator
import app.scroll.getItemActivityClass
import app.sollerel.StoreDetailViewModel
import app.sollerel.StoreInfoLoader
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.coroutines.launch

/**
 * Shows a store with its items. The store comes whole under "store" or by id under "store_id";
 * "displayType", "fillerType" and "from_deeplink" tell where the user came from.
 */
class StoreViewActivity : ActivityInjectorBase(23) {

    val viewModel: StoreDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.mutableStoreInfo.value = viewModel.storeInformation
        setContent {
            MaterialTheme {
                val store by viewModel.storeInfo.asFlow().collectAsState(viewModel.storeInformation)
                Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
                    TextButton(onClick = { onBackPressedDispatcher.onBackPressed() }) {
                        Text(text = stringResource(R.string.orders_back))
                    }
                    val shown = store
                    if (shown == null) {
                        CircularProgressIndicator()
                    } else {
                        Text(text = shown.storeName.orEmpty(), style = MaterialTheme.typography.titleLarge)
                        shown.branch?.let { Text(text = it) }
                        shown.description?.let { Text(text = it, modifier = Modifier.padding(vertical = 8.dp)) }
                        shown.storeLocation.address.streetAddress?.let { Text(text = it) }
                        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                            shown.items.orEmpty().filterIsInstance<BasicItem>().forEach { item ->
                                Text(
                                    text = item.information.name.orEmpty(),
                                    modifier = Modifier.fillMaxWidth().clickable { openItem(item) }.padding(vertical = 12.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch { StoreInfoLoader(viewModel).load() }
        viewModel.trackScreenView()
    }

    private fun openItem(item: BasicItem) {
        ActivityNavigator.consumeRedeemCode(
            item.getItemActivityClass(),
            this,
            item.information.itemId.value,
            null,
            viewModel.savedStateHandle.get<String>("fillerType"),
            null,
            false,
            false,
            false,
            viewModel.storeIdArg,
            null,
            null,
        )
    }

    companion object {
        const val REQUEST_CODE = 1337
    }
}
