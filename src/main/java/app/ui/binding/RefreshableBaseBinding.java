/*
 * Abstract base for a refreshable list screen. It holds a RecyclerView inside a SwipeRefreshLayout
 * together with an error view, an empty image, header and footer layouts, and a title and
 * subtitle. Subclasses supply the views. The base keeps no dirty state and observes no fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.customview.GenericErrorView;

public abstract class RefreshableBaseBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final LinearLayout footerLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayout headerLayout;
    public final TextView subtitleText;
    public final GenericErrorView errorView;
    public final ImageView emptyImage;
    public final SwipeRefreshLayout refreshLayout;
    public static final int DEFAULT_FIELD_INDEX = 0;

    public RefreshableBaseBinding(Object _bindingComponent, View _root, GenericErrorView errorView, LinearLayout contentLayout, RecyclerView recyclerView, ConstraintLayout headerLayout,
    		 ImageView emptyImage, LinearLayout footerLayout, SwipeRefreshLayout refreshLayout, TextView titleText, TextView subtitleText) {
    	// A field count of 0 means the base class observes no fields for this binding.
    	super(_bindingComponent, _root, 0);
    	this.errorView = errorView;
    	// Fields are filled from the arguments as written. The headerLayout field takes the
    	// LinearLayout passed as contentLayout, and the contentLayout field below takes the
    	// ConstraintLayout passed as headerLayout.
    	this.headerLayout = contentLayout;
    	this.recyclerView = recyclerView;
    	this.contentLayout = headerLayout;
    	this.emptyImage = emptyImage;
    	this.footerLayout = footerLayout;
    	this.refreshLayout = refreshLayout;
    	this.titleText = titleText;
    	this.subtitleText = subtitleText;
    }
}
