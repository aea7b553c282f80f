/*
 * Static helpers for reading a tagged-field object in one pass. readObjectEnd reads the leading
 * length and turns it into an absolute end position. The caller then loops while the position is
 * before that end: readHeader, getFieldId, then either a typed read or skipField for ids it does
 * not know. checkEnd last confirms that reading stopped exactly at the end.
 */
package parcels;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads objects written as tagged fields. An object begins with an int, the length of its fields;
 * each field is a header int, its id in the low 16 bits and the length of its value in the high
 * 16 bits, followed by the value.
 */
public final class ParcelReader {
  private ParcelReader() {}

  /** Reads the start of an object and gives the position where it ends. */
  public static int readObjectEnd(Parcel parcel) {
    int length = parcel.readInt();
    // The end is measured from just after the length int. For example, starting at 0 with length
    // 8, readInt leaves the position at 4, so the end is 12.
    return parcel.dataPosition() + length;
  }

  public static int readHeader(Parcel parcel) {
    return parcel.readInt();
  }

  public static int getFieldId(int header) {
    // For example, header 0x00040003 gives id 3; the high half, 4, is the value length that
    // skipField uses.
    return header & 0xFFFF;
  }

  public static int readInt(Parcel parcel, int header) {
    // The header is not consulted. The value is read at the current position, so this must come
    // straight after this field's header.
    return parcel.readInt();
  }

  public static String readString(Parcel parcel, int header) {
    return parcel.readString();
  }

  public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
    return creator.createFromParcel(parcel);
  }

  /** Moves past a field's value by the length that its header gives. */
  public static void skipField(Parcel parcel, int header) {
    // The unsigned shift keeps lengths up to 65535 positive. For header 0x00080009, this jumps 8
    // bytes past the value of field 9.
    parcel.setDataPosition(parcel.dataPosition() + (header >>> 16));
  }

  /** Throws unless reading stopped exactly at the object's end. */
  public static void checkEnd(Parcel parcel, int end) {
    // Equality is required, so reading past the end and stopping short of it both throw.
    if (parcel.dataPosition() != end) {
      throw new BadParcelableException("Read to " + parcel.dataPosition() + ", but the object ends at " + end);
    }
  }
}
