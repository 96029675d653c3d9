/*
 * Declares the media queries, each returning LiveData of a MediaItemInfo list for callers to
 * observe, plus two writes: removal by a path string and insertion of one item.
 */
package app.media.repository;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Repository abstraction for fetching media lists.
 */
public interface MediaRepository {
    LiveData<List<MediaItemInfo>> getRecent();
    LiveData<List<MediaItemInfo>> getFavorites();
    LiveData<List<MediaItemInfo>> getImageFolders();
    LiveData<List<MediaItemInfo>> getVideoFolders();
    LiveData<List<MediaItemInfo>> getAudioFolders();
    void removeByPath(String path);
    void insert(MediaItemInfo item);
}
