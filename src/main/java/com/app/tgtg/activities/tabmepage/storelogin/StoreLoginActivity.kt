package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import app.navigation.PageInjectingActivity
import app.ui.binding.ButtonRowBinding
import app.ui.selection.BackPressedCallback
import com.app.tgtg.R

/**
 * Hosts the store login flow (store_login_nav_graph): the intro, recommending a store and signing
 * a store up on the web. The "GO_TO_RECOMMEND_STORE" and "GO_TO_STORE_SIGNUP_WEB" extras start the
 * flow on those screens instead of the intro.
 */
class StoreLoginActivity : PageInjectingActivity(7) {

    /** Views shared by the flow's screens; content is the toolbar they label and close with. */
    class Binding(val content: Any)

    lateinit var binding: Binding
    private val backPressedCallback = BackPressedCallback(this, 8)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_login)
        val toolbar = ButtonRowBinding.inflate(layoutInflater)
        findViewById<FrameLayout>(R.id.store_login_toolbar)?.addView(toolbar.root)
        binding = Binding(toolbar)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        val navHost = supportFragmentManager.findFragmentById(R.id.store_login_nav_host) as NavHostFragment
        val navController = navHost.navController
        val graph = navController.navInflater.inflate(R.xml.store_login_nav_graph)
        graph.setStartDestination(
            when {
                intent.getBooleanExtra("GO_TO_RECOMMEND_STORE", false) -> R.id.recommendStoreFragment
                intent.getBooleanExtra("GO_TO_STORE_SIGNUP_WEB", false) -> R.id.storeSignupWebFragment
                else -> R.id.launchpad
            }
        )
        navController.graph = graph
        observeContentView()
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }
}
