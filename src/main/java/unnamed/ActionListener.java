package unnamed;

/**
 * Told when a list item is clicked.
 */
public abstract class ActionListener {

    public abstract void onItemClick(ItemHolder item);
}
