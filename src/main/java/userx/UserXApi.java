package userx;

/** The SDK core as the public facade reaches it; SdkController implements it. */
public interface UserXApi {
}
