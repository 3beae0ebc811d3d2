/*
 * Observes the hidden stores screen's live data, with the type picking the job: 0 reacts to a new
 * screen mode, 1 to a new item list, and any other type forwards a change to a wrapped observer at
 * most once per pending flag. The list branch writes a mode value to viewMode, and the mode branch
 * is what updates the toolbar and tells the adapter to redraw.
 */
package app.solbenia

import android.view.View
import androidx.lifecycle.Observer
import app.firstlaunch.FirstLaunchTracker
import app.ui.binding.BannerBinding
import com.app.tgtg.activities.tabmepage.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.item.response.BasicItem

class SolbeNiaObserver(
    private val type: Int,
    private val target: Any,
    private val owner: Any,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {

        when (type) {

            0 -> {
                // screen mode changed

                val binding = target as BannerBinding
                val activity = owner as SolbeNiaActivity
                val status = value as Int

                binding.loadingView.visibility = View.GONE

                val toolbar = binding.toolbar
                // Modes 0 and 1 show the toolbar action with a different icon and description;
                // mode 2, which the list branch sets when no stores remain, hides the action and
                // the list.
                when (status) {

                    0 -> {
                        toolbar.actionButton.setImageResource(2131231312)
                        toolbar.actionButton.contentDescription = activity.getString(2132018052)
                        toolbar.actionButton.visibility = View.VISIBLE
                    }

                    1 -> {
                        toolbar.actionButton.setImageResource(2131231236)
                        toolbar.actionButton.contentDescription = activity.getString(2132018053)
                        toolbar.actionButton.visibility = View.VISIBLE
                    }

                    2 -> {
                        toolbar.actionButton.visibility = View.GONE
                        binding.contentGroup.visibility = View.GONE
                    }
                }

                // Storing the status in the adapter passes it to each row's setMode on the next
                // bind, and the full redraw makes rows already on screen switch at once.
                val adapter = activity.adapter
                adapter.mode = status
                adapter.notifyDataSetChanged()
            }

            1 -> {
                // items loaded

                val binding = target as BannerBinding
                val activity = owner as SolbeNiaActivity
                val items = value as List<BasicItem>

                // An empty list shows the empty-state views, starts the loading animation, hides
                // the list and moves the screen to mode 2.
                if (items.isEmpty()) {
                    binding.fullscreenLoading.visibility = View.VISIBLE
                    binding.fullscreenEmpty.visibility = View.VISIBLE
                    binding.contentGroup.visibility = View.GONE
                    binding.fullscreenLoading.playAnimation()
                    activity.viewModel.viewMode.value.setValue(2)

                } else {
                    val adapter = activity.adapter
                    // The list is replaced in place without notifying the adapter here; only the
                    // mode branch calls notifyDataSetChanged.
                    adapter.items.clear()
                    adapter.items.addAll(items)

                    binding.fullscreenLoading.visibility = View.GONE
                    binding.fullscreenEmpty.visibility = View.GONE
                    binding.contentGroup.alpha = 1f
                    binding.contentGroup.visibility = View.VISIBLE

                    activity.viewModel.viewMode.value.setValue(0)
                }
            }

            else -> {
                // one-shot wrapping observer

                val tracker = target as FirstLaunchTracker<*>
                val delegate = owner as Observer<Any?>

                // compareAndSet lets only the first change after the flag was set through; later
                // changes are dropped until something sets pending to true again.
                if (tracker.pending.compareAndSet(true, false)) {
                    delegate.onChanged(value)
                }
            }
        }
    }
}
