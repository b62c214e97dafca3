package unnamed;

/**
 * A list item and the target that it opens.
 */
public class ItemHolder {

    public final String target;

    public ItemHolder(String target) {
        this.target = target;
    }
}
