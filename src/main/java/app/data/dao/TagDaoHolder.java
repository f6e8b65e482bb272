/*
 * Keeps five untyped fields that each role reads as different types: builders for AccountRecord,
 * ProfileRecord and StackTrace, and a holder for the tags DAO parts. Only buildStackTrace checks
 * required properties; the two record builders pass null fields straight through.
 */
package app.data.dao;

import accounts.AccountType;

import android.accounts.Account;

import java.util.List;

import options.AccountOptions;

import profiles.ProfileRecord;
import profiles.ProfileSettings;
import profiles.ProfileSource;

import records.AccountRecord;

import report.ProcessInfo;
import report.StackTrace;

import ru.ixviza.drhelp.data.source.db.AppDatabase;



public final class TagDaoHolder {
    public Object overflowCount;
    public Object cause;
    public Object message;
    public Object frames;
    public Object type;

    /**
     * Only 2 sets a default account type, and any other value leaves every field null.
     */
    public TagDaoHolder(int i) {
        if (i != 2) {
            return;
        }
        this.overflowCount = AccountType.DEFAULT;
    }

    public final AccountRecord buildAccountRecord() {
        return new AccountRecord((Account) this.cause, (AccountOptions) this.message, (String) this.frames, (String) this.type, (AccountType) this.overflowCount);
    }

    public final ProfileRecord buildProfileRecord() {
        return new ProfileRecord((String) this.cause, (String) this.message, (String) this.frames, (ProfileSource) this.type, (ProfileSettings) this.overflowCount);
    }

    /**
     * Type, frames and overflowCount are required, while message and process info may be null.
     * With frames and overflowCount missing, the message is "Missing required properties: frames
     * overflowCount".
     */
    public final StackTrace buildStackTrace() {
        String str = "";
        if (((String) this.cause) == null) {
            str = " type";
        }
        if (((List) this.frames) == null) {
            str = str.concat(" frames");
        }
        if (((Integer) this.overflowCount) == null) {
            str = str.concat(" overflowCount");
        }
        if (str.isEmpty()) {
            return new StackTrace((String) this.cause, (String) this.message, (List) this.frames, (ProcessInfo) this.type, (Integer) this.overflowCount);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Holds the database, the tag and cross-ref insert adapters, and the delete-by-calcInfoId
     * statements for both tables.
     */
    public TagDaoHolder(AppDatabase appDatabase) {
        this.cause = appDatabase;
        this.message = new TagInsertAdapter(appDatabase, 0);
        this.frames = new TagInsertAdapter(appDatabase, 1);
        this.type = new TagDeleteQuery(appDatabase, 0);
        this.overflowCount = new TagDeleteQuery(appDatabase, 1);
    }
}
