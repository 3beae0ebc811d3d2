package app.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.style.ComposeLambda
import bottombar.BottomNavItem
import com.app.tgtg.R

@Composable
fun ThemedContentLambda() {
    // Content is given an empty array of arguments. The start destination is the charity home.
    val navController = rememberNavController(*arrayOf<Navigator<*>>())
    // The bottom bar switches between the donations on offer (inventory) and the charity's orders (history).
    Scaffold(bottomBar = {
        NavigationBar(Modifier.shadow(3.dp), containerColor = colorResource(2131100605)) {
            ComposeLambda().run {
                BottomNavigationItems(navController, listOf(BottomNavItem("home", R.string.charity_nav_inventory), BottomNavItem("history", R.string.charity_nav_history)), Modifier)
            }
        }
    }) { padding ->
        NavHost(navController, startDestination = "home", Modifier.padding(padding)) {
            composable("home") { CharityHomeContent() }
            composable("history") { CharityHistoryContent() }
        }
    }
}
