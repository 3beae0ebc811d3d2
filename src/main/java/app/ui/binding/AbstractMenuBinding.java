package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.app.tgtg.customview.MenuItemView;

/**
 * Base binding for a menu with six items, a profile row and a version text.
 */
public abstract class AbstractMenuBinding extends H1.i_2 {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractMenuBinding(final Object _bindingComponent, final View _root,
      final MenuItemView homeItem, final MenuItemView favoritesItem,
      final MenuItemView ordersItem, final MenuItemView accountItem,
      final MenuItemView helpItem, final MenuItemView logoutItem,
      final ButtonRowBinding profileView, final TextView versionText) {
    // The superclass receives 0 as its first argument, matching the other non-header bindings
    // here.
    super(0, _root, _bindingComponent);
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
   * Null when the layout lacks the profile row, since the subclass binds it only if that view was
   * found.
   */
  public final ButtonRowBinding profileView;

  public final TextView versionText;
}
