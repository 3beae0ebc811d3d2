/*
 * Defines callbacks for adding, removing or updating a BasicItem, each call paired with a text
 * value.
 */
package app.payment2;

import com.app.tgtg.model.remote.item.response.BasicItem;

public interface ItemActionListener {

    public abstract void updateItem(BasicItem item, String text, boolean flag);

    public abstract void removeItem(BasicItem item, String text);

    public abstract void addItem(BasicItem item, String text);
}
