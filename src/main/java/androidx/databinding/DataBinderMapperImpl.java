package androidx.databinding;

import android.view.View;

import com.app.tgtg.R;

/**
 * The app's data binding mapper, which DataBindingUtil loads by this name: it makes the binding
 * class of each layout that is set or inflated through DataBindingUtil. Layouts without a case
 * give null, as DataBindingUtil expects for layouts without data binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_tracking_consent) {
      return new databinding.TrackingConsentBinding(component, view);
    }
    if (layoutId == R.layout.activity_tracking_consent_detail) {
      return new databinding.TrackingConsentDetailBinding(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of the app has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
