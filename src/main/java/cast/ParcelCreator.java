package cast;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
  public ParcelCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // readObjectEnd gives the parcel position where this object ends, and fields are read until
    // that position is reached.
    int end = ParcelReader.readObjectEnd(parcel);
    String str = null;
    while (parcel.dataPosition() < end) {
      int readFieldHeader = ParcelReader.readHeader(parcel);
      // Only field 2 is kept; other fields are skipped. If field 2 is absent, ChannelInfo gets a
      // null string.
      if (ParcelReader.getFieldId(readFieldHeader) != 2) {
        ParcelReader.skipField(parcel, readFieldHeader);
      } else {
        str = ParcelReader.readString(parcel, readFieldHeader);
      }
    }
    ParcelReader.checkEnd(parcel, end);
    return new ChannelInfo(str);
  }

  @Override
  public final Object[] newArray(int i5) {
    return new ChannelInfo[i5];
  }
}
