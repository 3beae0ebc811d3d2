package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.order.widgets.TrackingConsentViewModel;
import com.app.tgtg.R;

/**
 * Binding of activity_tracking_consent. The only bound value is the tracking switch, which
 * follows the view model's trackingOptIn while a lifecycle owner is set.
 */
public class TrackingConsentBinding extends ViewDataBinding {

  /** The three consent switches; a row tap toggles its switch. */
  public static final class ConsentOptions {
    public final SwitchCompat tracking;
    public final SwitchCompat marketing;
    public final SwitchCompat homescreen;

    ConsentOptions(SwitchCompat tracking, SwitchCompat marketing, SwitchCompat homescreen) {
      this.tracking = tracking;
      this.marketing = marketing;
      this.homescreen = homescreen;
    }

    public void switchTracking() {
      tracking.toggle();
    }

    public void switchMarketing() {
      marketing.toggle();
    }

    public void switchHomescreen() {
      homescreen.toggle();
    }
  }

  public final ImageButton btnBack;
  public final TextView btnReadMore;
  public final TextView tvReadFull;
  public final Button btnDecline;
  public final Button btnAccept;
  public final View rowTracking;
  public final View rowMarketing;
  public final View rowHomescreen;
  public final ConsentOptions consentOptions;

  private TrackingConsentViewModel viewModel;
  private boolean dirty;

  public TrackingConsentBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 1);
    btnBack = root.findViewById(R.id.btn_back);
    btnReadMore = root.findViewById(R.id.btn_read_more);
    tvReadFull = root.findViewById(R.id.tv_read_full);
    btnDecline = root.findViewById(R.id.btn_decline);
    btnAccept = root.findViewById(R.id.btn_accept);
    rowTracking = root.findViewById(R.id.row_tracking);
    rowMarketing = root.findViewById(R.id.row_marketing);
    rowHomescreen = root.findViewById(R.id.row_homescreen);
    consentOptions = new ConsentOptions(root.findViewById(R.id.switch_tracking),
        root.findViewById(R.id.switch_marketing), root.findViewById(R.id.switch_homescreen));
    // The root carries its binding, which the pending rebind reads back once the root is attached.
    setRootTag(root);
    invalidateAll();
  }

  public TrackingConsentViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(TrackingConsentViewModel viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is trackingOptIn; a change rebinds the switch.
    if (localFieldId == 0) {
      dirty = true;
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // The app has no BR ids; the view model is set through setViewModel.
    return false;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    LiveData<Boolean> optIn = viewModel == null ? null : viewModel.getTrackingOptIn();
    updateLiveDataRegistration(0, optIn);
    Boolean value = optIn == null ? null : optIn.getValue();
    consentOptions.tracking.setChecked(Boolean.TRUE.equals(value));
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }
}
