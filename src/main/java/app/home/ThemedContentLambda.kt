package app.home

import androidx.compose.runtime.Composable
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@Composable
fun ThemedContentLambda() {
    // Content is given an empty array of arguments. The start destination is the charity home.
    NavHost(rememberNavController(*arrayOf<Navigator<*>>()), startDestination = "home") { composable("home") { CharityHomeContent() } }
}
