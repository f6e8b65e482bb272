package userx;

/**
 * A saved screenshot. hash is the id the image file is stored under (the capture loop passes it
 * back as the id to reuse), key is the SHA-1 of its content (passed back as the hash to compare
 * with), and size is the file size, -1 when the file already existed.
 */
public final class ScreenshotInfo {
    public final long size;
    public final String hash;
    public final String key;

    public ScreenshotInfo(long size, String hash, String key) {
        this.size = size;
        this.hash = hash;
        this.key = key;
    }
}
