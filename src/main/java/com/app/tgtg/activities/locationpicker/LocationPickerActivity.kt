/*
 * Hosts the location picker screen: on creation it sets the layout, styles a light status bar over
 * the app background colour, calls setupOrientation and places a LocationPickerFragment in
 * fragment_container. Permission results are passed straight to the superclass.
 */
package com.app.tgtg.activities.locationpicker

import android.os.Bundle
import app.badges.ActivityInjectorBase
import com.app.tgtg.R
import app.scroll.setStatusBarStyle
import app.locationpicker.LocationPickerFragment as LocationFragment

class LocationPickerActivity : ActivityInjectorBase(9) {
        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView( R.layout.location_picker)

                setStatusBarStyle(
                    window, this,
                    R.color.app_background,
                    useLightStatusBar = true
                )

                setupOrientation()

                // show default fragment
                val fragmentManager = supportFragmentManager
                // Adds the LocationFragment only on first creation; a recreated activity keeps
                // the restored one.
                if (savedInstanceState == null) {
                        val transaction = fragmentManager.beginTransaction()
                        // replace rather than add, so any fragment already in fragment_container
                        // is swapped out for the new one.
                        transaction.replace(R.id.fragment_container, LocationFragment())
                        transaction.commit()
                }
        }

        /**
         * Only delegates to the superclass; no result handling happens in this activity itself.
         */
        override fun onRequestPermissionsResult(
                requestCode: Int,
                permissions: Array<String>,
                grantResults: IntArray
        ) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
}
