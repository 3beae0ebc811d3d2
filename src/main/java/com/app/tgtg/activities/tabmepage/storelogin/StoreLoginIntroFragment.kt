package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.obnedor.storelogin.StoreLoginBaseFragment
import app.obnedor.storelogin.StoreLoginIntroFragmentLambda
import com.app.tgtg.R

/**
 * First screen of the store login flow: sign a store up, recommend a store, or switch the app's
 * business mode.
 */
class StoreLoginIntroFragment : StoreLoginBaseFragment(R.layout.fragment_store_login_intro) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.store_login_signup)?.setOnClickListener { StoreLoginIntroFragmentLambda(this, 0).invoke(it) }
        view.findViewById<Button>(R.id.store_login_business_mode)?.setOnClickListener { StoreLoginIntroFragmentLambda(this, 1).invoke(it) }
        view.findViewById<Button>(R.id.store_login_recommend)?.setOnClickListener { StoreLoginIntroFragmentLambda(this, 2).invoke(it) }
    }
}
