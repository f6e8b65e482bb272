package profiles;

/**
 * : where a profile record comes from.
 */
public class ProfileSource {
}
