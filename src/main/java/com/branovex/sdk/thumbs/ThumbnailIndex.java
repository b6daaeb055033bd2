package com.branovex.sdk.thumbs;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents an index which holds an ordered list of {@link ThumbnailEntry} items.
 */
class ThumbnailIndex {

    /** The list of items associated with this index */
    private final List<ThumbnailEntry> entries = new ArrayList<>();

    /**
     * There is no bounds check; an out-of-range index throws from List.get.
     */
    ThumbnailEntry getByIndex(int index) {
        synchronized (entries) {
            return entries.get(index);
        }

    }

    /**
     * Looks for the {@link ThumbnailEntry} which covers the given timestamp.
     * <p>
     * The index is scanned from its second entry on for the first entry whose timestamp is
     * greater than the given timestamp; the entry preceding it is returned.
     * If no such entry exists the last entry is returned; if the index is empty, null is returned.
     * </p>
     *
     * @param timestampUs the timestamp in microseconds
     * @param onlyLoaded if true return only if data is already loaded.
     * @return a {@link ThumbnailEntry} or null
     */
    ThumbnailEntry get(long timestampUs, boolean onlyLoaded) {
        synchronized (entries) {
            int count = entries.size();
            if (count == 0) {
                return null;
            }

            // Entries are expected in ascending timestamp order. Example with entries at 0, 1 s
            // and 2 s: queries of 1 s and 1.5 s both return the 1 s entry, and 2 s or anything
            // past it returns the 2 s entry. An index of one entry always yields that entry.
            for (int i = 1; i < count; i++) {
                ThumbnailEntry entry = entries.get(i);
                // A null entry ends the search with null.
                if(entry == null) {
                    return null;
                }
                if (entry.timestampUs > timestampUs) {
                  // We must return the previous entry
                    entry = entries.get(i - 1);
                    if(entry == null) {
                        return null;
                    }
                  if(onlyLoaded && !entry.isDataLoaded()) {
                      return null;
                  }
                  return entry;
                }
            }

            ThumbnailEntry last = entries.get(count - 1);
            if (last == null || (onlyLoaded && !last.isDataLoaded())) {
                return null;
            }
            return last;
        }
    }

    /**
     * Checks that an entry is found for this timestampUs
     * @param onlyLoaded if true match only if data is loaded
     * @see #get(long, boolean)
     *
     * @param timestampUs the timestamp in microseconds
     * @return true if there is a match, or false otherwise
     */
    boolean contains(long timestampUs, boolean onlyLoaded) {
        ThumbnailEntry result = get(timestampUs, onlyLoaded);
        return result != null;
    }

    void add(ThumbnailEntry thumbnailEntry) {
        synchronized (entries) {
            entries.add(thumbnailEntry);
        }
    }

    int size() {
        synchronized (entries) {
            return entries.size();
        }
    }

    /**
     * Clears the current index
     */
    void clear() {
        synchronized (entries) {
            entries.clear();
        }
    }

    /**
     * Produces a shallow copy of the current index.
     *
     * @return a {@link ThumbnailIndex} containing the same values as this index.
     */
    ThumbnailIndex copy() {
        ThumbnailIndex result = new ThumbnailIndex();
        result.entries.addAll(this.entries);
        return result;
    }
}
