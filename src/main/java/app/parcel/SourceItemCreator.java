/*
 * Rebuilds a MediaItem from a parcel that holds a tagged-field object. It reads the object's end
 * offset, then reads field headers and uses each field id to fill id, uri, position or size,
 * skipping ids it does not know. Fields missing from the parcel keep their defaults of 0 or null.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class SourceItemCreator implements Parcelable.Creator<MediaItem> {
    @Override
    public final MediaItem createFromParcel(Parcel parcel) {
        int end = parcels.ParcelReader.readObjectEnd(parcel);
        int id = 0, position = 0, size = 0;

        Uri uri = null;
        // The loop runs until the read position reaches the end offset, so fields may come in any
        // order. A repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = parcels.ParcelReader.readHeader(parcel);

            switch (parcels.ParcelReader.getFieldId(header)) {
                case 1:
                    id = parcels.ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    uri = parcels.ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 3:
                    position = parcels.ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    size = parcels.ParcelReader.readInt(parcel, header);
                    break;
                default:
                    parcels.ParcelReader.skipField(parcel, header);
            }
        }
        parcels.ParcelReader.checkEnd(parcel, end);
        return new MediaItem(id, uri, position, size);
    }

    @Override
    public final MediaItem[] newArray(int size) {
        return new MediaItem[size];
    }
}
