package unnamed;

/**
 * A sticker of the chosen category, by the address of its image.
 */
public class StickerCategory {
    public final String imageUrl;

    public StickerCategory(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
