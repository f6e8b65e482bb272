/*
 * A Callable whose work depends on kind. Kind 0 reads a work spec and its tags from a
 * Coordinator's WorkDatabase. Kind 1 submits a wrapped callable to an executor. Any other kind,
 * which the three-argument constructor sets to 2, imports a calculator archive: it copies the
 * stream to a zip file, extracts the zip's file entries into a source folder, deletes the zip, and
 * inserts a MainCalcInfoEntity row. For the import, call returns the row id, and I/O failures
 * propagate as IOException.
 */
package app.calc.work;

import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import callbacks.SwitchFunction;
import kotlin.collections.CollectionsKt;
import app.data.dao.CalcInfoDaoHolder;
import app.dispatch2.SwitchTask;
import executors.ExecutorHolder;
import callbacks.FutureCompleter;
import app.multi.CalcRepositoryService;
import androidx.room.RoomDatabase;
import app.multi.CalcInsertionAdapter;
import ru.ixviza.drhelp.data.entity.MainCalcInfoEntity;
import ru.ixviza.drhelp.data.source.db.AppDatabase;
import kotlin.io.ByteStreamsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import sequences.SequenceFunctions;
import java.util.Iterator;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlin.Pair;

public final class ZipImportTask implements Callable {
    public final int kind;
    public final Object receiver;
    public final Object extra;
    public final Object input;

    public ZipImportTask(CalcRepositoryService receiver, String zipName, InputStream inputStream) {
        this.kind = 2;
        this.receiver = receiver;
        this.extra = zipName;
        this.input = inputStream;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0: {
                // The caller's tags list is filled as a side effect, and only the work spec is
                // returned.
                Coordinator coordinator = (Coordinator) receiver;
                ArrayList tags = (ArrayList) input;
                String workSpecId = (String) extra;
                WorkDatabase database = coordinator.database;
                tags.addAll(database.workTagDao().getTagsForWorkSpecId(workSpecId));
                return database.workSpecDao().getWorkSpec(workSpecId);
            }
            case 1: {
                ExecutorHolder holder = (ExecutorHolder) receiver;
                Callable callable = (Callable) input;
                FutureCompleter completer = (FutureCompleter) extra;
                // The callable is wrapped in a SwitchTask with the completer, and the Future from
                // submit is the result.
                SwitchTask task = new SwitchTask(callable, 16, completer);
                return holder.executor.submit(task);
            }
            default: {
                // Copies the archive into the cache, unpacks it and registers it in the database
                CalcRepositoryService repository = (CalcRepositoryService) receiver;
                String zipName = (String) extra;
                InputStream inputStream = (InputStream) input;
                Long nameToLong;
                long idToUse;
                // Builds the parent folder of the cache dir plus a trailing separator, and the
                // calculators folder goes under it.
                String path = new StringBuilder().append(repository.stringProvider.context.getCacheDir().getParent()).append(File.separator).toString();
                String separator = File.separator;
                String calculatorsPath = path + "calculators" + separator;

                // Every ".zip" is removed and the remainder parsed as a base-10 long. For example,
                // "42.zip" gives 42, while "abc.zip" does not parse and falls back to the current
                // time in milliseconds.
                nameToLong = StringsKt.toLongOrNull(StringsKt.replace(zipName, ".zip", "", false), 10);
                if (nameToLong != null) {
                    idToUse = nameToLong;
                } else {
                    idToUse = System.currentTimeMillis();
                }
                // For id 42 this gives calc_42.zip. The zip then lives at
                // calculators/zip/calc_42.zip and extraction goes to calculators/source/calc_42.
                String zipFileName = "calc_" + idToUse + ".zip";
                // This File is built from a bare name and is only used for getName, which returns
                // that same name.
                File file = new File(zipFileName);
                String zipPath = calculatorsPath + "zip" + separator + file.getName();
                File zipFile = new File(zipPath);
                String name = file.getName();
                String sourcePath = calculatorsPath + "source" + separator +
                        StringsKt.substringBeforeLast(name, ".", name);
                File sourceDir = new File(sourcePath);
                String absolutePath = sourceDir.getAbsolutePath();
                // The entity is built now with the extraction folder's absolute path, but it is
                // stored only after extraction succeeds.
                MainCalcInfoEntity infoEntity = new MainCalcInfoEntity(0L, idToUse, absolutePath, true, false);
                File parent = zipFile.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                File parent2 = sourceDir.getParentFile();
                if (parent2 != null) {
                    parent2.mkdirs();
                }
                // Both streams are closed whether the copy succeeds or fails. closeFinally with a
                // cause adds any close error to it as suppressed, so the original error is the one
                // rethrown.
                try {
                    FileOutputStream output = new FileOutputStream(zipFile);
                    try {
                        ByteStreamsKt.copyTo(inputStream, output, 8192);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(output, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(output, null);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(inputStream, e);
                    throw e;
                }
                CloseableKt.closeFinally(inputStream, null);
                // The folder is created here, so an archive with no file entries still leaves an
                // empty source folder.
                if (!sourceDir.exists()) {
                    sourceDir.mkdirs();
                }
                ZipFile zip = new ZipFile(zipFile);
                try {
                    Enumeration entries = zip.entries();
                    // Each entry is mapped to a pair of the ZipEntry and its target File, as the
                    // loop below reads them.
                    Sequence withTargets = SequencesKt.map(
                            SequencesKt.asSequence(CollectionsKt.iterator(entries)),
                            new SwitchFunction(12, sourceDir));
                    SequenceFunctions createParentDirs = SequenceFunctions.createParentDirs;
                    // Sequences are lazy, so createParentDirs runs for each pair and the
                    // isFileEntry filter is applied one entry at a time as the loop pulls.
                    Sequence fileEntries = SequencesKt.filter(
                            SequencesKt.onEach(withTargets, createParentDirs),
                            SequenceFunctions.isFileEntry
                    );
                    Iterator iterator = fileEntries.iterator();
                    while (true) {
                        if (!iterator.hasNext())
                            break;
                        Pair pair = (Pair) iterator.next();
                        ZipEntry entry = (ZipEntry) pair.getFirst();
                        File target = (File) pair.getSecond();
                        // A target whose canonical path is outside sourceDir, such as one from an
                        // entry named "../x", stops the whole import. Files extracted before it
                        // stay on disk.
                        if (!isWithin(sourceDir, target)) {
                            throw new IOException("Zip entry is outside of the target directory: " + entry.getName());
                        }
                        InputStream entryInput = zip.getInputStream(entry);
                        try {
                            FileOutputStream out = new FileOutputStream(target);
                            try {
                                ByteStreamsKt.copyTo(entryInput, out, 8192);
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(out, e);
                                throw e;
                            }
                            CloseableKt.closeFinally(out, null);
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(entryInput, e);
                            throw e;
                        }
                        CloseableKt.closeFinally(entryInput, null);
                    }
                } catch (Throwable e) {
                    CloseableKt.closeFinally(zip, e);
                    throw e;
                }

                CloseableKt.closeFinally(zip, null);
                // The archive is removed only after extraction finishes. On any earlier exception
                // it stays in the zip folder.
                zipFile.delete();
                // The row is inserted by hand inside a Room transaction, and the insert runs only
                // after assertNotSuspendingTransaction passes.
                CalcInfoDaoHolder calcDao = repository.database.getCalcInfoDao();
                ((RoomDatabase) calcDao.view).assertNotSuspendingTransaction();
                ((RoomDatabase) calcDao.view).beginTransaction();
                long insertedId;
                try {
                    CalcInsertionAdapter dao = (CalcInsertionAdapter) calcDao.container;
                    // The prepared statement is released in the finally block, so it is returned
                    // to the adapter even when the insert throws.
                    SupportSQLiteStatement stmt = dao.acquire();
                    try {
                        dao.bind(stmt, infoEntity);
                        insertedId = stmt.executeInsert();
                    } finally {
                        dao.release(stmt);
                    }
                    ((RoomDatabase) calcDao.view).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) calcDao.view).endTransaction();
                }

                // executeInsert's row id is boxed and becomes the call result. If the insert
                // throws, no row is committed and the extracted files remain.
                return insertedId;
            }
        }
    }

    /**
     * Checks by string prefix on canonical paths. With base /d/src the prefix is "/d/src/":
     * /d/src/a is within, but /d/srcX/a and /d/src itself are not.
     */
    private static boolean isWithin(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * The general constructor is used for kinds 0 and 1. Note the argument order: receiver, input,
     * extra, kind.
     */
    public ZipImportTask(Object receiver, Object input, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.input = input;
        this.extra = extra;
    }
}
