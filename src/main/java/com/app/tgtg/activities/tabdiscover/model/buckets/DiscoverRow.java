package com.app.tgtg.activities.tabdiscover.model.buckets;

/**
 * Base of every row of the discover list. The row's layout resource id doubles as its view type
 * in the discover adapters, which pick the row view from it. Written in Java so that the rows can
 * override getLayoutFile()/getTitle() as functions while callers read them as properties.
 */
public abstract class DiscoverRow implements CarouselItem {

    /** Layout resource id of the row, used as its adapter view type. */
    public abstract int getLayoutFile();

    /** Title shown by the row; rows without one show nothing. */
    public String getTitle() {
        return "";
    }

    /** Manufacturer rows are dropped from the feed for users who may not see manufacturer items. */
    public boolean isManufacturer() {
        return false;
    }
}
