package unnamed;

/**
 * A named colour of a palette, as a #RRGGBB code.
 */
public class ColorItem {
    public final String name;
    public final String code;

    public ColorItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
