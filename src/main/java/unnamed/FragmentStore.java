/*
 * Tracks fragments in two collections: an ordered list of added fragments, changed under a lock on
 * that list, and a map from each fragment's who key to its state manager. makeInactive keeps the
 * key but sets its value to null, so lookups, containment checks and getActiveFragmentStates treat
 * that entry as absent, getActiveFragments returns a null for it, and removeNullEntries drops such
 * entries. The three-argument constructor instead fills the fields for logAdClosed, which reports
 * the close either as an event or as a ping.
 */
package unnamed;

import android.util.Log;

import unnamed.Fragment;
import unnamed.FragmentManager;
import unnamed.FragmentStateManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Container for fragments associated with a FragmentManager.
 * <p>
 * The added list represents the current fragments that should be added to the FragmentManager's
 * views. The active map holds the state managers of all fragments the FragmentManager knows about.
 * <p>
 * Built with the three-argument constructor, the same fields instead hold what is needed to
 * report a closed app open ad.
 */
public class FragmentStore {
    public final Object addedFragments;
    public final Object activeFragments;
    public Object vm;

    public FragmentStore() {
        addedFragments = new ArrayList<>();
        activeFragments = new HashMap<>();
    }

    public void addFragment(Fragment fragment) {
        // Adding a fragment that is already in the list throws instead of adding it twice.
        if (((ArrayList) addedFragments).contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        synchronized ((ArrayList) addedFragments) {
            ((ArrayList) addedFragments).add(fragment);
        }
        // The flag is set after the fragment is in the list.
        fragment.mAdded = true;
    }

    /**
     * Removes the keys that makeInactive left with null values.
     */
    public void removeNullEntries() {
        ((HashMap) activeFragments).values().removeAll(Collections.singleton(null));
    }

    public boolean containsActiveFragment(String who) {
        // False both for unknown keys and for fragments made inactive.
        return ((HashMap) activeFragments).get(who) != null;
    }

    public Fragment findActiveFragment(String who) {
        FragmentStateManager fragmentState = (FragmentStateManager) ((HashMap) activeFragments).get(who);
        if (fragmentState != null) {
            // Null for unknown or inactive keys.
            return fragmentState.mFragment;
        }
        return null;
    }

    public Fragment findFragmentByWho(String who) {
        // Depth-first: a fragment whose who does not match has its child store searched before the
        // next active entry is checked; null when nothing matches.
        for (FragmentStateManager fragmentState : (Collection<FragmentStateManager>) ((HashMap) activeFragments).values()) {
            if (fragmentState != null) {
                Fragment fragment = fragmentState.mFragment;
                // Every active fragment needs a child fragment manager, otherwise this line
                // throws.
                if (!who.equals(fragment.mWho)) {
                    fragment = fragment.mChildFragmentManager.mFragmentStore.findFragmentByWho(who);
                }
                if (fragment != null) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Skips inactive entries, so the list holds only non-null state managers.
     */
    public List getActiveFragmentStates() {
        ArrayList<FragmentStateManager> activeFragmentStates = new ArrayList<>();
        for (FragmentStateManager fragmentState : (Collection<FragmentStateManager>) ((HashMap) activeFragments).values()) {
            if (fragmentState != null) {
                activeFragmentStates.add(fragmentState);
            }
        }
        return activeFragmentStates;
    }

    /**
     * Keeps one entry per map slot, with null for inactive slots, so the size matches the map's.
     */
    public List getActiveFragments() {
        ArrayList<Fragment> activeFragments = new ArrayList<>();
        for (FragmentStateManager fragmentState : (Collection<FragmentStateManager>) ((HashMap) this.activeFragments).values()) {
            if (fragmentState != null) {
                activeFragments.add(fragmentState.mFragment);
            } else {
                activeFragments.add(null);
            }
        }
        return activeFragments;
    }

    public FragmentStateManager getFragmentState(String who) {
        return (FragmentStateManager) ((HashMap) activeFragments).get(who);
    }

    /**
     * An empty list gives the shared immutable empty list; otherwise the copy is made under the
     * lock so callers can iterate it without holding it.
     */
    public List getAddedFragments() {
        if (((ArrayList) addedFragments).isEmpty()) {
            return Collections.emptyList();
        }
        synchronized ((ArrayList) addedFragments) {
            return new ArrayList<>((ArrayList) addedFragments);
        }
    }

    public void makeActive(FragmentStateManager newlyActive) {
        Fragment f = newlyActive.mFragment;
        // A second call for the same who is ignored, so the first state manager stays registered;
        // a who made inactive counts as absent and can be added again.
        if (containsActiveFragment(f.mWho)) {
            return;
        }
        ((HashMap) activeFragments).put(f.mWho, newlyActive);
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Added fragment to active set " + f);
        }
    }

    public void makeInactive(final FragmentStateManager newlyInactive) {
        Fragment f = newlyInactive.mFragment;
        // Runs before the map check, so a retained fragment is removed from the view model even
        // when it is not in the store.
        if (f.mRetainInstance) {
            ((FragmentManagerViewModel) vm).removeRetainedFragment(f);
        }
        // put returns the previous value, so null here means the who was unknown or already
        // inactive.
        if ((FragmentStateManager) ((HashMap) activeFragments).put(f.mWho, null) == null) {
            // The fragment isn't in the store, so don't dispatch callbacks
            return;
        }
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Removed fragment from active set " + f);
        }
    }

    /**
     * Also clears mAdded for a fragment that was not in the list.
     */
    public void removeFragment(Fragment fragment) {
        synchronized ((ArrayList) addedFragments) {
            ((ArrayList) addedFragments).remove(fragment);
        }
        fragment.mAdded = false;
    }

    public void logAdClosed(long showTime, int adClosedReason) {
        ConfigFlag<Boolean> flag = FlagRegistry.adClosedFlag;
        // The flag chooses the reporting path: the event reporter when it is true, a ping
        // otherwise; both carry the same show time, format and reason code.
        if (ConfigHost.instance.flags.get(flag).booleanValue()) {
            EventReporter reporter = (EventReporter) this.addedFragments;
            ReportEvent event = ReportEvent.create("ad_closed");
            event.addInfo(((AdContext) vm).response.details);
            event.params.put("show_time", String.valueOf(showTime));
            event.params.put("ad_format", "app_open_ad");
            event.params.put("acr", getReasonCode(adClosedReason));
            reporter.report(event);
            return;
        }
        // In this path the second field holds the ping factory and vm holds the ad context.
        Ping ping = ((PingFactory) activeFragments).newPing();
        ping.addInfo(((AdContext) vm).response.details);
        ((Map) ping.params).put("action", "ad_closed");
        ((Map) ping.params).put("show_time", String.valueOf(showTime));
        ((Map) ping.params).put("ad_format", "app_open_ad");
        ((Map) ping.params).put("acr", getReasonCode(adClosedReason));
        ping.send();
    }

    /**
     * The fields are reused: the reporter goes in the added slot, the ping factory in the active
     * slot and the ad context in vm.
     */
    public FragmentStore(PingFactory pingFactory, AdContext adContext, EventReporter reporter) {
        this.addedFragments = reporter;
        this.activeFragments = pingFactory;
        this.vm = adContext;
    }

    // Close reasons are numbered from 1.
    public static String getReasonCode(int reason) {
        // Example: reason 3 gives "cc"; 0, 6 or any other number outside 1 to 5 gives "u".
        switch (reason) {
            case 1:
                return "h";
            case 2:
                return "bb";
            case 3:
                return "cc";
            case 4:
                return "cb";
            case 5:
                return "ac";
            default:
                return "u";
        }
    }
}
