package profiles;

/**
 * Stands in for the account/profile record model of a Google Play services library merged into TagDaoHolder (the real class is not identified): the settings of a profile record.
 */
public class ProfileSettings {
}
