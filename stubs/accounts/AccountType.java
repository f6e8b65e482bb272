package accounts;

/**
 * Stands in for the account/profile record model of a Google Play services library merged into TagDaoHolder (the real class is not identified): the kind of account a record is for.
 */
public enum AccountType {
    DEFAULT
}
