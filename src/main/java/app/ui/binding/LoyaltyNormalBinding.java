/*
 * Keeps the views of two unrelated layouts in one holder. The notification settings screen has
 * push toggles, a day-by-day reminder row, a newsletter toggle and a save button. The loyalty card
 * has a close button, a horizontal stamp strip, a removable message text and an animation. Each
 * factory inflates one layout, and its bind method fills only that layout's fields, passing null
 * for every field of the other group. Callers must use the group that matches the factory they
 * called.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.color.ViewFinder;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView;
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationToggleView;

/**
 * Holder shared by the notification settings screen (activity_notification_settings, from the
 * one-argument inflate) and the normal loyalty card (loyalty_card_normal, from the two-argument
 * inflate, which attaches it); views a layout lacks are null.
 */
public final class LoyaltyNormalBinding implements ViewBinding {
  /**
   * Kept as a plain View; getRoot casts it to ViewGroup on every call.
   */
  public final View rootView;

  /**
   * A nested holder built from the info_tools view, so the views inside it are reached through it
   * rather than through fields here.
   */
  public final InfoToolsBinding infoTools;

  public final NotificationToggleView notificationToggle;

  public final LinearLayout llPushNotificationsToggles;

  public final NotificationToggleView toggleOrder;

  public final NotificationToggleView toggleSupplyAlerts;

  public final NotificationToggleView toggleUpdates;

  public final TextView textDailyRemindersTitle;

  public final TextView textSubtitle1;

  public final LinearLayout llWeekDays;

  /**
   * One selector per weekday, Monday to Sunday, each looked up from the root by its own id. All
   * seven are required by the settings bind.
   */
  public final DailyReminderSelectorView mondayReminder;

  public final DailyReminderSelectorView tuesdayReminder;

  public final DailyReminderSelectorView wednesdayReminder;

  public final DailyReminderSelectorView thursdayReminder;

  public final DailyReminderSelectorView fridayReminder;

  public final DailyReminderSelectorView saturdayReminder;

  public final DailyReminderSelectorView sundayReminder;

  public final TextView textviewDailyRemindersSummarySelectedNone;

  public final NotificationToggleView toggleNewsletter;

  /**
   * Required in the settings layout; getSaveButton exposes it as a plain View.
   */
  public final Button buttonSave;

  /**
   * On a card holder this is the root view itself, cast to LinearLayout, not a separate child.
   */
  public final LinearLayout contentLayout;

  public final ImageButton closeButton;

  /**
   * Typed as HorizontalScrollView, so its content scrolls horizontally only.
   */
  public final HorizontalScrollView scrollView;

  public final LinearLayout stampsBox;

  public final TextView deletableSnackBar;

  public final LottieAnimationView animationView;

  private LoyaltyNormalBinding(View rootView, InfoToolsBinding infoTools, NotificationToggleView notificationToggle, LinearLayout llPushNotificationsToggles, NotificationToggleView toggleOrder, NotificationToggleView toggleSupplyAlerts, NotificationToggleView toggleUpdates, TextView textDailyRemindersTitle, TextView textSubtitle1, LinearLayout llWeekDays, DailyReminderSelectorView mondayReminder, DailyReminderSelectorView tuesdayReminder, DailyReminderSelectorView wednesdayReminder, DailyReminderSelectorView thursdayReminder, DailyReminderSelectorView fridayReminder, DailyReminderSelectorView saturdayReminder, DailyReminderSelectorView sundayReminder, TextView textviewDailyRemindersSummarySelectedNone, NotificationToggleView toggleNewsletter, Button buttonSave, LinearLayout contentLayout, ImageButton closeButton, HorizontalScrollView scrollView, LinearLayout stampsBox, TextView deletableSnackBar, LottieAnimationView animationView, boolean all) {
    this.rootView = rootView;
    this.infoTools = infoTools;
    this.notificationToggle = notificationToggle;
    this.llPushNotificationsToggles = llPushNotificationsToggles;
    this.toggleOrder = toggleOrder;
    this.toggleSupplyAlerts = toggleSupplyAlerts;
    this.toggleUpdates = toggleUpdates;
    this.textDailyRemindersTitle = textDailyRemindersTitle;
    this.textSubtitle1 = textSubtitle1;
    this.llWeekDays = llWeekDays;
    this.mondayReminder = mondayReminder;
    this.tuesdayReminder = tuesdayReminder;
    this.wednesdayReminder = wednesdayReminder;
    this.thursdayReminder = thursdayReminder;
    this.fridayReminder = fridayReminder;
    this.saturdayReminder = saturdayReminder;
    this.sundayReminder = sundayReminder;
    this.textviewDailyRemindersSummarySelectedNone = textviewDailyRemindersSummarySelectedNone;
    this.toggleNewsletter = toggleNewsletter;
    this.buttonSave = buttonSave;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.scrollView = scrollView;
    this.stampsBox = stampsBox;
    this.deletableSnackBar = deletableSnackBar;
    this.animationView = animationView;
  }

  /**
   * The card root is already known to be a LinearLayout from bindCard. The settings root is cast
   * only here, so a root that is not a ViewGroup fails on this call, not at binding.
   */
  @Override
  public ViewGroup getRoot() {
    return (ViewGroup) rootView;
  }

  /** The notification settings screen's save button. */
  public View getSaveButton() {
    // Returns null when the holder was built from the card layout, because bindCard passes null
    // for buttonSave.
    return buttonSave;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout attributes are not turned
   * into layout parameters. The caller must place getRoot() in a container.
   */
  public static LoyaltyNormalBinding inflate(LayoutInflater inflater) {
    return bindSettings(inflater.inflate(R.layout.activity_notification_settings, null, false));
  }

  /**
   * Nineteen lookups run in order, and the first missing id throws. Worked case: toggle_updates is
   * absent while every earlier lookup succeeded. id is R.id.toggle_updates at the break, so the
   * message names it and none of the later views are looked up.
   */
  private static LoyaltyNormalBinding bindSettings(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      id = R.id.info_tools;
      View infoToolsView = ViewFinder.findChildViewById(rootView, id);
      if (infoToolsView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found. If a later lookup fails, it is
      // dropped along with everything else found so far.
      InfoToolsBinding infoTools = InfoToolsBinding.bind(infoToolsView);
      id = R.id.notification_toggle;
      NotificationToggleView notificationToggle = ViewFinder.findChildViewById(rootView, id);
      if (notificationToggle == null) {
        break missingId;
      }
      id = R.id.ll_push_notifications_toggles;
      LinearLayout llPushNotificationsToggles = ViewFinder.findChildViewById(rootView, id);
      if (llPushNotificationsToggles == null) {
        break missingId;
      }
      id = R.id.toggle_order;
      NotificationToggleView toggleOrder = ViewFinder.findChildViewById(rootView, id);
      if (toggleOrder == null) {
        break missingId;
      }
      id = R.id.toggle_supply_alerts;
      NotificationToggleView toggleSupplyAlerts = ViewFinder.findChildViewById(rootView, id);
      if (toggleSupplyAlerts == null) {
        break missingId;
      }
      id = R.id.toggle_updates;
      NotificationToggleView toggleUpdates = ViewFinder.findChildViewById(rootView, id);
      if (toggleUpdates == null) {
        break missingId;
      }
      id = R.id.text_daily_reminders_title;
      TextView textDailyRemindersTitle = ViewFinder.findChildViewById(rootView, id);
      if (textDailyRemindersTitle == null) {
        break missingId;
      }
      id = R.id.text_subtitle1;
      TextView textSubtitle1 = ViewFinder.findChildViewById(rootView, id);
      if (textSubtitle1 == null) {
        break missingId;
      }
      id = R.id.ll_week_days;
      LinearLayout llWeekDays = ViewFinder.findChildViewById(rootView, id);
      if (llWeekDays == null) {
        break missingId;
      }
      id = R.id.monday_reminder;
      DailyReminderSelectorView mondayReminder = ViewFinder.findChildViewById(rootView, id);
      if (mondayReminder == null) {
        break missingId;
      }
      id = R.id.tuesday_reminder;
      DailyReminderSelectorView tuesdayReminder = ViewFinder.findChildViewById(rootView, id);
      if (tuesdayReminder == null) {
        break missingId;
      }
      id = R.id.wednesday_reminder;
      DailyReminderSelectorView wednesdayReminder = ViewFinder.findChildViewById(rootView, id);
      if (wednesdayReminder == null) {
        break missingId;
      }
      id = R.id.thursday_reminder;
      DailyReminderSelectorView thursdayReminder = ViewFinder.findChildViewById(rootView, id);
      if (thursdayReminder == null) {
        break missingId;
      }
      id = R.id.friday_reminder;
      DailyReminderSelectorView fridayReminder = ViewFinder.findChildViewById(rootView, id);
      if (fridayReminder == null) {
        break missingId;
      }
      id = R.id.saturday_reminder;
      DailyReminderSelectorView saturdayReminder = ViewFinder.findChildViewById(rootView, id);
      if (saturdayReminder == null) {
        break missingId;
      }
      id = R.id.sunday_reminder;
      DailyReminderSelectorView sundayReminder = ViewFinder.findChildViewById(rootView, id);
      if (sundayReminder == null) {
        break missingId;
      }
      id = R.id.textview_daily_reminders_summary_selected_none;
      TextView textviewDailyRemindersSummarySelectedNone = ViewFinder.findChildViewById(rootView, id);
      if (textviewDailyRemindersSummarySelectedNone == null) {
        break missingId;
      }
      id = R.id.toggle_newsletter;
      NotificationToggleView toggleNewsletter = ViewFinder.findChildViewById(rootView, id);
      if (toggleNewsletter == null) {
        break missingId;
      }
      id = R.id.button_save;
      Button buttonSave = ViewFinder.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }
      // The six card fields, contentLayout through animationView, are passed as null.
      return new LoyaltyNormalBinding(rootView, infoTools, notificationToggle, llPushNotificationsToggles, toggleOrder, toggleSupplyAlerts, toggleUpdates, textDailyRemindersTitle, textSubtitle1, llWeekDays, mondayReminder, tuesdayReminder, wednesdayReminder, thursdayReminder, fridayReminder, saturdayReminder, sundayReminder, textviewDailyRemindersSummarySelectedNone, toggleNewsletter, buttonSave, null, null, null, null, null, null, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Unlike the settings factory, this one requires a parent and always adds the inflated card to
   * it. A null parent throws NullPointerException at addView.
   */
  public static LoyaltyNormalBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.loyalty_card_normal, parent, false);
    parent.addView(root);
    return bindCard(root);
  }

  /**
   * Five child ids are required, in the order close_button, scroll_view, stamps_box,
   * deletable_snack_bar, animation_view. The root is cast, not looked up.
   */
  private static LoyaltyNormalBinding bindCard(View rootView) {
    int id;
    // The first missing view ends the block, so the message names that view.
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any missing-id
      // message can be built.
      LinearLayout contentLayout = (LinearLayout) rootView;
      id = R.id.close_button;
      ImageButton closeButton = ViewFinder.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.stamps_box;
      LinearLayout stampsBox = ViewFinder.findChildViewById(rootView, id);
      if (stampsBox == null) {
        break missingId;
      }
      id = R.id.deletable_snack_bar;
      TextView deletableSnackBar = ViewFinder.findChildViewById(rootView, id);
      if (deletableSnackBar == null) {
        break missingId;
      }
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewFinder.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      // All nineteen settings fields, infoTools through buttonSave, are passed as null.
      return new LoyaltyNormalBinding(rootView, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, contentLayout, closeButton, scrollView, stampsBox, deletableSnackBar, animationView, true);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
