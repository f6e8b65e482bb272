package model;

import types.MediaType;

/**
 * An advert ready to show: where a tap leads (link), the picture or video to load (url), how many
 * seconds it stays (timer) and whether url is an image or a video.
 */
public final class ImageInfo {
    public final AdsType adsType;
    public final String link;
    public final String url;
    public final int timer;
    public final MediaType mediaType;

    public ImageInfo(AdsType adsType, String link, String url, int timer, MediaType mediaType) {
        this.adsType = adsType;
        this.link = link;
        this.url = url;
        this.timer = timer;
        this.mediaType = mediaType;
    }
}
