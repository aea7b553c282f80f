/*
 * Robolectric tests for the tagged-field readers and the pending-request channel. The object and
 * field helpers build the layout that ParcelReader expects. Each writes a zero placeholder, writes
 * its content, then jumps back to overwrite the placeholder with the real length (plus the id, for
 * a field) before restoring the position. SourceItemCreator and ParcelCreator are then fed fields
 * in any order, repeated ids, absent fields, unknown ids, and a declared length that disagrees
 * with what is read.
 */
package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Parcel;
import app.parcel.MediaItem;
import app.parcel.SourceItemCreator;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
  /** An object of tagged fields, written as parcels.ParcelReader reads it; extra bytes lengthen it. */
  static Parcel object(int extra, Consumer<Parcel> fields) {
    Parcel parcel = Parcel.obtain();
    // Placeholder for the object's length; its 4 bytes are why the length below subtracts 4.
    parcel.writeInt(0);
    fields.accept(parcel);
    int end = parcel.dataPosition();
    parcel.setDataPosition(0);
    // The length counts only the bytes after this int. One int field is 4 header bytes plus 4
    // value bytes, so end is 12 and the length is 8, or 6 when extra is -2.
    parcel.writeInt(end - 4 + extra);
    // Rewinds so that the reader starts at the length int.
    parcel.setDataPosition(0);
    return parcel;
  }

  static void field(Parcel parcel, int id, Consumer<Parcel> value) {
    int start = parcel.dataPosition();
    parcel.writeInt(0);
    value.accept(parcel);
    int end = parcel.dataPosition();
    parcel.setDataPosition(start);
    // Packs the id into the low 16 bits and the value length into the high 16. writeInt(30) writes
    // 4 bytes, so field 3 gets 3 | 4 << 16 = 262147; the shift binds tighter than |.
    parcel.writeInt(id | (end - start - 4) << 16);
    // Returns to just after the value, so the next field is appended instead of overwriting this
    // one.
    parcel.setDataPosition(end);
  }

  @Test
  public void sourceItemCreatorReadsTheFieldsInAnyOrder() {
    Uri uri = Uri.parse("http://127.0.0.1/live.m3u8");
    MediaItem item = new SourceItemCreator().createFromParcel(object(0, p -> {
      // Fields are written out of id order, so the reader has to match on id, not position.
      field(p, 3, q -> q.writeInt(30));
      field(p, 2, q -> Uri.writeToParcel(q, uri));
      field(p, 1, q -> q.writeInt(7));
      // Field 1 appears twice; the expected id of 8 below shows that the later value wins.
      field(p, 1, q -> q.writeInt(8));
    }));
    assertEquals(8, item.id);
    assertEquals(uri, item.uri);
    assertEquals(30, item.position);
    // No field 4 was written, so size keeps its default of 0.
    assertEquals(0, item.size);
    assertEquals(3, new SourceItemCreator().newArray(3).length);
  }

  @Test
  public void parcelCreatorKeepsFieldTwo() {
    ChannelInfo info = (ChannelInfo) new ParcelCreator().createFromParcel(object(0, p -> {
      field(p, 2, q -> q.writeString("canal"));
    }));
    assertEquals("canal", info.value);
    // An object with no fields leaves the value null.
    assertNull(((ChannelInfo) new ParcelCreator().createFromParcel(object(0, p -> {}))).value);
    assertEquals(2, new ParcelCreator().newArray(2).length);
  }

  @Test
  public void theReadersSkipUnknownFieldsAndCheckTheEnd() {
    MediaItem item = new SourceItemCreator().createFromParcel(object(0, p -> {
      // Id 9, holding a string, means nothing to SourceItemCreator, and id 7, holding a long,
      // means nothing to ParcelCreator. Each must be skipped by its header length for the known
      // field after it to be read correctly.
      field(p, 9, q -> q.writeString("desconocido"));
      field(p, 4, q -> q.writeInt(5));
    }));
    assertEquals(5, item.size);
    ChannelInfo info = (ChannelInfo) new ParcelCreator().createFromParcel(object(0, p -> {
      field(p, 7, q -> q.writeLong(1L));
      field(p, 2, q -> q.writeString("canal"));
    }));
    assertEquals("canal", info.value);

    // An extra of -2 declares each object 2 bytes shorter than its fields, so reading ends past
    // the declared end and BadParcelableException is expected.
    assertThrows(BadParcelableException.class, () -> new SourceItemCreator().createFromParcel(
        object(-2, p -> field(p, 1, q -> q.writeInt(7)))));
    assertThrows(BadParcelableException.class, () -> new ParcelCreator().createFromParcel(
        object(-2, p -> field(p, 2, q -> q.writeString("canal")))));
  }

  @Test
  public void failAllFailsEveryPendingRequest() {
    // Only the namespace is given; the tag and custom tag are null.
    PendingRequestChannel channel = new PendingRequestChannel("urn:x-cast:com.google.cast.media", null, null);
    Request first = new Request();
    Request second = new Request();
    channel.addRequest(first);
    channel.addRequest(second);
    channel.failAll();
    assertEquals(2002, first.statusCode);
    assertEquals(2002, second.statusCode);
    // Both requests get status 2002, yet the channel still lists both after failAll.
    assertEquals(2, channel.getRequests().size());
  }
}
