package pro.userx.server.model.request;

/** Kinds of third-party ids the app may pass with a session upload; the JSON key is the name. */
public enum ThirdPartyId {
    APPMETRICA_DEVICE_ID,
    FIREBASE_INSTANCE_ID,
    CUSTOM
}
