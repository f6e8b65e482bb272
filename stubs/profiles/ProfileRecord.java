package profiles;

/**
 * Stands in for the account/profile record model of a Google Play services library merged into TagDaoHolder (the real class is not identified): a profile record.
 */
public final class ProfileRecord {
    public final String first;
    public final String second;
    public final String third;
    public final ProfileSource source;
    public final ProfileSettings settings;

    public ProfileRecord(String first, String second, String third, ProfileSource source, ProfileSettings settings) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.source = source;
        this.settings = settings;
    }
}
