/*
 * A base data binding for a list screen. It hands the root to ViewDataBinding with no observable
 * fields and keeps the root layout, the RecyclerView and two texts as final fields for the
 * subclass and callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class ListBaseBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;
  public final RecyclerView recyclerView;
  public final TextView emptyText;
  public final TextView titleText;


  public static final int DEFAULT_INCLUDE_INDEX = 0;
  public ListBaseBinding(Object _ui,
                                    View _root,
                                    ConstraintLayout rootLayout ,
                                    RecyclerView recyclerView,
                                    TextView emptyText,
                                    TextView titleText
                                    
  ) { 
    // The zero is the observable-field count passed to ViewDataBinding.
    super(_ui, _root, DEFAULT_INCLUDE_INDEX);
    this.rootLayout = rootLayout;

    this.recyclerView = recyclerView;

    this.emptyText = emptyText;

    this.titleText = titleText;

  }

}
