/*
 * Immutable holder for an id, a Uri, a position and a size; every field is public, final and set
 * once by the constructor.
 */
package app.parcel;

import android.net.Uri;

/**
 * A media item as SourceItemCreator rebuilds it from a parcel.
 */
public final class MediaItem {
    public final int id;
    public final Uri uri;
    public final int position;
    public final int size;

    public MediaItem(int id, Uri uri, int position, int size) {
        this.id = id;
        this.uri = uri;
        this.position = position;
        this.size = size;
    }
}
