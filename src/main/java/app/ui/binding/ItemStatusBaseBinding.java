/*
 * A base data binding for a status row with a title, a subtitle, a container and an icon. It
 * passes the root to ViewDataBinding with no observable fields and keeps the four views as final
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemStatusBaseBinding extends ViewDataBinding {

  public final TextView titleText;
  public final TextView subtitleText;
  public final LinearLayout containerLayout;
  public final ImageView iconView;


  public static final int DEFAULT_INCLUDE_INDEX = 0;
  public ItemStatusBaseBinding(Object _ui,
                                    View _root,
                                    TextView titleText,
                                    TextView subtitleText,
                                    LinearLayout containerLayout,
                                    ImageView iconView
                                    
  ) { 
    // The zero is the observable-field count, so no field change triggers a rebind.
    super(_ui, _root, DEFAULT_INCLUDE_INDEX);
    this.titleText = titleText;

    this.subtitleText = subtitleText;

    this.containerLayout = containerLayout;

    this.iconView = iconView;

  }

}
