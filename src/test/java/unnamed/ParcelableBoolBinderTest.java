/*
 * Writes two ParcelableBoolBinder values and a trailing int into one Parcel, then reads them back
 * through CREATOR. It checks that the flag and binder survive, that a null binder returns as null,
 * and that each read consumes exactly what its write produced, so 42 comes next.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableBoolBinderTest {

  @Test
  public void creatorReadsBackWritten() {
    Binder binder = new Binder();
    Parcel parcel = Parcel.obtain();
    new ParcelableBoolBinder(true, binder).writeToParcel(parcel, 0);
    new ParcelableBoolBinder(false, null).writeToParcel(parcel, 0);
    parcel.writeInt(42);
    parcel.setDataPosition(0);
    ParcelableBoolBinder first = ParcelableBoolBinder.CREATOR.createFromParcel(parcel);
    ParcelableBoolBinder second = ParcelableBoolBinder.CREATOR.createFromParcel(parcel);
    assertEquals("true false null", first.booleanValue + " " + second.booleanValue + " " + second.binder);
    assertSame(binder, first.binder);
    assertEquals(42, parcel.readInt());
    parcel.recycle();
  }
}
