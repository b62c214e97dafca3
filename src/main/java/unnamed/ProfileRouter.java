package unnamed;

import android.content.Context;

/**
 * Opens a profile target, with two options that its callers choose.
 */
public interface ProfileRouter {

    void open(Context context, String target, boolean option1, boolean option2);
}
