/*
 * Backs SubMenuWrapper with a dynamic proxy of SupportSubMenu that logs each method name with its
 * arguments and returns null. It checks that the header and icon setters reach the sub-menu and
 * return the wrapper itself, and that clearHeader is forwarded too.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.core.internal.view.SupportSubMenu;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubMenuWrapperTest {
    @Test
    public void headerAndIconCallsReachTheSubMenuAndReturnTheWrapper() {
        List<String> calls = new ArrayList<>();
        SupportSubMenu subMenu = (SupportSubMenu) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SupportSubMenu.class}, (proxy, method, args) -> {
                    // A no-argument call arrives with null args, so clearHeader is logged without
                    // brackets.
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    // Because the proxy returns null, a setter that passed on the delegate's
                    // return value would fail the assertSame checks.
                    return null;
                });
        SubMenuWrapper wrapper = new SubMenuWrapper(RuntimeEnvironment.getApplication(), subMenu);

        assertSame(wrapper, wrapper.setHeaderTitle("Fonts"));
        assertSame(wrapper, wrapper.setHeaderIcon(7));
        assertSame(wrapper, wrapper.setIcon(8));
        wrapper.clearHeader();
        assertEquals(List.of("setHeaderTitle[Fonts]", "setHeaderIcon[7]", "setIcon[8]", "clearHeader"), calls);
    }
}
