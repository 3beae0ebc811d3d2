/*
 * Builds a favourite row binding from a root that is already inflated. The constructor hands the
 * tags, rating, price, name, images, store, pickup and distance views to ProductItemBaseBinding,
 * with null as the first argument. The overrides leave the binding machinery idle: no field change
 * is reported, hasPendingBindings is always false and executeBindings writes nothing, so the views
 * show only what callers set on them directly.
 */
package app.ui.binding;

import android.view.View;

import com.app.tgtg.R;

/**
 * Binding of a favourite row (favorite_item_card): its views found by id; it binds no variables.
 */
public final class ProductItemCardBinding extends ProductItemBaseBinding {

    public ProductItemCardBinding(View root) {
        // findViewById returns null for an id absent from the layout, and that null is passed
        // straight to the base class; the argument order must match the base constructor.
        super(null, root,
                root.findViewById(R.id.fav_tags),
                root.findViewById(R.id.fav_item_rating),
                root.findViewById(R.id.fav_space),
                root.findViewById(R.id.fav_dynamic_pricing),
                root.findViewById(R.id.fav_icon),
                root.findViewById(R.id.fav_details_layout),
                root.findViewById(R.id.fav_price),
                root.findViewById(R.id.fav_item_name),
                root.findViewById(R.id.fav_store_cover_image),
                root.findViewById(R.id.fav_store_logo),
                root.findViewById(R.id.fav_rating_icon),
                root.findViewById(R.id.fav_distance_separator),
                root.findViewById(R.id.fav_store_name),
                root.findViewById(R.id.fav_discount_percentage),
                root.findViewById(R.id.fav_original_price),
                root.findViewById(R.id.fav_pickup_text),
                root.findViewById(R.id.fav_distance));
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
