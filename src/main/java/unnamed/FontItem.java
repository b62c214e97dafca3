package unnamed;

/**
 * A font of the text screen's font list, by its name in assets/fonts.
 */
public class FontItem {
    public final String name;
    public boolean isSelected;

    public FontItem(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }
}
