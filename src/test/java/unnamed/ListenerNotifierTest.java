/*
 * Checks ListenerNotifier.run: with no sizeListener nothing happens, a SizeChangeCallback gets the
 * width and height given at construction, and a plain OnSizeChangeListener makes run throw
 * ClassCastException.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenerNotifierTest {

  @Test
  public void runGivesCapturedSize() {
    EventDispatcher owner = new EventDispatcher();
    ListenerNotifier notifier = new ListenerNotifier(owner, 320, 240);
    notifier.run();
    StringBuilder got = new StringBuilder();
    owner.sizeListener = (SizeChangeCallback) (width, height) -> got.append(width + "x" + height);
    notifier.run();
    assertEquals("320x240", got.toString());
    owner.sizeListener = new OnSizeChangeListener() {};
    assertThrows(ClassCastException.class, notifier::run);
  }
}
