/*
 * Decides which background upload jobs to schedule and hands them to WorkManager. Callers
 * configure an instance through UploadServiceBuilder and then call upload. upload adds an
 * app-event job when requested. If the sending method is ANY or Wi-Fi is connected, and the shared
 * shouldContinue flag is set, it also adds a crash job, the data job or the icon job, chosen by
 * the crashUpload and iconOnly flags. The data job is enqueued on its own and skipped while
 * another job tagged DATA_SERVICE_ID is enqueued or running; the other jobs go in one batch. Each
 * job starts after a fixed delay and reads its parameters from input data.
 */
package pro.userx.server;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkRequest;

import androidx.work.WorkManager;

import prefs.UserXPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;



import com.google.common.util.concurrent.ListenableFuture;


import pro.userx.server.model.request.ThirdPartyId;
import pro.userx.server.model.response.SendingMethod;
import pro.userx.server.workers.UploadAppEventWorker;
import pro.userx.server.workers.UploadCrashWorker;
import pro.userx.server.workers.UploadDataWorker;
import pro.userx.server.workers.UploadIconWorker;

import userx.JsonSerializer;
import userx.Logger;

import vd.NetworkUtils;

public class UploadService {

    /**
     * Static and shared by every instance; clearing it through setShouldContinue stops upload from
     * scheduling crash, data and icon jobs, while app-event jobs are still scheduled.
     */
    private static final AtomicBoolean shouldContinue = new AtomicBoolean(true);

    public static AtomicBoolean getShouldContinue() {
        return shouldContinue;
    }

    public static void setShouldContinue(boolean shouldContinue) {
        UploadService.shouldContinue.set(shouldContinue);
        Logger.info("UploadService", "setShouldContinue: " + shouldContinue);
    }

    private final Context context;
    String googleAid;
    String excludedSessionId;
    boolean crashUpload;
    boolean iconOnly;
    boolean appEvents;
    HashMap<ThirdPartyId, String> thirdPartyIds;

    private UploadService(UploadServiceBuilder builder) {
        context = builder.context;
        excludedSessionId = builder.excludedSessionId;
        googleAid = builder.googleAid;
        crashUpload = builder.crashUpload;
        iconOnly = builder.iconOnly;
        appEvents = builder.appEvents;
        thirdPartyIds = builder.thirdPartyIds;
    }

    /**
     * Example: crashUpload false and iconOnly false on Wi-Fi gives a crash request in the batch
     * plus a separately enqueued data request. crashUpload true gives only the crash request,
     * whatever iconOnly is.
     */
    public synchronized void upload() {
        List<WorkRequest> requests = new ArrayList<>();
        try {
            if (appEvents) {
                requests.add(createAppEventRequest());
            }
            if ((UserXPreferences.getSendingMethod() == SendingMethod.ANY || NetworkUtils.isWifiConnected(context)) && shouldContinue.get()) {
                if (crashUpload) {
                    requests.add(createCrashRequest(excludedSessionId));
                } else if (!iconOnly) {
                    requests.add(createCrashRequest(excludedSessionId));
                    // The check goes by tag, so it counts data jobs from any earlier upload call,
                    // and it blocks on the WorkManager future before deciding.
                    if (!hasRunningWork("DATA_SERVICE_ID")) {
                        Logger.info("UploadService", "enqueueUniqueWork");
                        WorkManager.getInstance(context).enqueue(Collections.singletonList(createDataRequest(excludedSessionId, googleAid, thirdPartyIds)));
                    } else {
                        Logger.info("UploadService", "skip upload 2");
                    }
                } else {
                    requests.add(createIconRequest());
                }
            } else {
                Logger.info("UploadService", "skip upload 1");
            }
            // WorkManager rejects an empty list in enqueue, so the batch is submitted only when
            // something was added.
            if (requests.size() != 0) {
                WorkManager.getInstance(context).enqueue(requests);
            }
        } catch (Exception | OutOfMemoryError e) {
            Logger.exception("uploadData onHandleIntent", e);
        }

    }

    private WorkRequest createAppEventRequest() {
        return new OneTimeWorkRequest.Builder(UploadAppEventWorker.class)
                .setInitialDelay(3000L, TimeUnit.MILLISECONDS)
                .build();
    }

    private WorkRequest createIconRequest() {
        return new OneTimeWorkRequest.Builder(UploadIconWorker.class)
                .setInitialDelay(3000L, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Tagged DATA_SERVICE_ID so hasRunningWork can find it, and delayed 5 s, longer than the 3 s
     * used by the other jobs.
     */
    private WorkRequest createDataRequest(String excludedSessionId, String googleAid, HashMap<ThirdPartyId, String> thirdPartyIds) {
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UploadDataWorker.class);
        // The builder's work spec receives the input data
        builder.setInputData(buildInputData(excludedSessionId, googleAid, thirdPartyIds));
        WorkRequest.Builder delayedBuilder = builder.setInitialDelay(5000L, TimeUnit.MILLISECONDS);
        delayedBuilder.addTag("DATA_SERVICE_ID");
        return delayedBuilder.build();
    }

    private WorkRequest createCrashRequest(String excludedSessionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("EXCLUDED_SESSION_ID", excludedSessionId);
        Data data = new Data(map);
        // The serialized bytes are discarded; the call only runs the serialization, so a failure
        // to encode the data is thrown here, inside upload's try.
        Data.toByteArrayInternal(data);
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(UploadCrashWorker.class)
                .setInitialDelay(3000L, TimeUnit.MILLISECONDS);
        // The builder's work spec receives the input data
        builder.setInputData(data);
        return builder.build();
    }

    private Data buildInputData(String excludedSessionId, String googleAid, HashMap<ThirdPartyId, String> thirdPartyIds) {
        HashMap<String, String> map = new HashMap<>();
        map.put("EXCLUDED_SESSION_ID", excludedSessionId);
        map.put("GOOGLE_AID", googleAid);
        // The third-party id map is flattened into one JSON string so that it fits among the
        // string values of the input data.
        map.put("THIRD_PARTY_IDS", new JsonSerializer().toJson(thirdPartyIds));
        Data data = new Data(map);
        Data.toByteArrayInternal(data);
        return data;
    }

    /**
     * Blocks the calling thread on get() until WorkManager returns the list. On ExecutionException
     * or InterruptedException it reports false, which lets a new data job be enqueued.
     */
    private boolean hasRunningWork(String workName) {
        List<WorkInfo> workInfoList;
        ListenableFuture workInfoListFuture = WorkManager.getInstance(context).getWorkInfosByTag(workName);
        try {
            workInfoList = (List<WorkInfo>) workInfoListFuture.get();
            boolean result = false;
            WorkInfo workInfo;
            // Any WorkInfo in the list that is enqueued or running counts as running, and an empty
            // list gives false.
            for (Iterator iterator = workInfoList.iterator(); iterator.hasNext(); result |= workInfo.getState() == WorkInfo.State.RUNNING | workInfo.getState() == WorkInfo.State.ENQUEUED)
                workInfo = (WorkInfo) iterator.next();
            return result;
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static class UploadServiceBuilder {

        private Context context;
        /**
         * The defaults are an empty advertising id, no excluded session, an empty id map and all
         * three flags off. With them, a bare builder schedules a crash job plus a data job if none
         * is pending.
         */
        String googleAid = "";
        String excludedSessionId = null;
        boolean crashUpload = false;
        boolean iconOnly = false;
        boolean appEvents = false;
        HashMap<ThirdPartyId, String> thirdPartyIds = new HashMap<>();

        public UploadServiceBuilder setGoogleAid(String googleAid) {
            this.googleAid = googleAid;
            return this;
        }

        public UploadServiceBuilder setExcludedSessionId(String excludedSessionId) {
            this.excludedSessionId = excludedSessionId;
            return this;
        }

        public UploadServiceBuilder setAppEvents(boolean appEvents) {
            this.appEvents = appEvents;
            return this;
        }

        public UploadServiceBuilder setThirdPartyIds(HashMap<ThirdPartyId, String> thirdPartyIds) {
            this.thirdPartyIds = thirdPartyIds;
            return this;
        }

        public UploadServiceBuilder setIconOnly(boolean iconOnly) {
            this.iconOnly = iconOnly;
            return this;
        }

        public UploadServiceBuilder setCrashUpload(boolean crashUpload) {
            this.crashUpload = crashUpload;
            return this;
        }

        public UploadService build() {
            return new UploadService(this);
        }

        public UploadServiceBuilder(Context context) {
            this.context = context;
        }
    }
}
