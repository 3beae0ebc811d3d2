/*
 * View binding pairing a frame layout root with a recycler view; both are fixed at construction
 * and getRoot always returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerBinding implements androidx.viewbinding.ViewBinding {

  public final FrameLayout rootFrame;

  public final RecyclerView recyclerView;

  public FrameRecyclerBinding(FrameLayout rootFrame, RecyclerView recyclerView) {
    this.rootFrame = rootFrame;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootFrame;
  }
}
