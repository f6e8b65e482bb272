/*
 * Persists session data as text files. Objects become one JSON line each through a shared
 * serializer and are either overwritten or appended under the configured sessions directory.
 * Screenshots are compressed, hashed and saved under the screenshots directory. Further helpers
 * read, delete, list and measure those files. File names are a prefix plus an id plus ".txt" or
 * ".jpg", so readers and deleters must be given the same combined name the writers built. The
 * write and read helpers log I/O failures instead of throwing them.
 */
package userx;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import pro.userx.UserXConfig;
import pro.userx.server.model.request.ActivityRequest;
import pro.userx.server.model.request.BaseEventRequest;

public abstract class SessionFileStore {

    /**
     * Shared by putData and appendData for every JSON line written.
     */
    public static final JsonSerializer serializer = new JsonSerializer();

    public static void saveClientParams(String uuid, BaseEventRequest baseEvent) {
        // Appended rather than overwritten, so each call adds one more JSON line to that uuid's
        // client_params file.
        String name = "client_params" + uuid;
        appendData(baseEvent, name);
    }

    public static void saveActivity(final ActivityRequest activity) {
        if (activity != null && !TextUtils.isEmpty(activity.getUniqueId())) {
            // Called before serialization so that whatever it updates is part of the saved JSON.
            activity.refreshEndTimes();
            String name = "activity" + activity.getUniqueId();
            // putData truncates the file, so it holds only the latest snapshot of this activity.
            putData(activity, name);
        } else {
            // With a null activity or an empty unique id, nothing is written.
            Logger.logErrorAlways("You must initialize UserX ");
        }
    }

    /**
     * Returns null on any failure. When checkHash is set and the new hash equals currentHash, id
     * is kept as the file name; otherwise a random UUID names it. A size of -1 means a file with
     * that name already existed and was left untouched.
     */
    public static ScreenshotInfo saveScreenshot(Bitmap bitmap, boolean checkHash, String id, String currentHash) {
        String result = id;
        String destinationPath = UserXConfig.getScreenshotsDir();
        File screenshotsDir = new File(destinationPath);
        if (!screenshotsDir.exists()) {
            screenshotsDir.mkdirs();
        }
        ScreenshotInfo screenshotInfo = null;

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The image is compressed into memory first so its bytes can be hashed before anything
            // touches the disk.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 30, out);
            byte[] byteArray = out.toByteArray();
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(byteArray);
            Formatter formatter = new Formatter();
            for (byte b : sha1) {
                // %02x keeps the leading zero, so byte 0x0a prints "0a" and a negative byte such
                // as -1 prints "ff". The 20-byte digest therefore becomes 40 hex characters.
                formatter.format("%02x", b);
            }
            String hash = formatter.toString();
            boolean canReuse = checkHash && hash.equals(currentHash);
            if (!canReuse) {
                result = UUID.randomUUID().toString();
            }
            File imageFile = new File(destinationPath, result + ".jpg");
            // On reuse the same name usually exists already, so the compressed bytes are discarded
            // and only the hash and name are reported.
            if (!imageFile.exists()) {
                try (FileOutputStream fout = new FileOutputStream(imageFile)) {
                    out.writeTo(fout);
                    fout.flush();
                }
                screenshotInfo = new ScreenshotInfo(imageFile.length(), result, hash);
            } else {
                screenshotInfo = new ScreenshotInfo(-1L, result, hash);
            }
            out.flush();
            out.close();
        } catch (Throwable e) {
            Logger.logThrowable("saveScreenshot", e);
            screenshotInfo = null;
        }

        return screenshotInfo;
    }

    public static void saveDataLines(String filename, LinkedList<String> dataLines) {
        // The "image" prefix keeps these line files apart from other names in the sessions
        // directory.
        filename = "image" + filename;

        String destinationPath = UserXConfig.getSessionsDir();
        File sessionsDir = new File(destinationPath);
        if (!sessionsDir.exists()) {
            sessionsDir.mkdirs();
        }

        // FileWriter without an append flag overwrites the file, writing one line per string in
        // list order.
        try (FileWriter writer = new FileWriter(new File(destinationPath, filename + ".txt"))) {
            for (String s : dataLines) {
                writer.write(s);
                writer.write("\n");
            }
            writer.flush();
            writer.close();
        } catch (Exception e) {
            Logger.logThrowable("saveData", e);
        }
    }

    public static void putData(Object object, String filename) {
        String destinationPath = UserXConfig.getSessionsDir();
        File sessionsDir = new File(destinationPath);
        if (!sessionsDir.exists()) {
            sessionsDir.mkdirs();
        }

        // false truncates the file, so only the newest object remains.
        try (FileWriter writer = new FileWriter(new File(destinationPath, filename + ".txt"), false)) {
            writer.write(serializer.toJson(object));
            writer.write("\n");
            writer.flush();
            writer.close();
        } catch (Exception e) {
            Logger.logThrowable("putData", e);
        }
    }

    public static boolean appendData(Object object, String filename) {
        String destinationPath = UserXConfig.getSessionsDir();
        File sessionsDir = new File(destinationPath);
        if (!sessionsDir.exists()) {
            sessionsDir.mkdirs();
        }

        // true appends, so earlier lines survive. A failure returns false instead of throwing.
        try (FileWriter writer = new FileWriter(new File(destinationPath, filename + ".txt"), true)) {
            writer.write(serializer.toJson(object));
            writer.write("\n");
            writer.flush();
            writer.close();
        } catch (Exception e) {
            Logger.logThrowable("addData", e);
            return false;
        }
        return true;
    }

    /**
     * The name is completed with ".txt" to match the write helpers. A missing file yields an empty
     * list.
     */
    public static LinkedList<String> readData(String filename) {
        String destinationPath = UserXConfig.getSessionsDir();
        return readLines(new File(destinationPath, filename + ".txt"));
    }

    /**
     * Returns an empty list when the file does not exist. If reading fails partway, the lines read
     * so far are returned after logging.
     */
    public static LinkedList<String> readLines(File file) {
        LinkedList<String> result = new LinkedList<>();
        Reader reader = null;
        BufferedReader bufferedReader = null;
        try {
            if (file.exists()) {
                reader = new FileReader(file);
                bufferedReader = new BufferedReader(reader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    result.add(line);
                }
                reader.close();
                bufferedReader.close();
            }
        } catch (Exception e) {
            Logger.logThrowable("readData", e);
        } finally {
            Preconditions.closeQuietly(bufferedReader);
        }
        return result;
    }

    public static void deleteData(String name) {
        String destinationPath = UserXConfig.getSessionsDir();
        File dataFile = new File(destinationPath, name + ".txt");
        // The delete result is logged as true or false, so a missing file just logs false.
        Logger.logDebugInfo(">>>>", name + ";" + dataFile.delete());
    }

    public static void deleteImage(String id) {
        String screenshotsPath = UserXConfig.getScreenshotsDir();
        File image = new File(screenshotsPath, id + ".jpg");
        Logger.logDebugInfo(">>>>", id + ";" + image.delete());
    }

    /**
     * Returns the direct children of a directory accepted by FileFilter, sorted oldest first. A
     * missing path gives an empty list and a plain file gives a list containing only itself.
     * excludedFile is the sessions-directory file named by prefix plus excludeTag.
     */
    public static List<File> listDataFiles(File file, final String prefix, final String excludeTag) {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        if (!file.isDirectory()) {
            return Arrays.asList(file);
        }
        LinkedList<File> list = new LinkedList<>();
        list.add(file);
        File excludedFile = new File(UserXConfig.getSessionsDir() + "/" + prefix + excludeTag + ".txt");
        Logger.logDebugError(">>excludedFile", excludedFile.getName() + " " + excludedFile.lastModified());
        ArrayList<File> result = new ArrayList<>();
        // Only the starting directory ever enters the queue, so this loop runs once.
        while (!list.isEmpty()) {
            File current = list.remove(0);
            if (!current.exists()) {
                continue;
            }
            File[] files = current.listFiles(new FileFilter(prefix, excludeTag, excludedFile));
            if (files != null && files.length != 0) {
                for (File child : files) {
                    result.add(child);
                    // subdirectories are not descended into
                    child.isDirectory();
                }
            }
        }
        // Sorted by ascending modification time, so times 300, 100, 200 come out as 100, 200, 300.
        Collections.sort(result, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
        return result;
    }

    /**
     * Sums the lengths of all regular files below file, walking subdirectories breadth-first. A
     * missing path gives 0 and a plain file gives its own length.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        if (file.exists()) {
            if (!file.isDirectory()) {
                return file.length();
            }
            LinkedList<File> list = new LinkedList<>();
            list.add(file);
            while (!list.isEmpty()) {
                File current = list.remove(0);
                if (!current.exists()) {
                    continue;
                }
                File[] files = current.listFiles();
                if (files != null && files.length != 0) {
                    for (File child : files) {
                        if (child.isDirectory()) {
                            // Unlike listDataFiles, subdirectories are queued here, so nested
                            // files count too.
                            list.add(child);
                        } else {
                            size += child.length();
                        }
                    }
                }
            }
        }
        return size;
    }


}
