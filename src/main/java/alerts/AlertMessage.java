package alerts;

/**
 * A system message shown as an alert dialog on the main screen: a title and a text.
 */
public final class AlertMessage {
    public final String title;
    public final String text;

    /**
     * Both fields are final and set only here, so a message never changes after it is built.
     */
    public AlertMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
