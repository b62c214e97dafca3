package unnamed;

/** JSON that cannot be read as the value asked for. */
public class JsonParseException extends Exception {
    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
