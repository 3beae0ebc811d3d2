/*
 * A base data binding for a location layout: it passes the root to ViewDataBinding with no
 * observable fields and keeps the root ConstraintLayout as a field; locationView is accepted but
 * not stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.DiscoverLocationView;

import androidx.databinding.ViewDataBinding;

public abstract class DiscoverLocationBaseBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;


  public static final int DEFAULT_INCLUDE_INDEX = 0;
  public DiscoverLocationBaseBinding(
                                    Object _ui,
                                    View _root,
                                    ConstraintLayout rootLayout ,
                                    DiscoverLocationView locationView
                                    
  ) { 
    // The zero is the count of observable local fields handed to ViewDataBinding.
    super(_ui, _root, DEFAULT_INCLUDE_INDEX);
    this.rootLayout = rootLayout;

  }

}
