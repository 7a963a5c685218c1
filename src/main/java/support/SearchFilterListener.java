package support;

/**
 * Told when the search filters have been loaded.
 */
public interface SearchFilterListener {
    void onFiltersLoaded(boolean success);
}
