// Stand-in for the static buffer of Glide's Util (private in Glide) that the app.text.bidi.ContextAccess copy reads
// where R8 inlined Util.createQueue: the 64-char buffer of Util's SHA-256 hex strings.
package buffers;

public final class Buffers {
    public static final char[] CHARS = new char[64];

    private Buffers() {
    }
}
