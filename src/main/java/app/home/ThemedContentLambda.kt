package app.home

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import ui.BottomNavBar
import ui.InventoryScreen

@Composable
fun ThemedContentLambda() {
    // Content is given an empty array of arguments. The start destination is the charity home.
    val navController = rememberNavController(*arrayOf<Navigator<*>>())
    // The bottom bar switches between the donations on offer (inventory) and the charity's orders (history).
    Scaffold(bottomBar = { BottomNavBar(navController = navController) }) { padding ->
        NavHost(navController, startDestination = "home", Modifier.padding(padding)) {
            composable("home") { CharityHomeContent(onItemClick = { navController.navigate("item/" + it.information.itemId.value) }) }
            composable("history") { CharityHistoryContent() }
            // A donation's details; the route's id reaches the view model's saved state, built by the activity's factory.
            composable("item/{charity_item_id}") { entry ->
                val factory = (LocalContext.current as ComponentActivity).defaultViewModelProviderFactory
                InventoryScreen(viewModel(entry, factory = factory), { navController.popBackStack() }, { navController.popBackStack() })
            }
        }
    }
}
