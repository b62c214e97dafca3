/*
 * Checks that ItemClickListener ignores a null item and, for an ItemHolder, calls its opener with
 * the context it was built with, the holder's target, and true for both flags.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemClickListenerTest {

  @Test
  public void clickOpensTargetIgnoresNull() {
    Context context = RuntimeEnvironment.getApplication();
    List<String> opened = new ArrayList<>();
    ItemClickListener listener = new ItemClickListener(
        (c, target, first, second) -> opened.add((c == context) + target + first + second), context);
    listener.onItemClick(null);
    listener.onItemClick(new ItemHolder("p7"));
    assertEquals(List.of("truep7truetrue"), opened);
  }
}
