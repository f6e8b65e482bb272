package records;

import accounts.AccountType;

import android.accounts.Account;

import options.AccountOptions;

/**
 * Stands in for the account/profile record model of a Google Play services library merged into TagDaoHolder (the real class is not identified): an account record.
 */
public final class AccountRecord {
    public final Account account;
    public final AccountOptions options;
    public final String first;
    public final String second;
    public final AccountType type;

    public AccountRecord(Account account, AccountOptions options, String first, String second, AccountType type) {
        this.account = account;
        this.options = options;
        this.first = first;
        this.second = second;
        this.type = type;
    }
}
