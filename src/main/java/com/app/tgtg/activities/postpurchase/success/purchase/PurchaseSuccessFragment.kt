/*
 * Shows the screen after a purchase, in one of three layouts that onCreateView picks: a confetti
 * layout for parcel purchases, a manufacturer impact layout when the app setting and the
 * activity's checks allow it, or a standard layout with share buttons. onViewCreated must take the
 * same branch, using the view model's parcel check and the manufacturerShown flag set during
 * inflation, because each branch reads only the binding its layout filled. The manufacturer path
 * and the non-charity standard path add the purchased quantity to the stored user impact. The
 * share buttons share one clickable state: a tap disables them all, and a finished share, a
 * cancelled dialog or a dismissed share dialog enables them again.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import app.util.AnimationEndListener as AnimationListenerAdapter
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.binding.FragmentBrowseBinding
import bindings.ManufacturerBinding
import app.ui.binding.MultiLayoutBinding
import app.address.BottomSheetHelper
import bottomsheet.ShareTargetDialog
import com.facebook.internal.CallbackManagerImpl as CarouselTouchListener
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.airbnb.lottie.LottieCompositionFactory
import javax.inject.Inject
import app.auth2.UserPrefs
import purchasesuccess.BaseFragment
import purchasesuccess.OrderRecord
import sharing.ShareTarget
import app.share.ShareUtils
import app.ui.UiUtils
import viewmodel.PostPurchaseViewModel
import app.color.ViewFinder

class PurchaseSuccessFragment : BaseFragment(), DialogInterface.OnCancelListener {
  private val purchaseViewModel: PostPurchaseViewModel by activityViewModels()
  private val sharingViewModel: OrderRecord by viewModels()
  private var standardBinding: FragmentBrowseBinding? = null
  /**
   * Filled only on the parcel path and cleared in onDestroyView, so delayed callbacks read it with
   * safe calls.
   */
  var confettiBinding: MultiLayoutBinding? = null
  private var manufacturerBinding: ManufacturerBinding? = null

  @Inject lateinit var sharingService: ShareUtils

  /**
   * Set during inflation and read in onViewCreated to choose the manufacturer branch.
   */
  private var manufacturerShown = false
  private lateinit var callbackManager: CarouselTouchListener
  /**
   * Every share button added to the layout, so they can all be disabled or enabled together.
   */
  private val addedButtons = arrayListOf<Button>()

  /**
   * Passes results on to the callback manager, which onViewCreated assigns only on the
   * manufacturer path and the non-charity standard path; the lateinit property must be assigned
   * before a result arrives.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    callbackManager.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * The fragment is given to ShareTargetDialog as its cancel listener, so cancelling the dialog
   * enables the share buttons again.
   */
  override fun onCancel(dialog: DialogInterface?) {
    for (button in addedButtons) {
      button.isClickable = true
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    val window = requireActivity().window
    val context = requireActivity()
    UiUtils.setStatusBarColor(window, context, 2131099684, true)
    if (purchaseViewModel.isParcelPurchase()) {
      // Each lookup in this run block jumps out with its id when the view is missing; when all are
      // found, the inner return leaves onCreateView with the root, so missingId only receives a
      // value on failure.
      val confettiView = layoutInflater.inflate(2131558839, null, false)
      // Yields the id of the first required view that is missing
      val missingId = run {
        val animationView =
            ViewFinder.findChildViewById(confettiView, 2131361919) as LottieAnimationView?
                ?: return@run 2131361919
        val topGuideline =
            ViewFinder.findChildViewById(confettiView, 2131361969) as Guideline?
                ?: return@run 2131361969
        val divider = ViewFinder.findChildViewById(confettiView, 2131361987) ?: return@run 2131361987
        val browseButton =
            ViewFinder.findChildViewById(confettiView, 2131362020) as AppCompatButton?
                ?: return@run 2131362020
        val headerImage =
            ViewFinder.findChildViewById(confettiView, 2131362651) as ImageView?
                ?: return@run 2131362651
        val contentLayout =
            ViewFinder.findChildViewById(confettiView, 2131362758) as ConstraintLayout?
                ?: return@run 2131362758
        // The root must be a ConstraintLayout; it is passed twice to the binding, once as the root
        // and once for a content slot.
        val root = confettiView as ConstraintLayout
        val firstRow =
            ViewFinder.findChildViewById(confettiView, 2131363551) as LinearLayout?
                ?: return@run 2131363551
        val secondRow =
            ViewFinder.findChildViewById(confettiView, 2131363683) as LinearLayout?
                ?: return@run 2131363683
        val bottomGuideline =
            ViewFinder.findChildViewById(confettiView, 2131363777) as Guideline?
                ?: return@run 2131363777
        val confettiImage =
            ViewFinder.findChildViewById(confettiView, 2131363788) as ImageView?
                ?: return@run 2131363788
        val titleText =
            ViewFinder.findChildViewById(confettiView, 2131363966) as TextView?
                ?: return@run 2131363966
        val subtitleText =
            ViewFinder.findChildViewById(confettiView, 2131363978) as TextView?
                ?: return@run 2131363978
        confettiBinding =
            MultiLayoutBinding(
                root,
                animationView,
                topGuideline,
                divider,
                browseButton,
                headerImage,
                contentLayout,
                root,
                firstRow,
                secondRow,
                bottomGuideline,
                confettiImage,
                titleText,
                subtitleText,
            )
        return root
      }
      // Turns the missing id into its resource name so the exception message names the view.
      val resourceName = confettiView.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    // The manufacturer layout needs the app setting on, a non-empty email, no missing phone number
    // with notifications disabled, and no pending notification permission request; if any check
    // fails, the standard layout is used.
    if (sharingViewModel.configRepository.getAppSettings().showManufacturerItems) {
      val activity = requireActivity() as PostPurchaseActivity
      if (!UiUtils.isEmpty(activity.viewModel.user.email) &&
          !activity.isPhoneNumberMissingWithNotificationsDisabled() &&
          !activity.shouldRequestNotificationPermission()
      ) {
        return ManufacturerBinding.inflate(layoutInflater, null, false)
            .also {
              manufacturerBinding = it
              manufacturerShown = true
            }
            .root
      }
    }
    // Same lookup pattern as the parcel layout: the first missing view aborts inflation with a
    // NullPointerException.
    val standardView = layoutInflater.inflate(2131558843, null, false)
    // Yields the id of the first required view that is missing
    val missingId = run {
      val animationView =
          ViewFinder.findChildViewById(standardView, 2131361919) as LottieAnimationView?
              ?: return@run 2131361919
      val firstButton =
          ViewFinder.findChildViewById(standardView, 2131362044) as Button?
              ?: return@run 2131362044
      val secondButton =
          ViewFinder.findChildViewById(standardView, 2131362049) as Button?
              ?: return@run 2131362049
      val infoText =
          ViewFinder.findChildViewById(standardView, 2131362392) as TextView?
              ?: return@run 2131362392
      val headerImage =
          ViewFinder.findChildViewById(standardView, 2131362758) as ImageView?
              ?: return@run 2131362758
      val root = standardView as ConstraintLayout
      val buttonsLayout =
          ViewFinder.findChildViewById(standardView, 2131363473) as LinearLayout?
              ?: return@run 2131363473
      val firstText =
          ViewFinder.findChildViewById(standardView, 2131363745) as TextView?
              ?: return@run 2131363745
      val secondText =
          ViewFinder.findChildViewById(standardView, 2131363884) as TextView?
              ?: return@run 2131363884
      standardBinding =
          FragmentBrowseBinding(
              root,
              animationView,
              firstButton,
              secondButton,
              infoText,
              headerImage,
              root,
              buttonsLayout,
              firstText,
              secondText,
              4,
          )
      return root
    }
    val resourceName = standardView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * Drops the view model's references to the share helper and callback manager when the fragment
   * is destroyed.
   */
  override fun onDestroy() {
    super.onDestroy()
    sharingViewModel.shareUtils = null
    sharingViewModel.callbackManager = null
  }

  override fun onDestroyView() {
    super.onDestroyView()
    standardBinding = null
    confettiBinding = null
  }

  override fun onResume() {
    super.onResume()
    // The helper is created lazily on the first resume and then reused.
    tracker.update()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (purchaseViewModel.isParcelPurchase()) {
      // Keeps only the top 210 dp of the decoded image; createBitmap throws if the image is
      // shorter than that height in pixels.
      val originalBitmap = BitmapFactory.decodeResource(resources, 2131231532)
      val croppedBitmap =
          Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.width, UiUtils.dpToPx(210))
      (confettiBinding!!.confettiImage as ImageView).setImageBitmap(croppedBitmap)
      // The composition loads asynchronously, so the safe calls skip it if the view was destroyed
      // first.
      LottieCompositionFactory.fromAsset(requireContext(), "mnu_purchase_confetti_box.json").addListener {
          composition ->
        confettiBinding?.animationView?.setComposition(composition)
      }
      UiUtils.setOnClickHandler(confettiBinding!!.btnBrowseParcels as AppCompatButton) {
        activity?.finish()
      }

      // Playback starts 500 ms later; a binding cleared in the meantime turns this into a no-op.
      Handler(Looper.getMainLooper())
          .postDelayed({ confettiBinding?.animationView?.playAnimation() }, 500)
      return
    }
    if (manufacturerShown) {
      // The same callback manager goes to the fragment, which forwards activity results to it, and
      // to the view model.
      val touchListener = CarouselTouchListener()
      callbackManager = touchListener
      sharingViewModel.callbackManager = touchListener
      sharingViewModel.shareEvent.observe(viewLifecycleOwner) { shareToInstagram() }
      sharingViewModel.closeEvent.observe(viewLifecycleOwner) { activity?.finish() }
      // Adds the purchased quantity to the stored bag count, for example 5 stored plus QUANTITY 2
      // saves 7; a missing QUANTITY adds 0.
      UserPrefs.saveUserImpact(
          UserPrefs.getUserImpact().apply {
            this.magicBagCount = magicBagCount + (purchaseViewModel.state.get<Int>("QUANTITY") ?: 0)
          },
      )
      manufacturerBinding!!.let {
        // The counter fades in over 200 ms, and the scale animation starts after the same 200 ms
        // delay.
        it.impactLayout.counterView.animate().alpha(1f).setDuration(200)
        // Grows the counter to 1.8 times its size over 300 ms, pivoting at its horizontal centre
        // and top edge; fillAfter false lets it snap back, and the lambda given to the listener
        // finishes the activity.
        val scaleAnimation =
            ScaleAnimation(1f, 1.8f, 1f, 1.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f).apply {
              duration = 300
              fillAfter = false
              setAnimationListener(AnimationListenerAdapter(null, { activity?.finish() }, 5))
            }
        Handler(Looper.getMainLooper())
            .postDelayed({ it.impactLayout.counterView.startAnimation(scaleAnimation) }, 200)
      }
      return
    }
    // A missing flag counts as not charity, because only true takes the charity branch.
    val isCharity = purchaseViewModel.state.get<Boolean>("IS_CHARITY")
    if (isCharity == true) {
      // The charity variant hides the sharing controls and leaves one visible button that closes
      // the screen.
      standardBinding!!.let {
        (it.shareLabel as TextView).visibility = View.INVISIBLE
        (it.shareButtonsLayout as LinearLayout).visibility = View.INVISIBLE
        (it.btnNegative as Button).visibility = View.INVISIBLE
        (it.btnPositive as Button).let { continueButton ->
          continueButton.visibility = View.VISIBLE
          continueButton.text = getString(2132017370)
          UiUtils.setOnClickHandler(continueButton) { activity?.finish() }
        }
        (it.titleText as TextView).text = getString(2132017371)
        (it.descriptionText as TextView).text = getString(2132017369)
      }
    } else {
      // The non-charity path also gives the view model the injected share helper, which
      // shareToInstagram reads later.
      val touchListener = CarouselTouchListener()
      callbackManager = touchListener
      sharingViewModel.callbackManager = touchListener
      sharingViewModel.shareUtils = sharingService
      // Tapping any share button disables all of them, so a second share cannot begin until one of
      // the re-enable paths runs.
      for (button in (sharingService.createShareButtons())) {
        (standardBinding!!.shareButtonsLayout as LinearLayout).addView(button)
        addedButtons.add(button)
        button.setOnClickListener {
          for (addedButton in addedButtons) {
            addedButton.isClickable = false
          }
        }
      }
      sharingViewModel.shareEvent.observe(viewLifecycleOwner) { shareToInstagram() }
      sharingViewModel.closeEvent.observe(viewLifecycleOwner) { activity?.finish() }
      // The view model signals a finished share here, which makes the buttons tappable again.
      sharingViewModel.shareDoneEvent.observe(viewLifecycleOwner) {
        for (addedButton in addedButtons) {
          addedButton.isClickable = true
        }
      }
      // Both buttons close the activity on this path.
      UiUtils.setOnClickHandler(standardBinding!!.btnNegative as Button) { activity?.finish() }
      UiUtils.setOnClickHandler(standardBinding!!.btnPositive as Button) { activity?.finish() }

      UserPrefs.saveUserImpact(
          UserPrefs.getUserImpact().apply {
            // defaultCount is 0, so a missing QUANTITY leaves the count unchanged.
            this.magicBagCount = magicBagCount + (purchaseViewModel.state.get<Int>("QUANTITY") ?: defaultCount)
          },
      )
    }
    // Reached only on the standard layout, since the other paths return early. It fades the share
    // label in after 500 ms; on the charity path the label stays INVISIBLE, because the alpha
    // change does not alter visibility.
    Handler(Looper.getMainLooper())
        .postDelayed({ standardBinding?.shareLabel?.animate()?.alpha(1f)?.setDuration(500) }, 500)
  }

  /**
   * Lazy, so the helper and its view model reference are not created until onResume first uses it.
   */
  private val tracker by lazy { BottomSheetHelper(sharingViewModel) }

  private fun shareToInstagram() {
    val context = requireContext()
    // Requires shareUtils, which only the non-charity standard path assigns; on other paths the !!
    // throws.
    val instagramService = sharingViewModel.shareUtils!!
    // This intent limits the query to activities in the one package set on it that accept image
    // sends.
    val shareIntent =
        Intent(Intent.ACTION_SEND).apply {
          type = "image/*"
          setPackage("com.instagram.android")
        }
    val serviceContext = instagramService.context
    val packageManager = serviceContext.packageManager
    // Builds one ShareTarget for each matching activity, holding its icon, label and class name;
    // if nothing matches, the dialog gets an empty list. The first callback closes the screen and
    // the second enables the share buttons again.
    ShareTargetDialog(
            context,
            serviceContext.packageManager
                .queryIntentActivities(shareIntent, 0)
                .map { info ->
                  val icon = info.loadIcon(packageManager)
                  val label = info.loadLabel(packageManager).toString()
                  val activityName = info.activityInfo.name
                  ShareTarget().also { target ->
                    target.icon = icon
                    target.label = label
                    target.activityName = activityName
                  }
                },
            { activity?.finish() },
            {
              for (addedButton in addedButtons) {
                addedButton.isClickable = true
              }
            },
            this,
        )
        .show()
  }

  companion object {
    /**
     * Fallback quantity added to the stored bag count when QUANTITY is absent.
     */
    const val defaultCount = 0
  }
}
