package com.app.tgtg.activities.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import app.base.fragment.BaseFragment
import app.util.Destination

/**
 * Tab of the main screen whose own screen is not part of the build yet; it shows an empty page and
 * reports the destination it stands for.
 */
class EmptyTabFragment : BaseFragment() {

    override fun getScreenType(): Destination =
        arguments?.let { BundleCompat.getSerializable(it, ARG_DESTINATION, Destination::class.java) }
            ?: Destination.DEFAULT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        const val ARG_DESTINATION = "DESTINATION"
    }
}
