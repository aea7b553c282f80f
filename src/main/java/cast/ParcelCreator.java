package cast;

import android.os.Parcel;
import android.os.Parcelable;

import e4.ParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
  public ParcelCreator() {}

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // beginObject gives the parcel position where this object ends, and fields are read until that
    // position is reached.
    int beginObject = ParcelReader.beginObject(parcel);
    String str = null;
    while (parcel.dataPosition() < beginObject) {
      int readFieldHeader = ParcelReader.readFieldHeader(parcel);
      // Only field 2 is kept; other fields are skipped. If field 2 is absent, ChannelInfo gets a
      // null string.
      if (ParcelReader.fieldId(readFieldHeader) != 2) {
        ParcelReader.skipField(parcel, readFieldHeader);
      } else {
        str = ParcelReader.readString(parcel, readFieldHeader);
      }
    }
    ParcelReader.endObject(parcel, beginObject);
    return new ChannelInfo(str);
  }

  @Override
  public final Object[] newArray(int i5) {
    return new ChannelInfo[i5];
  }
}
