package options;

/**
 * Stands in for the account/profile record model of a Google Play services library merged into TagDaoHolder (the real class is not identified): the options of an account record.
 */
public class AccountOptions {
}
