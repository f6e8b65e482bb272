/*
 * Uploads recorded session data to the cloud server, one session per request: clicks, swipes,
 * client params, screen names, managed crashes, activity info and screenshots. doWork reads its
 * inputs and, for each activity file outside the excluded session, calls uploadActivity, which
 * finds the session id and hands over to uploadSession. uploadSession loads and parses the
 * session's data lists, merges and reorders screen names, packs screenshots up to a size budget,
 * posts the request and deletes what was sent. It returns 0 when the session is finished, 1 when
 * screenshots are left for another round and -1 on failure, and doWork retries on that basis.
 * Before each attempt doWork checks the shared flag from UploadService, so uploading can be
 * stopped between requests.
 */
package pro.userx.server.workers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker.Result;

import prefs.UserXPreferences;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import pro.userx.UserXConfig;
import pro.userx.server.BaseService;
import pro.userx.server.UploadService;
import pro.userx.server.model.request.ActivityRequest;
import pro.userx.server.model.request.ActivityStats;
import pro.userx.server.model.request.ClientParamsRequest;
import pro.userx.server.model.request.ScreenNameRequest;
import pro.userx.server.model.request.SingleClickRequest;
import pro.userx.server.model.request.SingleCrashRequest;
import pro.userx.server.model.request.SingleImageRequest;
import pro.userx.server.model.request.SwipeRequest;
import pro.userx.server.model.request.ThirdPartyId;
import pro.userx.server.model.request.UploadSessionRequest;
import pro.userx.server.model.response.BaseApiResponse;
import pro.userx.server.model.response.Status;

import userx.SessionFileStore;
import com.google.gson.reflect.TypeToken;
import userx.Logger;

public class UploadDataWorker extends BaseService {

    public UploadDataWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Gson type for the THIRD_PARTY_IDS input, which is a JSON map keyed by ThirdPartyId.
     */
    private static final Type thirdPartyIdsType = new TypeToken<Map<ThirdPartyId, String>>() {
    }.getType();

    @Override
    public Result doWork() {
        final AtomicBoolean shouldContinue = UploadService.getShouldContinue();
        // A missing or cleared flag from UploadService means nothing is uploaded, yet the job
        // still reports success.
        if (shouldContinue == null || !shouldContinue.get()) {
            Logger.debug("UploadDataWorker", "stop data uploading (immediately after doWork), reason: shouldContinue = false");
            return Result.success();
        }

        String excludedSessionId = getInputData().getString("EXCLUDED_SESSION_ID");
        String googleAid = getInputData().getString("GOOGLE_AID");
        String thirdPartyIdsStr = getInputData().getString("THIRD_PARTY_IDS");
        // The input ids and the app key are read once and reused for every session in this run.
        Map<ThirdPartyId, String> thirdPartyIds = jsonMapper.fromJsonType(thirdPartyIdsStr, thirdPartyIdsType);
        String appKey = UserXPreferences.getAppKey();
        List<File> activities = SessionFileStore.listDataFiles(new File(UserXConfig.getSessionsDir()), "activity", excludedSessionId);
        for (File f : activities) {
            int ret = 1;
            // only failed attempts count towards the retry limit
            for (int i = 0; ret != 0 && i < 5; ) {
                if (!shouldContinue.get()) {
                    Logger.debug("UploadDataWorker", "stop data uploading, reason: shouldContinue = false");
                    // break leaves only this file's loop; each following file then stops at this
                    // same check.
                    break;
                }
                try {
                    // A result of 1 loops again without using up an attempt, so a session with
                    // deferred screenshots is sent in rounds until it returns 0 or fails five
                    // times.
                    ret = uploadActivity(f, googleAid, appKey, thirdPartyIds);
                    if (ret == -1) {
                        i++;
                    }
                } catch (Exception e) {
                    Logger.logException("UploadDataWorker", "Unable to upload data!", e);
                    // An exception gives up on this file at once, without further attempts, and
                    // moves on to the next one.
                    break;
                }
            }
        }
        return Result.success();
    }

    /**
     * Finds the session id for an activity file. It is the uniqueId of the ActivityRequest on the
     * file's first line, or, when that line is missing or does not parse to an object, the file
     * name with a leading activity and a trailing .txt removed.
     */
    private int uploadActivity(File f, String googleAid, String appKey, Map<ThirdPartyId, String> thirdPartyIds) {
        LinkedList<String> lines = SessionFileStore.readLines(f);
        String activityInfoString = lines.size() > 0 ? lines.get(0) : "";
        ActivityRequest activityInfo = null;
        try {
            activityInfo = jsonMapper.fromJson(ActivityRequest.class, activityInfoString);
        } catch (Exception e) {
            Logger.logException("UploadDataWorker", "Unable to parse ActivityRequest", e);
        }
        // For example, the file name activityabc123.txt gives the session id abc123.
        String sessionId = activityInfo == null ? f.getName().replaceAll("^activity|.txt$", "") : activityInfo.getUniqueId();
        return uploadSession(sessionId, googleAid, appKey, thirdPartyIds);
    }

    /**
     * Builds and sends one upload request for a session. It returns 0 when the session is done or
     * has nothing worth sending, 1 when the request was sent but screenshots were deferred, and -1
     * when the request failed. Data files are read by their type prefix followed by the session
     * id.
     */
    private int uploadSession(String sessionId, String googleAid, String appKey, Map<ThirdPartyId, String> thirdPartyIds) {
        Logger.info("Upload session");
        if (TextUtils.isEmpty(sessionId)) {
            // An empty id returns 0, so doWork treats the file as finished without deleting
            // anything.
            return 0;
        }
        Context context = getApplicationContext();
        final UploadSessionRequest uploadDataRequest = new UploadSessionRequest(context,
                googleAid,
                "3.0.9",
                appKey,
                thirdPartyIds
        );

        // Each data list is parsed line by line; a line that fails to parse is logged and left
        // out, and after a successful upload its file is deleted along with the rest.
        final LinkedList<String> clicks = SessionFileStore.readData("click" + sessionId);
        for (String json : clicks) {
            try {
                uploadDataRequest.clicks.add(jsonMapper.fromJson(SingleClickRequest.class, json));
            } catch (Exception e) {
                Logger.warning("UploadDataWorker", "Unable to parse SingleClickRequest from json: " + json);
            }
        }
        final LinkedList<String> swipes = SessionFileStore.readData("swipe" + sessionId);
        for (String json : swipes) {
            try {
                uploadDataRequest.swipes.add(jsonMapper.fromJson(SwipeRequest.class, json));
            } catch (Exception e) {
                Logger.warning("UploadDataWorker", "Unable to parse SwipeRequest from json: " + json);
            }
        }
        final LinkedList<String> clientParams = SessionFileStore.readData("client_params" + sessionId);
        for (String json : clientParams) {
            try {
                uploadDataRequest.clientParams.add(jsonMapper.fromJson(ClientParamsRequest.class, json));
            } catch (Exception e) {
                Logger.warning("UploadDataWorker", "Unable to parse ClientParamsRequest from json: " + json);
            }
        }
        final LinkedList<String> screenNames = SessionFileStore.readData("screen_name" + sessionId);
        for (String json : screenNames) {
            try {
                uploadDataRequest.screenNames.add(jsonMapper.fromJson(ScreenNameRequest.class, json));
            } catch (Exception e) {
                Logger.warning("UploadDataWorker", "Unable to parse ScreenNameRequest from json: " + json);
            }
        }
        final LinkedList<String> crashesJson = SessionFileStore.readData("managed_crash" + sessionId);
        for (String json : crashesJson) {
            try {
                uploadDataRequest.crashes.add(jsonMapper.fromJson(SingleCrashRequest.class, json));
            } catch (Exception e) {
                Logger.warning("UploadDataWorker", "Unable to parse SingleCrashRequest from json: " + json);
            }
        }


        List<ScreenNameRequest> screens = uploadDataRequest.screenNames;
        // Screen merging runs only when there are at least two screens, and sorting by tick first
        // lets the later passes work on screens that are neighbours in time.
        if (screens != null && !screens.isEmpty() && screens.size()!= 1) {
            Collections.sort(screens, (first, second) -> Long.compare(first.getTick(), second.getTick()));
            List<ScreenNameRequest> toDelete = new ArrayList<>();
            // A manual screen absorbs every other screen recorded at the same tick or up to 299
            // ticks later. Those screens are removed, and the manual screen gets a class name
            // built from its title hash. For example, with a manual screen at 1000, a screen at
            // 1150 is removed but one at 1300 is kept.
            // An absorbed screen absorbs nothing, so of two manual screens at one tick the first stays.
            for (ScreenNameRequest manual: screens) {
                if (manual.isManual() && !toDelete.contains(manual)) {
                    boolean first = true;
                    for (ScreenNameRequest other: screens) {
                        if (!manual.equals(other) && other.getTick() >= manual.getTick() && other.getTick()-manual.getTick()<300) {
                            if (first) {
                                first = false;
                                manual.setClassName("UserXCustomScreen-"+manual.getTitle().hashCode());
                            }
                            toDelete.add(other);
                        }
                    }
                }
            }
            screens.removeAll(toDelete);
            // The earliest remaining screen can never be replaced, which also makes the backward
            // search below always stop on a screen at index 0 or later.
            screens.get(0).setReplaceWithPrevious(false);
            List<ScreenNameRequest> newScreens = new ArrayList<>();
            // The loop walks from the end so that each screen flagged to replace its predecessor
            // can look back. The run of flagged screens before it and the nearest unflagged screen
            // are dropped, and the flagged screen takes that unflagged screen's tick. For example,
            // A at tick 100 unflagged, B at 200 flagged and C at 400 flagged leave only C, at tick
            // 100.
            for (int i = screens.size()-1; i >= 0; i--) {
                ScreenNameRequest screen = screens.get(i);
                if (screen.isReplaceWithPrevious()) {
                    boolean stop = false;
                    int j = i-1;
                    long earlierTick = -1;
                    while (!stop) {
                        ScreenNameRequest earlier = screens.get(j);
                        earlierTick = earlier.getTick();
                        if (earlier.isReplaceWithPrevious()) {
                            j--;
                            if (j < 0) {
                                stop = true;
                            }
                        } else {
                            stop = true;
                        }
                    }
                    if (earlierTick > -1) {
                        screen.setTick(earlierTick);
                        newScreens.add(0, screen);
                        // Setting i to j makes the loop's decrement step past the unflagged screen
                        // whose tick was taken, so that screen is not added as well.
                        i = j;
                    }
                } else {
                    newScreens.add(0, screen);
                }
            }
            screens.clear();
            screens.addAll(newScreens);
        }

        // The activity record is read again here by session id; a parse failure just leaves the
        // activity out of the request.
        final LinkedList<String> activityInfoStringList = SessionFileStore.readData("activity" + sessionId);
        String activityInfoString = activityInfoStringList.size() > 0 ? activityInfoStringList.get(0) : "";
        ActivityRequest activityInfo = null;
        try {
            activityInfo = jsonMapper.fromJson(ActivityRequest.class, activityInfoString);
        } catch (Exception e) {}
        if (activityInfo != null && activityInfo.getStartTimes() != null) {
            int imagesCount = 0;
            // The counts are raw line counts, so lines that failed to parse above still count. The
            // images count starts at zero here and is set once the screenshots are chosen.
            activityInfo.setStats(new ActivityStats(imagesCount, clicks.size(), swipes.size(), clientParams.size()));
            uploadDataRequest.activities.add(activityInfo);
        }

        int imagesSize = 0;
        final LinkedList<String> images = SessionFileStore.readData("image" + sessionId);
        final LinkedList<String> deferredImages = new LinkedList<>();
        long activityEndTick = -1;
        if (activityInfo != null && activityInfo.getEndTimes() != null) {
            activityEndTick = activityInfo.getEndTimes().getTick();
        }
        for (int i = 0; i < images.size(); i++) {
            String json = images.get(i);
            try {
                SingleImageRequest singleImageRequest = jsonMapper.fromJson(SingleImageRequest.class, json);
                long imageTick = singleImageRequest.getTick();
                // Screenshots are packed until their approximate size reaches 3 MB, which is
                // 3,145,728 bytes. The check comes before adding, so the last image can push the
                // total over: 3,000,000 bytes plus a 400,000 byte image gives 3,400,000.
                if (imagesSize < 3 * 1024 * 1024) {
                    // The first screenshot that parses is always taken. Later ones are taken only
                    // when they are at least 500 ticks from the activity end tick, which is -1
                    // when there is no end time. Screenshots nearer the end are dropped, not
                    // deferred.
                    if (uploadDataRequest.images.size() <= 0 || Math.abs(activityEndTick - imageTick) >= 500) {
                        String filename = UserXConfig.getScreenshotsDir() + "/" + singleImageRequest.uniqueId + ".jpg";
                        String encoded = "";
                        try (InputStream inputStream = new FileInputStream(filename)) {
                            byte[] encodedBuffer = new byte[8192];
                            int bytesRead;
                            // read from file and wait till its completely read
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            while ((bytesRead = inputStream.read(encodedBuffer)) != -1) {
                                byteArrayOutputStream.write(encodedBuffer, 0, bytesRead);
                            }
                            //convert to base64
                            encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                        } catch (Exception e) {
                        }
                        // If the screenshot file cannot be read, the image is still sent, with an
                        // empty base64 string.
                        singleImageRequest.base64 = encoded;
                        uploadDataRequest.images.add(singleImageRequest);
                        imagesSize += singleImageRequest.getApproximateSize();
                    } else {
                        Logger.debug("UploadDataWorker", "ignore screenshot, activityEndTick: " + activityEndTick + ", imageTick: " + imageTick);
                    }
                } else {
                    // Past the budget, screenshots are kept as raw JSON lines for a later round,
                    // and the same rule drops the ones near the activity end.
                    if (Math.abs(activityEndTick - imageTick) >= 500) {
                        deferredImages.add(json);
                    } else {
                        Logger.debug("UploadDataWorker", "ignore screenshot, activityEndTick: " + activityEndTick + ", imageTick: " + imageTick);
                    }
                }
            } catch (Exception e) {
                Logger.warning("UploadDataWorker", "Unable to parse ScreenNameRequest from json: " + json);
            }
        }
        Logger.warning("UploadDataWorker", "uploadData size: " + imagesSize);
        // The screens count is the number of screenshots actually sent, not counting deferred or
        // dropped ones.
        if (uploadDataRequest.images.size() > 0 && uploadDataRequest.activities != null && !uploadDataRequest.activities.isEmpty() && uploadDataRequest.activities.get(0).getStats() != null) {
            uploadDataRequest.activities.get(0).getStats().setScreensCount(uploadDataRequest.images.size());
        }

        // Crashes and activity info do not count as data here. getStartTimes below cannot be null,
        // because an activity is added only when it has start times.
        boolean isNoData = (uploadDataRequest.images == null || uploadDataRequest.images.isEmpty())
                && (uploadDataRequest.clicks == null || uploadDataRequest.clicks.isEmpty())
                && (uploadDataRequest.swipes == null || uploadDataRequest.swipes.isEmpty())
                && (uploadDataRequest.clientParams == null || uploadDataRequest.clientParams.isEmpty())
                && (uploadDataRequest.screenNames == null || uploadDataRequest.screenNames.isEmpty());
        // A session with no data skips the upload when it has no activity, no end time, or its
        // start and end ticks are less than 100 apart. In that case its files are deleted and 0 is
        // returned.
        boolean skipNoDataSession = isNoData
                && (uploadDataRequest.activities == null || uploadDataRequest.activities.isEmpty()
                || uploadDataRequest.activities.get(0).getEndTimes() == null
                || Math.abs(uploadDataRequest.activities.get(0).getStartTimes().getTick() - uploadDataRequest.activities.get(0).getEndTimes().getTick()) < 100 );

        // On a skip, only the image and activity files are deleted; the other data lists parsed to
        // nothing.
        if (skipNoDataSession) {
            SessionFileStore.deleteData("image" + sessionId);
            SessionFileStore.deleteData("activity" + sessionId);
            Logger.info("Upload session success (zero data)");
            return 0;
        } else {
            int result = -1;
            HttpURLConnection connection = null;
            try {
                // Sessions go to the C2 url with the cloud SSL context, while the other uploads
                // use the C3 url with the console context.
                URL url = new URL(UserXConfig.getC2Url(UserXPreferences.getApiKey()) + "api/uploadSession");

                connection = (HttpURLConnection) url.openConnection();
                configureConnection(connection, cloudSslContext);

                connection.setRequestMethod("POST");
                connection.setConnectTimeout(30 * 1000);
                connection.setReadTimeout(30 * 1000);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestProperty("Api-Key", UserXPreferences.getApiKey());
                connection.setRequestProperty("Sdk-Version", "193");
                connection.setDoOutput(true);
                connection.setRequestProperty("Connection", "Close");
                connection.setDoInput(true);
                connection.connect();

                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.write(jsonMapper.toJson(uploadDataRequest).getBytes("UTF-8"));
                outputStream.flush();
                outputStream.close();

                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    BaseApiResponse response = jsonMapper.fromReader(reader, BaseApiResponse.class);
                    reader.close();
                    if (response.status.getValue() == Status.OK.getValue()) {
                        // Only the screenshot files that were sent are deleted; the files of
                        // screenshots dropped near the activity end are not removed here.
                        for (SingleImageRequest image : uploadDataRequest.images) {
                            SessionFileStore.deleteImage(image.uniqueId);
                        }
                        SessionFileStore.deleteData("click" + sessionId);
                        SessionFileStore.deleteData("swipe" + sessionId);
                        SessionFileStore.deleteData("client_params" + sessionId);
                        SessionFileStore.deleteData("screen_name" + sessionId);
                        SessionFileStore.deleteData("managed_crash" + sessionId);
                        if (deferredImages.size() == 0) {
                            SessionFileStore.deleteData("image" + sessionId);
                            SessionFileStore.deleteData("activity" + sessionId);
                            result = 0;
                        } else {
                            // keep the images that did not fit for the next upload round
                            SessionFileStore.saveDataLines(sessionId, deferredImages);
                            // The session's activity record is replaced by one built from the
                            // session id alone, so the next round in doWork finds the session
                            // again. Its other data files are already gone by then, so that round
                            // carries the deferred screenshots.
                            SessionFileStore.putData(new ActivityRequest(sessionId, null, null, null), "activity" + sessionId);
                            result = 1;
                        }
                    } else {
                        String responseStr = jsonMapper.toJson(response);
                        Logger.logMessage(responseStr);
                        result = -1;
                    }
                } else {
                    // Any code other than 200 gives -1, which doWork counts as a failed attempt.
                    String responseStr = "Upload error " + connection.getResponseCode();
                    Logger.logMessage(responseStr);
                    result = -1;
                }
                Logger.info("Upload session success");
            } catch (Exception | OutOfMemoryError e) {
                Logger.error("UploadDataWorker", e);
                result = -1;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // The cache size is only logged; a failure to measure it leaves -1 and does not change
            // the result.
            long size = -1;
            try {
                size = SessionFileStore.getFolderSize(new File(UserXConfig.getCacheRoot()));
            } catch (Exception e) {
            }
            Logger.warning("UploadDataWorker", "folder size: " + size);
            return result;
        }
    }
}
