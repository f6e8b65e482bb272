package userx;

/**
 * A saved screenshot. imageId is the id the image file is stored under (the capture loop passes it
 * back as the id to reuse), hash is the SHA-1 of its content (passed back as the hash to compare
 * with), and size is the file size, -1 when the file already existed.
 */
public final class ScreenshotInfo {
    public final long size;
    /**
     * Either the id passed in, when the hash matched, or a fresh random UUID.
     */
    public final String imageId;
    public final String hash;

    public ScreenshotInfo(long size, String imageId, String hash) {
        this.size = size;
        this.imageId = imageId;
        this.hash = hash;
    }
}
