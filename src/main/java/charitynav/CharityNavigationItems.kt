package charitynav

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.style.ComposeLambda
import bottombar.BottomNavItem
import com.app.tgtg.R

/** The charity home's tabs: the donations on offer and the charity's orders. */
val InventoryDestination = BottomNavItem("home", R.string.charity_nav_inventory)
val HistoryDestination = BottomNavItem("history", R.string.charity_nav_history)

/** The bottom bar's items, drawn by [ComposeLambda.BottomNavigationItems]. */
@Composable
fun RowScope.CharityNavigationItems(navController: NavHostController, destinations: List<BottomNavItem>, modifier: Modifier) =
    ComposeLambda().run { BottomNavigationItems(navController, destinations, modifier) }
