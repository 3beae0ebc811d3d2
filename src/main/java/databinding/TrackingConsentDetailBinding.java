/*
 * Data binding for the consent detail screen that only looks up its back button, title and content
 * container. With no variables and no observed fields, each binding hook does nothing or returns
 * false.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/** Binding of activity_tracking_consent_detail; it has no bound values. */
public class TrackingConsentDetailBinding extends ViewDataBinding {

  public final ImageButton btnBack;
  public final TextView tvTitle;
  public final LinearLayout llContent;

  public TrackingConsentDetailBinding(Object bindingComponent, View root) {
    // 0 is the number of observed local fields, which matches onFieldChange never handling any.
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    tvTitle = root.findViewById(R.id.tv_title);
    llContent = root.findViewById(R.id.ll_content);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, since there is never a value to rebind.
    return false;
  }
}
