/*
 * Holds an event name fixed at creation and a mutable string map of parameters; addInfo merges
 * maps in, so a later value for the same key replaces an earlier one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A named event with its parameters.
 */
public final class ReportEvent {

    public final String name;
    public final Map<String, String> params = new HashMap<>();

    private ReportEvent(String name) {
        this.name = name;
    }

    public static ReportEvent create(String name) {
        return new ReportEvent(name);
    }

    public void addInfo(Map<String, String> info) {
        params.putAll(info);
    }
}
