/*
 * Hosts the help desk screens in a navigation host and sends system back presses to the
 * HelpDeskHandler view model. On creation it reads three boolean intent extras and may ask the
 * view model to navigate to one requested screen. It then picks the graph's start screen from
 * whichever help desk context the view model holds. The toolbar back button walks back through the
 * navigation stack before closing the activity.
 */
package com.app.tgtg.activities.helpdesk

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.badges.ActivityInjectorBase
import com.app.tgtg.R
import app.ui.binding.TagItemBinding
import app.helpdesk.screens.HelpDeskHandler
import app.scroll.setOnClickHandler
import app.scroll.setStatusBarStyle

class HelpCenterActivity : ActivityInjectorBase(7) {

    private val viewModel: HelpDeskHandler by viewModels()
    lateinit var binding: TagItemBinding

    /**
     * Enabled from creation, so while registered every system back press goes to the view model
     * with isHandled = true rather than the default activity handling.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed(isHandled = true)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TagItemBinding.inflate(layoutInflater, R.layout.activity_help_center, R.id.question_navhost_fragment)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        setStatusBarStyle(window, this, R.color.grey_1, true)

        val gotoOrderHelp = intent.getBooleanExtra("GO_TO_ORDER_HELP", false)
        val gotoHowTgtgWorks = intent.getBooleanExtra("GO_TO_HOW_TGTG_WORKS", false)
        val gotoJoinTgtg = intent.getBooleanExtra("GO_TO_JOIN_TGTG", false)

        // The branches are checked in order, so if several extras are true only order help runs,
        // then how it works, then join; with none set, nothing navigates here.
        when {
            gotoOrderHelp -> viewModel.navigate(
                viewModel.navigator.orderHelp(
                    viewModel.currentHelpDeskObject()?.order
                )
            )

            gotoHowTgtgWorks -> viewModel.navigate(
                viewModel.navigator.howTgtgWorks(
                    viewModel.currentHelpDeskObject()?.order
                )
            )

            gotoJoinTgtg -> viewModel.navigate(
                viewModel.navigator.joinTgtg(
                    viewModel.currentHelpDeskObject()?.order
                )
            )
        }

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.question_navhost_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.xml.helpdesk_nav_graph)
        // Start on the most specific screen the available help desk context allows
        val destinationId = when {
            viewModel.currentHelpDeskObject() != null -> R.id.orderHelpFragment
            viewModel.helpDeskObject() != null -> R.id.categorySelectionFragment
            else -> R.id.hotBoxHelpDeskSelectionFragment
        }
        // The start destination is set before the graph is given to the controller, because
        // assigning the graph is what shows its start destination.
        graph.setStartDestination(destinationId)
        navController.graph = graph

        binding.toolbar.backButton.setOnClickHandler {
            // popBackStack returns false when there is nothing left to pop, so pressing back on
            // the start screen closes the activity.
            if (!navHostFragment.navController.popBackStack()) {
                finish()
            }
        }

        setContentView(binding.root)
        observeContentView()
    }

    override fun onDestroy() {
        // Detaches the back callback from the dispatcher before the activity is torn down.
        backPressedCallback.remove()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
