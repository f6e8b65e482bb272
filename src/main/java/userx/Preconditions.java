/*
 * Static helpers: checks that throw on a bad argument, index, state or thread; static settings and
 * callbacks for the host to assign; and utilities for streams, SQLite tables, logging, drawables,
 * request bodies and JSON paths. The preference getters all go through getPreferences, which reads
 * launcherConfig, so that field must be set before any of them runs. toByteArray fills chunks that
 * assembleChunks then joins. checkPositionIndex and checkPositionIndexes build their messages with
 * formatPositionMessage. verifyTableColumns reads existing columns through getColumnNames.
 */
package userx;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.base.Strings;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import analytics.Diagnostics;
import analytics.LogChannel;
import app.compat.DrawableLoader;
import app.di.AppComponent;
import dagger.hilt.android.EntryPointAccessors;

public abstract class Preconditions {

    public static final core.SharedLock sharedLock = new core.SharedLock();

    /**
     * Context that getPreferences dereferences without a null check; it must be assigned before
     * any preference getter runs.
     */
    public static Context launcherConfig;

    /**
     * These start as empty strings rather than null.
     */
    public static String authUrl = "";
    public static String apiUrl = "";
    public static String appVersion = "";

    public static Object dispatchSettings;
    /** What the login module's splash hands its intent to (the host app sets it; unset, the splash leaves it). */
    public static action.ActionSender actionSender;

    public static callbacks.LogCallback logger;
    public static callbacks.ReportCallback reporter;
    public static callbacks.TrackCallback tracker;

    /**
     * Cleared by loadDrawable when the vector loader class is missing; volatile so other threads
     * see the switch and skip that loader from then on.
     */
    public static volatile boolean vectorDrawablesEnabled = true;

    /**
     * Returns the stored supportPhoneNumber preference, or the built-in default when the key is
     * absent or holds null.
     */
    public static final String getSupportPhoneNumber() {
        String phone = "70000000000";
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            String stored = prefs.getString("supportPhoneNumber", phone);
            if (stored != null) {
                phone = stored;
            }
        }
        return phone;
    }

    /**
     * Same lookup as getSupportPhoneNumber, for the supportChatName key and its own default.
     */
    public static final String getSupportChatName() {
        String chat = "examplechat";
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            String stored = prefs.getString("supportChatName", chat);
            if (stored != null) {
                chat = stored;
            }
        }
        return chat;
    }

    /**
     * launcherConfig (the application context) must be set before this is called. The file is named after the package with a
     * "_preferences" suffix and opened in mode 0 (private).
     */
    public static final SharedPreferences getPreferences() {
        Context context = launcherConfig;
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    /**
     * Prefixes the tag with "TRuntime." (9 characters). Before API 26 the result is cut to 23
     * characters, the tag length limit on those releases, so a 20-character tag keeps only its
     * first 14 characters.
     */
    public static String buildLogTag(String tag) {
        if (Build.VERSION.SDK_INT < 26) {
            String prefixed = "TRuntime.".concat(tag);
            return prefixed.length() > 23 ? prefixed.substring(0, 23) : prefixed;
        }
        return "TRuntime.".concat(tag);
    }

    /**
     * The entry point result is cast and discarded. The flag set is empty here, so the
     * single-binding check passes and the method returns true once the lookup succeeds.
     */
    public static boolean shouldDisableFragmentGetContextFix(Context context) {
        ((AppComponent) (fixes.FragmentContextFixEntryPoint) EntryPointAccessors.fromApplication(context,
                fixes.FragmentContextFixEntryPoint.class)).getClass();
        Set<Boolean> flags = Collections.emptySet();
        dagger.hilt.internal.Preconditions.checkState(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (flags.isEmpty()) {
            return true;
        }
        return flags.iterator().next();
    }

    // Reads the whole stream into growing chunks, then joins them.
    public static byte[] toByteArray(java.io.InputStream input) throws IOException {
        ArrayDeque deque = new ArrayDeque<>(20);
        // Integer.highestOneBit(0) is 0, so the first chunk is max(128, 0) = 128 bytes, within the
        // 8192 cap.
        int bufferSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int total = 0;
        // 2147483639 is Integer.MAX_VALUE minus 8, the largest total collected; each chunk is
        // trimmed so the running total cannot pass it.
        while (total < 2147483639) {
            int chunkSize = Math.min(bufferSize, 2147483639 - total);
            byte[] chunk = new byte[chunkSize];
            deque.add(chunk);
            int offset = 0;
            // Fills the whole chunk before growing, since read may return fewer bytes than asked.
            // A -1 ends the stream and passes the partly filled chunks, with the true total, to
            // assembleChunks.
            while (offset < chunkSize) {
                int read = input.read(chunk, offset, chunkSize - offset);
                if (read == -1) {
                    return assembleChunks(deque, total);
                }
                offset += read;
                total += read;
            }
            // Chunk sizes grow by 4 while under 4096 bytes and by 2 after that: 128, 512, 2048,
            // 8192, 16384 and so on. The long product keeps the multiplication from overflowing
            // int.
            long grown = (long) bufferSize * (bufferSize < 4096 ? 4 : 2);
            if (grown > Integer.MAX_VALUE) {
                bufferSize = Integer.MAX_VALUE;
            } else {
                if (grown < Integer.MIN_VALUE) {
                    bufferSize = Integer.MIN_VALUE;
                    continue;
                }
                bufferSize = (int) grown;
            }
        }
        // At the cap, any further byte means the stream cannot fit in one array, so it fails with
        // OutOfMemoryError instead of truncating the data.
        if (input.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return assembleChunks(deque, 2147483639);
    }

    /**
     * Returns index + 1 for indexes 0 to 5 (index 3 gives 4), and 1 for any other index, including
     * negatives.
     */
    public static int valueForIndex(int index) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int position = 0; position < 6; position++) {
            int value = values[position];
            int ordinal = value - 1;
            if (value == 0) {
                throw null;
            }
            if (ordinal == index) {
                return value;
            }
        }
        return 1;
    }

    /**
     * The cast to the type parameter is erased, so a checked throwable escapes without a throws
     * clause. The RuntimeException return type lets callers write throw rethrowUnchecked(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Links components through the types they provide and need, then checks the graph for cycles
     * with Kahn's algorithm; the list itself is not reordered. Throws IllegalArgumentException
     * when two kind-0 components provide the same type, and CyclicDependencyException when not
     * every component gets visited.
     */
    public static void sortComponentsByDependency(ArrayList list) {
        int remaining = list.size();
        HashMap providersMap = new HashMap(remaining);

        for(Object node : list) {
            components.ComponentDefinition component = (components.ComponentDefinition)node;
            components.ComponentNode wrapped = new components.ComponentNode(component);

            for(components.QualifiedType type : (Set<components.QualifiedType>) component.providedTypes) {
                // Kind-0 components register under a key with flag false and must be the only
                // provider of that type. Other kinds register under flag true and may share the
                // key.
                boolean depFlag = component.kind == 0;
                components.DependencyKey dep = new components.DependencyKey(type, !depFlag);
                if (!providersMap.containsKey(dep)) {
                    providersMap.put(dep, new HashSet());
                }

                Set providers = (Set)providersMap.get(dep);
                // A second kind-0 provider finds the set already filled and fails; providers of
                // other kinds are simply added.
                if (!providers.isEmpty() && depFlag) {
                    throw new IllegalArgumentException(String.format("Multiple components provide %s.", type));
                }

                providers.add(wrapped);
            }
        }

        for(Object providersObj : providersMap.values()) {
            Set providers = (Set)providersObj;

            for(Object nodeObj : providers) {
                components.ComponentNode node = (components.ComponentNode)nodeObj;

                for(Object depObj : node.component.dependencies) {
                    components.Dependency dependency = (components.Dependency)depObj;
                    // Only dependencies with injection 0 add edges. A cardinality of 2 looks up
                    // the flag-true providers, and any other cardinality looks up the flag-false
                    // ones. A target with no provider adds no edge.
                    if (dependency.injection == 0) {
                        boolean isSet = dependency.cardinality == 2;
                        Set set = (Set)providersMap.get(new components.DependencyKey(dependency.target, isSet));
                        if (set != null) {
                            for(Object oProvider : set) {
                                components.ComponentNode oProviderWrapped = (components.ComponentNode) oProvider;
                                node.dependencies.add(oProviderWrapped);
                                // Each edge is stored in both directions: the node needs the
                                // provider, and the provider is needed by the node.
                                oProviderWrapped.dependents.add(node);
                            }
                        }
                    }
                }
            }
        }

        // Collect all outNodes
        java.util.Set<components.ComponentNode> outNodes = new java.util.HashSet<>();
        for (java.util.Set<components.ComponentNode> nodeSet
                : (Collection<java.util.Set<components.ComponentNode>>) providersMap.values()) {
            outNodes.addAll(nodeSet);
        }

        // Starts from components that nothing depends on. Removing a node frees each of its
        // dependencies once that dependency's last dependent is gone.
        java.util.Set<components.ComponentNode> rootDeps = new HashSet<>();
        for (components.ComponentNode node : (HashSet<components.ComponentNode>) outNodes) {
            if (node.dependents.isEmpty()) {
                rootDeps.add(node);
            }
        }

        int visitedNodes = 0;

        while(!rootDeps.isEmpty()) {
            components.ComponentNode node = (components.ComponentNode)rootDeps.iterator().next();
            rootDeps.remove(node);
            ++visitedNodes;

            for (components.ComponentNode dep : (HashSet<components.ComponentNode>) node.dependencies) {
                dep.dependents.remove(node);
                if (dep.dependents.isEmpty()) {
                    rootDeps.add(dep);
                }
            }
        }

        // Fewer visits than components means some nodes never lost all their dependents, as
        // happens on a cycle. The nodes still holding both dependents and dependencies are
        // reported.
        if (visitedNodes != list.size()) {
            ArrayList problematic = new ArrayList();
            for(Object nodeObj2 : (HashSet<components.ComponentNode>) outNodes) {
                if (!((components.ComponentNode)nodeObj2).dependents.isEmpty()
                        && !((components.ComponentNode)nodeObj2).dependencies.isEmpty()) {
                    problematic.add(((components.ComponentNode)nodeObj2).component);
                }
            }

            throw new components.CyclicDependencyException(problematic);
        }
    }

    /**
     * A LIMIT 0 query returns no rows, but its cursor still carries the column names. The cursor
     * is closed even when reading the names throws.
     */
    public static HashSet getColumnNames(SQLiteDatabase db, String tableName) {
        HashSet set = new HashSet();
        Cursor cursor = null;
        String query = "SELECT * FROM " + tableName + " LIMIT 0";

        try {
            cursor = db.rawQuery(query, null);
            String[] columnNames = cursor.getColumnNames();
            Collections.addAll(set, columnNames);
            return set;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Clears read and write for everyone first, then grants them to the owner only, which leaves
     * the file owner-only read-write. Swapping the order would strip the owner's access too. Each
     * failed step is logged as a warning, and the remaining steps still run.
     */
    public static void restrictDatabaseFilePermissions(Diagnostics diagnostics, SQLiteDatabase db) {
        File dbFile = new File(db.getPath());
        boolean readOk = dbFile.setReadable(false, false);
        final LogChannel logger = diagnostics.warnings;
        if (!readOk) {
            logger.log("Failed to turn off database read permission");
        }

        boolean writeOk = dbFile.setWritable(false, false);
        if (!writeOk) {
            logger.log("Failed to turn off database write permission");
        }

        boolean readUserOk = dbFile.setReadable(true, true);
        if (!readUserOk) {
            logger.log("Failed to turn on database read permission for owner");
        }

        boolean writeUserOk = dbFile.setWritable(true, true);
        if (!writeUserOk) {
            logger.log("Failed to turn on database write permission for owner");
        }
    }

    /**
     * Joins chunks into one array of totalLength bytes. The first chunk is returned uncopied when
     * it already has exactly that length, and an empty deque gives an empty array.
     */
    public static byte[] assembleChunks(ArrayDeque chunks, int totalLength) {
        if (chunks.isEmpty()) {
            return new byte[0];
        } else {
            byte[] first = (byte[])chunks.remove();
            if (first.length == totalLength) {
                return first;
            } else {
                int remaining = totalLength - first.length;
                // copyOf keeps the first chunk and pads or truncates it to totalLength. For
                // example, a total of 700 from chunks of 128, 512 and 2048 bytes copies 512 bytes
                // at offset 128, then the last 60 at offset 640. A total of 0 with a 128-byte
                // first chunk gives an empty array.
                byte[] result = Arrays.copyOf(first, totalLength);

                while(remaining > 0) {
                    byte[] next = (byte[])chunks.remove();
                    int toCopy = Math.min(remaining, next.length);
                    int start = totalLength - remaining;
                    System.arraycopy(next, 0, result, start, toCopy);
                    remaining -= toCopy;
                }

                return result;
            }
        }
    }

    /**
     * Creates the table if it is absent, then requires each comma-separated name in
     * columnsToCheck. It runs the repair SQL for any missing optional column and logs leftover
     * columns as extras.
     */
    public static void verifyTableColumns(Diagnostics diagnostics, SQLiteDatabase db, String tableName, String createTableSQL, String columnsToCheck, String[] modifications) {
        LogChannel logger = diagnostics.warnings;
        boolean tableExists;
        Cursor cursor = null;

        try {
            // A query error is logged and treated as a missing table, so the create statement runs
            // next.
            cursor = db.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{tableName}, null, null, null);
            tableExists = cursor.moveToFirst();
        } catch (SQLiteException queryError) {
            logger.logWithArgs(tableName, queryError, "Error querying for table");
            tableExists = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (!tableExists) {
            db.execSQL(createTableSQL);
        }

        try {
            HashSet existingColumns = getColumnNames(db, tableName);

            // Names are split on commas with no trimming, so spaces become part of a name. A name
            // listed twice fails the second time, because the first match removed it.
            for(String column : columnsToCheck.split(",")) {
                if (!existingColumns.remove(column)) {
                    throw new SQLiteException("Table " + tableName + " is missing required column: " + column);
                }
            }

            if (modifications != null) {
                // modifications holds pairs: a column name at each even index, and the SQL at the
                // next index, which runs when that column is not found.
                for (int index = 0; index < modifications.length; index += 2) {
                    if (!existingColumns.remove(modifications[index])) {
                        db.execSQL(modifications[index + 1]);
                    }
                }
            }

            // Columns left after both checks were neither required nor optional; they are only
            // logged.
            if (!existingColumns.isEmpty()) {
                logger.logWithArgs(tableName, TextUtils.join(", ", existingColumns), "Table has extra columns. table, columns");
            }
        } catch (SQLiteException verifyError) {
            // Any SQLite failure during verification, including a missing required column, is
            // logged as an error and rethrown.
            diagnostics.errors.logWithArg(tableName, "Failed to verify columns on table that was just created");
            throw verifyError;
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and null against a non-null value gives false.
     */
    public static boolean stringsEqual(String a, String b) {
        if (a == b) {
            return true;
        } else {
            return (a == null ? false : a.equals(b));
        }
    }

    /**
     * Builds the message for a failed position check: a negative index takes precedence; otherwise
     * the index is over size. A negative size throws IllegalArgumentException instead of returning
     * a message.
     */
    public static String formatPositionMessage(String desc, int index, int size) {
        String message;
        if (index < 0) {
            message = Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        } else {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }

            message = Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }

        return message;
    }

    public static void checkArgumentWithMessage(String message, boolean value) {
        if (!value) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgument(boolean value) {
        if (!value) {
            throw new IllegalArgumentException();
        }
    }

    public static void validateArgument(boolean value) {
        checkArgument(value);
    }

    /**
     * Valid element indexes run from 0 to size - 1. Index 5 with size 5 fails with "index (5) must
     * be less than size (5)".
     */
    public static void checkElementIndex(int index, int size) {
        String failMessage;
        if (index < 0 || index >= size) {
            if (index < 0) {
                failMessage = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
            } else {
                if (size < 0) {
                    throw new IllegalArgumentException("negative size: " + size);
                }

                failMessage = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            }

            throw new IndexOutOfBoundsException(failMessage);
        }
    }

    /**
     * Compares looper identity. A calling thread without a looper is named "null current looper"
     * in the message.
     */
    public static void checkCurrentLooper(android.os.Handler handler) {
        Looper currentLooper = Looper.myLooper();
        if (currentLooper != handler.getLooper()) {
            String message;
            if (currentLooper != null) {
                Thread currentThread = currentLooper.getThread();
                message = currentThread.getName();
            } else {
                message = "null current looper";
            }

            String handlerName = handler.getLooper().getThread().getName();
            throw new IllegalStateException("Must be called on " + handlerName + " thread, but got " + message + ".");
        }
    }

    /**
     * Compares the main looper with this thread's looper; a thread with no looper counts as not
     * main.
     */
    public static void checkOnMainThread(String message) {
        boolean isOnMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (!isOnMainThread) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty, so both null and "" fail.
     */
    public static void checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    public static void checkNotEmptyOrThrow(String message, String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotMainThread(String message) {
        boolean isMain = Looper.getMainLooper() == Looper.myLooper();
        if (isMain) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkNotNullWithMessage(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Positions run from 0 to size inclusive, so index 5 with size 5 passes here, unlike
     * checkElementIndex.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            String message = formatPositionMessage("index", index, size);
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Message precedence: a start outside 0..size reports the start; otherwise an end outside
     * 0..size reports the end; otherwise end < start. For example, start 3, end 2, size 5 gives
     * "end index (2) must not be less than start index (3)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            if (start >= 0 && start <= size) {
                if (end < 0 || end > size) {
                    message = formatPositionMessage("end index", end, size);
                    throw new IndexOutOfBoundsException(message);
                }

                message = Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start);
            } else {
                message = formatPositionMessage("start index", start, size);
            }

            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * String.valueOf turns a null message into the text "null".
     */
    public static void checkState(String message, boolean value) {
        if (!value) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /**
     * Accepts null and swallows an IOException from close.
     */
    public static void closeQuietly(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Encodes with the content type's charset when it names one. Otherwise it uses UTF-8 and
     * appends "; charset=utf-8", so "text/plain" becomes "text/plain; charset=utf-8". If that form
     * fails to parse, the body gets no media type. A null content type gives UTF-8 and no media
     * type.
     */
    public static okhttp3.RequestBody toRequestBody(String s, okhttp3.MediaType contentType) {
        Charset charset = kotlin.text.Charsets.UTF_8;
        okhttp3.MediaType finalCt = contentType;
        if (contentType != null) {
            Charset charsetForCt = contentType.charset(null);
            if (charsetForCt == null) {
                String withCharset = contentType + "; charset=utf-8";

                try {
                    finalCt = okhttp3.MediaType.get(withCharset);
                } catch (IllegalArgumentException parseError) {
                    finalCt = null;
                }
            } else {
                charset = charsetForCt;
            }
        }

        byte[] bytes = s.getBytes(charset);
        int size = bytes.length;
        okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, size);
        return okhttp3.RequestBody.create(bytes, finalCt, 0, size);
    }

    /**
     * The tag argument is the format string and message is its argument.
     */
    public static void logDebug(Object message, String prefix, String tag) {
        // The format call runs only when debug logging is enabled for the built tag.
        String logTag = buildLogTag(prefix);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(tag, message));
        }
    }

    /**
     * The first argument builds the tag, and prefix is the logged text.
     */
    public static void logError(String message, String prefix, Exception exception) {
        String logTag = buildLogTag(message);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, prefix, exception);
        }
    }

    // Waits for an already completed future, restoring the interrupt flag afterwards.
    public static void awaitDone(Future future) {
        // A future that is not yet done is an error rather than a wait; this check runs before any
        // get call.
        try {
            if (!future.isDone()) {
                throw new IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", future));
            }
            boolean interrupted = false;
            // get is retried after each interruption. The interrupt flag is restored once on the
            // way out, whether get returned or threw.
            while (true) {
                try {
                    future.get();
                } catch (InterruptedException interruption) {
                    interrupted = true;
                    continue;
                } catch (Throwable failure) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw failure;
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return;
            }
        } catch (Throwable thrown) {
            // Every throwable, including ExecutionException and the IllegalStateException above,
            // is rethrown unchanged through rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Tries the vector loader first, wrapping targetContext in the theme when one is given.
     * Otherwise it falls back to ResourcesCompat with the given theme, or with targetContext's own
     * theme.
     */
    public static Drawable loadDrawable(Context context, Context targetContext, int resId, Resources.Theme theme) {
        try {
            if (Preconditions.vectorDrawablesEnabled) {
                return DrawableLoader.getDrawable(
                        theme != null ? new androidx.appcompat.view.ContextThemeWrapper(targetContext, theme) : targetContext, resId);
            }
        } catch (NoClassDefFoundError missingClass) {
            // A missing loader class turns the loader off for all later calls; this call then
            // takes the ResourcesCompat path.
            Preconditions.vectorDrawablesEnabled = false;
        } catch (IllegalStateException stateError) {
            // The IllegalStateException is rethrown when both contexts share a package. For a
            // different package, ContextCompat loads the drawable from targetContext instead.
            if (context.getPackageName().equals(targetContext.getPackageName())) {
                throw stateError;
            }
            return androidx.core.content.ContextCompat.getDrawable(targetContext, resId);
        } catch (Resources.NotFoundException notFound) {
        }
        // Reached when the loader is off, when its class was missing, or when it raised
        // Resources.NotFoundException.
        Resources.Theme resolvedTheme = theme == null ? targetContext.getTheme() : theme;
        Resources resources = targetContext.getResources();
        return androidx.core.content.res.ResourcesCompat.getDrawable(resources, resId, resolvedTheme);
    }

    /**
     * Builds a path from the first depth entries. Scopes 1 and 2 append [index]; scopes 3, 4 and 5
     * append a dot and the name when it is not null; other scopes append nothing. For depth 2,
     * scopes {3, 1}, names {"items", null} and indices {0, 4}, the result is "$.items[4]".
     */
    public static String buildJsonPath(int depth, int[] scopes, int[] indices, String[] names) {
        StringBuilder builder = new StringBuilder("$");
        for (int position = 0; position < depth; position++) {
            int scope = scopes[position];
            if (scope != 1 && scope != 2) {
                if (scope == 3 || scope == 4 || scope == 5) {
                    builder.append('.');
                    String name = names[position];
                    if (name != null) {
                        builder.append(name);
                    }
                }
            } else {
                builder.append('[');
                builder.append(indices[position]);
                builder.append(']');
            }
        }
        return builder.toString();
    }

    /** What the login module calls with its activity once the user has signed in (the host app sets it). */
    public static kotlin.jvm.functions.Function1<? super android.app.Activity, ?> activityCallback;
}
