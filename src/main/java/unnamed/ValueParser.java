package unnamed;

/** Parses one value from a JSON reader; scale is for values that are sizes. */
public interface ValueParser {
    Object parse(JsonReader reader, float scale) throws JsonParseException;
}
