package unnamed;

/** What is known while a gradient is read: its number of colour stops, -1 when not given. */
public class ParseState {
    public int colorCount = -1;
}
