/*
 * Checks that UnseekableSeekMap sends any seek time to position 0, reports time 0, and gives -1 as
 * its data end position.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnseekableSeekMapTest {

  @Test
  public void everyPositionMapsToStart() {
    UnseekableSeekMap map = new UnseekableSeekMap();
    assertEquals(0, map.getSeekPoints(5_000_000).first.position);
    assertEquals(0, map.timeAt(1234));
    assertEquals(-1, map.dataEndPosition());
  }
}
