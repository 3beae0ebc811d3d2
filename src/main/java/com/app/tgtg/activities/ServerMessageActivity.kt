package com.app.tgtg.activities

import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.auth2.AuthSession
import app.base.servermessage.BaseActivity
import app.base.servermessage.FinishOnResultListener
import app.base.servermessage.ServerMessageAction
import app.di.ActivityComponent
import com.app.tgtg.R

/**
 * Shows a message page from the server (extra MESSAGE_URL). A blocking message (extra BLOCK_APP)
 * asks for an app update: its button starts the Play update, and the screen closes once the
 * update went through; other messages close with the button or Back.
 */
class ServerMessageActivity : BaseActivity() {

    var serverMessageUrl: String? = null

    /** True when the message blocks the app until it is updated. */
    var isUpdateMessage = false

    val updateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), FinishOnResultListener(this))

    private var injected = false

    override fun inject() {
        super.inject()
        if (injected) return
        injected = true
        tokenManager = (generatedComponent() as ActivityComponent).singletonComponent.tokenManagerProvider.get() as AuthSession
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_message)
        serverMessageUrl = intent.getStringExtra("MESSAGE_URL")
        isUpdateMessage = intent.getBooleanExtra("BLOCK_APP", false)

        serverMessageUrl?.let { findViewById<WebView>(R.id.server_message_web)!!.loadUrl(it) }
        val button = findViewById<Button>(R.id.server_message_button)!!
        button.setText(if (isUpdateMessage) R.string.server_message_update else R.string.server_message_ok)
        val action = ServerMessageAction(this, 0)
        button.setOnClickListener { action(null) }

        // A blocking message cannot be left with Back.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isUpdateMessage) finish()
            }
        })
    }
}
