package types;

/**
 * What an advert url points at.
 */
public enum MediaType {
    /**
     * The ordinals follow this order, IMAGE 0 and VIDEO 1.
     */
    IMAGE,
    VIDEO
}
