package callback;

/** A binding that handles its views' events by callback id. */
public interface ViewCallback {
    /**
     * This is called with the id that the ClickCallback was created with.
     */
    void handleCallback(int id);
}
