package unnamed;

/**
 * A colour of the text screen's shadow colour list, as a #RRGGBB code.
 */
public class ColorOption {
    public final String color;
    public boolean isSelected;

    public ColorOption(String color, boolean isSelected) {
        this.color = color;
        this.isSelected = isSelected;
    }
}
