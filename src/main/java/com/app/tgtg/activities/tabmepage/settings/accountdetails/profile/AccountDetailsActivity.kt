/*
 * Shows and edits the user's account details. onCreate binds the layout by hand and throws on any
 * missing view, then wires each row to an AccountDetailsAction or AccountDetailsClickListener and
 * observes the user LiveData and the view model's events. onStart sets the LiveData to the
 * repository's profile each time the screen starts, and onResume refreshes the email row's badge.
 * The public helpers open the edit-data, edit-address and account-removal screens with one shared
 * animation pair, and forward birth date changes to the view model.
 */
package com.app.tgtg.activities.tabmepage.settings.accountdetails.profile

import app.accountdetails.AccountDetailsAction
import app.accountdetails.AccountDetailsClickListener
import app.accountdetails.UserViewModel
import adapters.ObserverAdapter
import app.navigation.AddressType
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.backhandling.BackActionCallback
import app.badges.ActivityInjectorBase
import app.ui.binding.ButtonRowBinding
import app.ui.binding.DiscoverBinding
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.customview.MenuItemView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResult
import app.profile.ContactType
import app.scroll.setOnClickHandler
import app.scroll.setStatusBarStyle
import observers.ActivityObserver
import app.navigation.ActivityTransitions
import app.color.ViewFinder
import app.privacy.action.PrivacyActionViewModel
import com.app.tgtg.activities.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity

class AccountDetailsActivity : ActivityInjectorBase(28) {

    val viewModel: UserViewModel by viewModels()

    /**
     * Like the settings screen, this is paired with a remove call in onDestroy, since it is never
     * tied to a lifecycle owner.
     */
    val backPressedCallback = BackActionCallback(this, 29)

    /**
     * A result launcher must be registered before the activity is started, which is why it is
     * created as a property initializer and not later in a listener.
     */
    // Results need no handling here: onStart shows the profile again after any screen returns.
    val activityLauncher = registerForActivityResult(StartForResult()) { }

    /**
     * This is assigned once in onCreate. Any handler or lifecycle method that touches it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DiscoverBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views, failing on the first one that is missing
        val root = layoutInflater.inflate(2131558836, null, false)
        val birthDateItem: MenuItemView = ViewFinder.findChildViewById(root, 2131363105)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363105)}")
        val miCountry: MenuItemView = ViewFinder.findChildViewById(root, 2131363079)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363079)}")
        val miDeleteAccount: MenuItemView = ViewFinder.findChildViewById(root, 2131363080)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363080)}")
        val miDietary: MenuItemView = ViewFinder.findChildViewById(root, 2131363106)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363106)}")
        val miEmail: MenuItemView = ViewFinder.findChildViewById(root, 2131363082)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363082)}")
        val miGender: MenuItemView = ViewFinder.findChildViewById(root, 2131363107)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363107)}")
        val addressItem: MenuItemView = ViewFinder.findChildViewById(root, 2131363084)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363084)}")
        val miName: MenuItemView = ViewFinder.findChildViewById(root, 2131363088)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363088)}")
        val notificationsItem: MenuItemView = ViewFinder.findChildViewById(root, 2131363090)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363090)}")
        val miPhoneNumber: MenuItemView = ViewFinder.findChildViewById(root, 2131363092)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363092)}")
        val languageItem: MenuItemView = ViewFinder.findChildViewById(root, 2131363104)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363104)}")
        val scrollView: ScrollView = ViewFinder.findChildViewById(root, 2131363625)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363625)}")
        // This ID points at an included layout, so its root is wrapped in a ButtonRowBinding to
        // reach the back button and title inside it. A missing include fails with the same message
        // as a missing single view.
        val profileView: ButtonRowBinding =
                        ViewFinder.findChildViewById<View>(root, 2131363767)?.let { ButtonRowBinding.bind(it) }
                            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363767)}")
        val textView: TextView = ViewFinder.findChildViewById(root, 2131363928)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363928)}")
        val versionText: TextView = ViewFinder.findChildViewById(root, 2131363932)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131363932)}")
        // Most of these arguments are MenuItemView, so swapping two of them still compiles but
        // wires a click handler to the wrong row. The order must match the DiscoverBinding
        // constructor. The cast throws ClassCastException if the layout root is not a
        // LinearLayout.
        this.binding = DiscoverBinding(
                        root as LinearLayout, birthDateItem, miCountry, miDeleteAccount, miDietary, miEmail, miGender, addressItem, miName, notificationsItem, miPhoneNumber, languageItem, scrollView, profileView, textView, versionText
                    )
        setContentView(binding.root)

        // With this activity as the lifecycle owner, the observer only receives values between
        // start and stop and is dropped on destroy. The value set in onStart therefore reaches it
        // on every start.
        viewModel.userLiveData().observe(this, ActivityObserver(this, 5))

        viewModel.events.observe(this, ObserverAdapter(24, AccountDetailsAction(this, 7)))

        (binding.profileView.messageText as TextView).text = getString(2132018323)

        // Business users get no delete row. The flag is read only at creation, so a change while
        // the screen is open shows only after the activity is recreated.
        binding.miDeleteAccount.isVisible = !viewModel.userRepository.getUser().isBusiness

        // AccountDetailsAction indices 0 to 6 are each used by exactly one row below, and 7 by the
        // events observer. AccountDetailsClickListener indices 0 to 4 are each used once. A new
        // row needs an index that is not taken.
        binding.miName.setOnClickHandler(AccountDetailsAction(this, 2))
        binding.miEmail.setOnClickHandler(AccountDetailsAction(this, 3))
        binding.miPhoneNumber.setOnClickHandler(AccountDetailsAction(this, 4))
        binding.miCountry.setOnClickHandler(AccountDetailsAction(this, 5))
        binding.birthDateItem.setOnClickListener(AccountDetailsClickListener(this, 0))
        binding.profileView.backButton.setOnClickListener(AccountDetailsClickListener(this, 1))
        binding.miDeleteAccount.setOnClickHandler(AccountDetailsAction(this, 6))
        binding.addressItem.setOnClickListener(AccountDetailsClickListener(this, 2))
        binding.languageItem.setOnClickListener(AccountDetailsClickListener(this, 3))
        binding.notificationsItem.setOnClickListener(AccountDetailsClickListener(this, 4))
        binding.miGender.setOnClickHandler(AccountDetailsAction(this, 0))
        binding.miDietary.setOnClickHandler(AccountDetailsAction(this, 1))

        window.setStatusBarStyle(this, 2131100522, true)

        observeContentView()
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // setValue runs synchronously and must be called on the main thread, which onStart
        // satisfies. Active observers receive the profile straight away instead of waiting for a
        // background post.
        viewModel.userLiveData().setValue(viewModel.userRepository.getProfile())
    }

    override fun onResume() {
        super.onResume()

        // The badge shows when either flag is true. For example, an unverified email with no
        // change request still gets it.
        binding.miEmail.setEmailBreadcrumb(
            viewModel.userRepository.getUser().shouldVerifyEmail ||
                viewModel.userRepository.getUser().hasActiveEmailChangeRequest
        )
    }

    /**
     * The ContactType travels under the key "DATA", and EditDataActivity has to read the same key.
     * putExtra accepts it only because the type is Serializable or Parcelable.
     */
    fun openEditData(dataType: ContactType) {
        val flavor = Intent(this, EditDataActivity::class.java).apply {
            putExtra("DATA", dataType)
        }
        // All three launchers in this class pass the same two animation resources, so screens
        // opened from this page share one transition.
        startActivity(flavor, ActivityTransitions.makeCustomAnimationBundle(this, 2130772026, 2130772032))
    }

    /**
     * The address type goes under the key "ADDRESS_TYPE", which EditAddressActivity has to read
     * back.
     */
    fun openEditAddress(addressResponse: AddressType) {
        val flavor = Intent(this, EditAddressActivity::class.java).apply {
            putExtra("ADDRESS_TYPE", addressResponse)
        }
        startActivity(flavor, ActivityTransitions.makeCustomAnimationBundle(this, 2130772026, 2130772032))
    }

    /**
     * Both arguments go unchanged to the view model, including a null isClear. Any saving or
     * clearing is decided there.
     */
    fun updateBirthDate(birthDate: String, isClear: Boolean?) {
        viewModel.updateBirthDate(birthDate, isClear)
    }

    /** The view model under the name the row handlers use. */
    val accountDetailsViewModel: UserViewModel
        get() = viewModel

    /** Opens the request to delete the account. */
    fun launchAccountRemovalRequestActivity() {
        // Both the extra key and its value come from PrivacyActionViewModel constants, so the
        // launching side and the receiving screen use one definition of the delete action.
        val intent = Intent(this, PrivacyActionActivity::class.java)
            .putExtra(PrivacyActionViewModel.EXTRA_ACTION, PrivacyActionViewModel.ACTION_DELETE)
        startActivity(intent, ActivityTransitions.makeCustomAnimationBundle(this, 2130772026, 2130772032))
    }
}
