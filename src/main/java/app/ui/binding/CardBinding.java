/*
 * Concrete binding for a card with five images and five texts, passing every view unchanged and in
 * order to its superclass. A single dirtyFlags field drives the overridden hooks: h0 reports true
 * while it is nonzero, e0 clears it, and j0 sets it to 1 before calling o0. m0 returns false for
 * any change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardBinding extends AbstractCardViewBinding {

    public CardBinding(Object bindingComponent, View root,
                       CardView cardView, ImageView cardImageOne, ImageView cardImageTwo,
                       ImageView cardImageThree, ImageView cardImageFour, ImageView cardImageFive,
                       TextView cardTextOne, TextView cardTextTwo, TextView cardTextThree,
                       TextView cardTextFour, TextView cardTextFive) {
        super(bindingComponent, root,
                cardView, cardImageOne, cardImageTwo,
                cardImageThree, cardImageFour, cardImageFive,
                cardTextOne, cardTextTwo, cardTextThree,
                cardTextFour, cardTextFive);
    }

    @Override
    public boolean h0() {
        // The flag is read and written only inside synchronized (this), so h0, e0 and j0 see each
        // other's updates across threads.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void e0() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public void j0() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        o0();
    }
    @Override
    public boolean m0(int localFieldId, int objectId, Object obj) {
        return false;
    }
    /**
     * Starts at 0, as the constructor never calls j0, so h0 returns false until j0 runs.
     */
    public long dirtyFlags;
    /**
     * Maps twenty view ids to indexes 1 through 20, one id per index.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131363911, 1);
        viewIdMap.put(2131362841, 2);
        viewIdMap.put(2131362842, 3);
        viewIdMap.put(2131363121, 4);
        viewIdMap.put(2131362985, 5);
        viewIdMap.put(2131362872, 6);
        viewIdMap.put(2131363895, 7);
        viewIdMap.put(2131363896, 8);
        viewIdMap.put(2131362988, 9);
        viewIdMap.put(2131362877, 10);
        viewIdMap.put(2131363921, 11);
        viewIdMap.put(2131363922, 12);
        viewIdMap.put(2131362989, 13);
        viewIdMap.put(2131362878, 14);
        viewIdMap.put(2131363924, 15);
        viewIdMap.put(2131363925, 16);
        viewIdMap.put(2131363118, 17);
        viewIdMap.put(2131362986, 18);
        viewIdMap.put(2131363909, 19);
        viewIdMap.put(2131363910, 20);
    }
}
