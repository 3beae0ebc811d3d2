/*
 * Data-binding base for the settings screen: six menu item views, a nested profile row binding and
 * a version text. The static inflate methods build the activity_settings layout and return a
 * MenuScrollBinding, which maps the views into these fields. The getters rename the generic fields
 * for the settings screen, so homeItem is read as the profile item and logoutItem as the logout
 * item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.app.tgtg.customview.MenuItemView;

public abstract class AbstractMenuBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractMenuBinding(final Object _bindingComponent, final View _root,
      final MenuItemView homeItem, final MenuItemView favoritesItem,
      final MenuItemView ordersItem, final MenuItemView accountItem,
      final MenuItemView helpItem, final MenuItemView logoutItem,
      final ButtonRowBinding profileView, final TextView versionText) {
    super(_bindingComponent, _root, 0);
    this.homeItem = homeItem;
    this.favoritesItem = favoritesItem;
    this.ordersItem = ordersItem;
    this.accountItem = accountItem;
    this.helpItem = helpItem;
    this.logoutItem = logoutItem;
    this.profileView = profileView;
    this.versionText = versionText;
  }

  public final MenuItemView homeItem;

  public final MenuItemView favoritesItem;

  public final MenuItemView ordersItem;

  public final MenuItemView accountItem;

  public final MenuItemView helpItem;

  public final MenuItemView logoutItem;

  /**
   * Null when slot 1 was empty at mapping time, as MenuScrollBinding binds it only if that slot is
   * filled.
   */
  public final ButtonRowBinding profileView;

  public final TextView versionText;

  /** Inflates the activity_settings layout and binds it with MenuScrollBinding. */
  public static AbstractMenuBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AbstractMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(com.app.tgtg.R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new MenuScrollBinding(root);
  }

  // Names the settings screen uses for the menu rows and the version text.
  public final MenuItemView getMiMyProfile() {
    // For example, getMiMyProfile returns homeItem, which MenuScrollBinding takes from slot 8, the
    // view whose id viewIdMap maps to 8.
    return homeItem;
  }

  public final MenuItemView getMiPaymentCards() {
    return favoritesItem;
  }

  public final MenuItemView getMiVouchers() {
    return ordersItem;
  }

  public final MenuItemView getMiNotificationSettings() {
    return accountItem;
  }

  public final MenuItemView getMiUnlockedStores() {
    return helpItem;
  }

  public final MenuItemView getMiLogout() {
    return logoutItem;
  }

  public final TextView getTvVersion() {
    return versionText;
  }
}
