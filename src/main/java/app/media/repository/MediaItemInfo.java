package app.media.repository;

/**
 * The item type of MediaRepository's lists.
 */
public final class MediaItemInfo {
}
