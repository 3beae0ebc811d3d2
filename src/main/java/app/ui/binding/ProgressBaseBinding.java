package app.ui.binding;

import android.view.View;

/**
 * Thin base that passes the local field count straight through.
 */
public abstract class ProgressBaseBinding extends H1.i_2 {
    public static final int DEFAULT_FIELD_INDEX = 0;

    public ProgressBaseBinding(int _localFieldCount, View _root, Object _bindingComponent) {
        super(_localFieldCount, _root, _bindingComponent);
    }
}
