/*
 * Checks that handle accepts a Message or null and throws ClassCastException for any other object,
 * such as a string.
 */
package unnamed;

import static org.junit.Assert.assertThrows;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultMessageHandlerTest {

  @Test
  public void handleTakesMessagesOnly() {
    DefaultMessageHandler handler = new DefaultMessageHandler(new ServiceContext(), new Settings());
    handler.handle(new Message());
    handler.handle(null);
    assertThrows(ClassCastException.class, () -> handler.handle("text"));
  }
}
