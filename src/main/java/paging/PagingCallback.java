package paging;

/**
 * What a paged list tells its {@link PagingScrollListener}: whether a page is loading, whether the
 * last page is in, and how to load the next one.
 */
public interface PagingCallback {
    /** True while a page is being loaded. */
    boolean isLoading();

    /** True once the last page has been loaded. */
    boolean isLastPage();

    /** Loads the next page. */
    void loadNextPage();
}
