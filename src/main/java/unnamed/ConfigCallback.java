package unnamed;

/**
 * Hands each snapshot of the config to the start screen's listener.
 */
public class ConfigCallback implements ConfigManager.ValueListener {

    public final StartConfigListener listener;

    public ConfigCallback(StartConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataChange(PostGroup snapshot) {
        listener.onConfig(snapshot);
    }
}
