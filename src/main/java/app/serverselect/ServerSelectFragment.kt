/*
 * Renders the server picker as Compose content inside a ComposeView: a header, a list area
 * weighted to fill the middle, and Cancel/Confirm buttons at the bottom. The server list and
 * current selection are collected from the view model as state, so they recompose whenever those
 * StateFlows change. Row clicks write the chosen server straight into the view model's
 * selectedServerState. The buttons call cancel or confirm, and the view model then emits on
 * refreshRequests. The fragment collects that flow in onViewCreated to close the screen.
 */
package app.serverselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import app.style.ComposeLambda
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.typography.AppColor
import app.typography.AppTypography
import app.view.EventCollector
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.launch

/**
 * Server selection screen: lists the available servers and lets the user pick one.
 */
class ServerSelectFragment : BaseFragment() {

    /**
     * The private property delegates to this lazy, so the view model is created on first access,
     * in setContent or onViewCreated, and is scoped to this fragment.
     */
    val viewModelLazy = viewModels<ServerSelectViewModel>()
    private val viewModel by viewModelLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // servers is null until the repository flow first emits, and orEmpty below turns
                // that into an empty list.
                val servers by viewModel.servers.collectAsState()
                val selectedServer by viewModel.selectedServer.collectAsState()
                Column(modifier = Modifier.fillMaxSize()) {
                    SelectServerHeader()
                    ComposeLambda().run {
                        // With visible fixed at true the block is always shown; weight(1f) gives
                        // the list whatever height the header and buttons leave.
                        AnimatedVisibility(visible = true, modifier = Modifier.weight(1f)) {
                            ServerListContent(this@ServerSelectFragment, remember { derivedStateOf { servers.orEmpty() } }, remember { derivedStateOf { selectedServer } })
                        }
                    }
                    ActionButtons()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emission on refreshRequests finishes the host activity, whether it is true from
        // confirm or false from cancel; if the fragment is detached, activity is null and nothing
        // happens.
        lifecycleScope.launch {
            viewModel.refreshRequests.collect {
                activity?.finish()
            }
        }
        // A SharedFlow delivers each emission to every active collector, so this collector and the
        // one above both see every cancel or confirm event; both run until the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            viewModel.refreshRequests.collect(EventCollector(this@ServerSelectFragment, 9))
        }
    }

    @Composable
    private fun ActionButtons() {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Bottom
        ) {
            // Cancel leaves applicationConfig.server as it was, while Confirm first copies the
            // current selection into it.
            AppOutlinedButton(
                modifier = Modifier.wrapContentWidth(),
                text = "Cancel",
                onClick = { viewModel.cancel() }
            )
            AppButton(
                modifier = Modifier.wrapContentWidth(),
                text = "Confirm",
                onClick = { viewModel.confirm() }
            )
        }
    }

    @Composable
    private fun SelectServerHeader() {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(top = 16.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "The Magic Box",
                style = AppTypography.headlineLarge,
                modifier = Modifier.padding(bottom = 16.dp)
            )
            Text(
                text = "Select server:",
                style = AppTypography.captionMedium
            )
        }
    }

    /**
     * A row counts as selected when its server equals selectedServer under equals, so a null
     * selection marks no row.
     */
    @Composable
    fun ServerList(
        modifier: Modifier = Modifier,
        servers: List<Server>,
        selectedServer: Server?
    ) {
        LazyColumn(modifier = modifier) {
            items(servers) { server ->
                ServerRow(
                    server = server,
                    isSelected = selectedServer == server,
                    onSelect = { selected ->
                        viewModel.selectedServerState.value = selected
                    }
                )
            }
        }
    }

    /** Marks [server] as the chosen server. */
    fun selectServer(server: Server) {
        // This is the same write the row callback makes, and it is not persisted until confirm
        // runs.
        viewModel.selectedServerState.value = server
    }

    @Composable
    fun ServerRow(
        server: Server,
        isSelected: Boolean,
        onSelect: (Server) -> Unit
    ) {
        // The whole row and the radio button both call onSelect with the same server, so tapping
        // either selects it; a StateFlow ignores a value equal to its current one, so tapping the
        // selected row again changes nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp)
                .clickable { onSelect(server) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selected and unselected share one colour, so only the filled dot shows which row is
            // chosen.
            RadioButton(
                selected = isSelected,
                onClick = { onSelect(server) },
                modifier = Modifier.size(24.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = AppColor.primary,
                    unselectedColor = AppColor.primary
                )
            )

            Text(
                text = server.name,
                style = AppTypography.buttonMedium,
                modifier = Modifier.padding(start = 4.dp, top = 3.dp)
            )
        }
    }

    companion object {
        /** The picker's view model, for the row click handlers that select a server. */
        @JvmStatic
        fun getViewModel(fragment: ServerSelectFragment): ServerSelectViewModel = fragment.viewModel
    }
}
