/*
 * Binds the tracking-consent settings card. A switch mirrors the view model's trackingEnabled live
 * data, and an info text is shown unless the view model reports it hidden. The public constructor
 * passes the view, a slot count of 26 and viewIdToIndex to H1.i_2.l0 and casts the returned slots
 * into SettingsBaseBinding's fields. It then clears the tags, calls q0, and calls j0 to set the
 * full-rebind bit. e0 reads and clears dirtyFlags under the lock and touches only the views whose
 * bits are set. m0 sets bit 1 when observed field 0 reports field 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.order.widgets.TrackingConsentViewModel;
import ui.ViewUtils;

public final class FragmentSettingsBinding extends SettingsBaseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Starting at -1 sets every bit, so until j0 replaces the value with 4, h0 reports pending
     * work.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(2131362854, 3);
        viewIdToIndex.put(2131363432, 4);
        viewIdToIndex.put(2131362871, 5);
        viewIdToIndex.put(2131363984, 6);
        viewIdToIndex.put(2131364022, 7);
        viewIdToIndex.put(2131363898, 8);
        viewIdToIndex.put(2131363968, 9);
        viewIdToIndex.put(2131363655, 10);
        viewIdToIndex.put(2131363969, 11);
        viewIdToIndex.put(2131363970, 12);
        viewIdToIndex.put(2131364023, 13);
        viewIdToIndex.put(2131363917, 14);
        viewIdToIndex.put(2131363900, 15);
        viewIdToIndex.put(2131363901, 16);
        viewIdToIndex.put(2131363902, 17);
        viewIdToIndex.put(2131364024, 18);
        viewIdToIndex.put(2131362997, 19);
        viewIdToIndex.put(2131363791, 20);
        viewIdToIndex.put(2131363940, 21);
        viewIdToIndex.put(2131361986, 22);
        viewIdToIndex.put(2131362012, 23);
        viewIdToIndex.put(2131362014, 24);
        viewIdToIndex.put(2131361978, 25);
    }

    public FragmentSettingsBinding(View view) {
        // The array returned here is handed straight to the private constructor, which indexes it
        // by the slots in viewIdToIndex.
        this(view, H1.i_2.l0(view, 26, null, viewIdToIndex));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding.
    private FragmentSettingsBinding(View view, Object[] bindings) {
        // The casts fix which slot holds which view. Slots 23 and 24 are buttons, 3 is the image,
        // 1 is the switch, and 17, 21, 12 and 2 are texts. A layout whose view at one of those
        // slots has another type throws ClassCastException here.
        super(null, view, (Button) bindings[23], (Button) bindings[24], (AppCompatImageView) bindings[3],
                (SwitchCompat) bindings[1], (TextView) bindings[17], (TextView) bindings[21], (TextView) bindings[12],
                (TextView) bindings[2]);
        // Tags are cleared on the switch, the card in slot 0 and the info text before q0 and j0
        // run.
        optInSwitch.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        infoText.setTag(null);
        q0(view);
        // j0 comes last so that every field it may lead to reading is already set.
        j0();
    }

    // Dirty bits: 1 = live data changed, 2 = view model changed, 4 = full rebind.
    @Override
    public final void e0() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        TrackingConsentViewModel viewModel = this.viewModel;
        boolean checked = false;
        // Any of the three bits updates the switch. For flags 1, only the switch is updated. For
        // flags 4 or 2, both the switch and the info text are updated.
        long switchFlags = 7L & flags;
        boolean infoVisible;
        if (switchFlags != 0L) {
            // A null view model makes the inner value false, so infoVisible is true. With a view
            // model, the text is visible exactly when isInfoHidden returns false.
            infoVisible = (flags & 6L) != 0L ? !(viewModel != null ? viewModel.isInfoHidden() : false) : false;
            Boolean enabled = null;
            androidx.lifecycle.O_2 enabledData;
            if (viewModel != null) {
                enabledData = viewModel.trackingEnabled;
            } else {
                enabledData = null;
            }
            // r0 is called on every pass that touches the switch, with null when there is no view
            // model.
            r0(enabledData);
            if (enabledData != null) {
                enabled = (Boolean) enabledData.d();
            }
            // A missing view model, missing live data or null value all leave checked false, so
            // the switch turns off.
            if (enabled != null) {
                checked = enabled;
            }
        } else {
            infoVisible = false;
        }
        if (switchFlags != 0L) {
            SwitchCompat optInSwitch = this.optInSwitch;
            // The state is compared first, so an unchanged value is not written back to the
            // switch.
            if (optInSwitch.isChecked() != checked) {
                optInSwitch.setChecked(checked);
            }
        }
        // Bits 2 and 4 are the only ones that reach the info text. A live-data change alone (bit
        // 1) leaves it as it is.
        if ((flags & 6L) != 0L) {
            ViewUtils.setVisible(infoText, infoVisible);
        }
    }

    @Override
    public final boolean h0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void j0() {
        synchronized (this) {
            // Value 4 replaces whatever was set before, and e0 treats it as a full rebind because
            // it falls inside both the 7 and the 6 masks.
            dirtyFlags = 4L;
        }
        o0();
    }

    @Override
    public final boolean m0(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only local field 0 is observed. A report for any other field is refused before the flags
        // are touched.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                // OR-ing in bit 1 keeps any bit still pending from an earlier invalidation.
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
