/*
 * Plain RecyclerView holder that wraps an item view and adds no state.
 */
package app.solbenia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(final View view) {
        super(view);
    }
}
