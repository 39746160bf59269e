package mediaload;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * Photos grouped into albums: album 0 holds every photo, each other album one folder, in the
 * order the query met them. An empty gallery has no album at all.
 */
public class MediaLoadResult {
    private final List<List<ImageMediaItem>> albums = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    /**
     * names and albums grow together, so one index finds both an album and its name.
     */
    void addAlbum(String name, List<ImageMediaItem> photos) {
        names.add(name);
        albums.add(photos);
    }

    public List<List<ImageMediaItem>> getAlbums() {
        return albums;
    }

    public String getBucketName(int position) {
        // Throws past the album count; an empty gallery has no index 0.
        return names.get(position);
    }
}
