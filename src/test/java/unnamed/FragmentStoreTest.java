/*
 * Covers FragmentStore's bookkeeping of added and active fragments. This includes finding a
 * fragment held only in a child manager's store, and dropping a retained fragment from the view
 * model when it becomes inactive. It also covers logAdClosed, whose ping params come from the ad
 * response and depend on a flag held in ConfigHost.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentStoreTest {

  @Test
  public void storeKeepsAddedAndActiveFragments() {
    FragmentStore store = new FragmentStore();
    Fragment fragment = new Fragment();
    store.addFragment(fragment);
    // The same instance cannot be added twice.
    assertThrows(IllegalStateException.class, () -> store.addFragment(fragment));
    assertEquals(List.of(fragment), store.getAddedFragments());
    store.removeFragment(fragment);
    assertFalse(fragment.mAdded);
    assertTrue(store.getAddedFragments().isEmpty());

    Fragment child = new Fragment();
    // The child is active only in the fragment's own child store. The lookup on the outer store
    // still finds it, by searching active fragments' child stores.
    fragment.mChildFragmentManager.mFragmentStore.makeActive(new FragmentStateManager(child));
    FragmentStateManager state = new FragmentStateManager(fragment);
    store.makeActive(state);
    assertSame(state, store.getFragmentState(fragment.mWho));
    assertSame(child, store.findFragmentByWho(child.mWho));

    fragment.mRetainInstance = true;
    FragmentManagerViewModel vm = new FragmentManagerViewModel();
    vm.retainedFragments.put(fragment.mWho, fragment);
    store.vm = vm;
    // A retained fragment made inactive is also removed from the view model's retained map.
    store.makeInactive(state);
    assertTrue(vm.retainedFragments.isEmpty());
    // makeInactive leaves a null slot instead of shrinking the list; only removeNullEntries drops
    // it.
    assertEquals(Collections.singletonList(null), store.getActiveFragments());
    store.removeNullEntries();
    assertTrue(store.getActiveFragments().isEmpty());
  }

  @Test
  public void logAdClosedByFlag() {
    List<Map<String, String>> sent = new ArrayList<>();
    AdContext ad = new AdContext();
    ad.response.details.put("qid", "7");
    FragmentStore store = new FragmentStore(new PingFactory(sent::add), ad, event -> sent.add(event.params));
    // With the flag unset, the params carry action ad_closed and acr "bb". With it set, action is
    // absent and acr is "u".
    store.logAdClosed(1500, 2);
    ConfigHost.instance.flags.values.put(FlagRegistry.adClosedFlag, true);
    store.logAdClosed(900, 0);
    // The flags live on a shared static instance, so they are cleared to avoid leaking into other
    // tests.
    ConfigHost.instance.flags.values.clear();
    assertEquals(List.of(
        Map.of("qid", "7", "action", "ad_closed", "show_time", "1500", "ad_format", "app_open_ad", "acr", "bb"),
        Map.of("qid", "7", "show_time", "900", "ad_format", "app_open_ad", "acr", "u")), sent);
  }
}
