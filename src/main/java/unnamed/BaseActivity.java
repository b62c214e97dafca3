package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Hands a back press on to the default handling, past the screen's own onBackPressed.
     */
    public final OnBackPressedDispatcher backDispatcher = getOnBackPressedDispatcher();

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
