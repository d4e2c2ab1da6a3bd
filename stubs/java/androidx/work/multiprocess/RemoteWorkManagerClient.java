// Stand-in for androidx.work:work-multiprocess (not served). The served work-runtime holds the
// abstract RemoteWorkManager, whose getInstance loads this class by name; here it hands unique work,
// the one call the app makes, on to the app's WorkManager, which runs it in this process. The other
// calls are not handed on.
package androidx.work.multiprocess;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ForegroundInfo;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;
import java.util.UUID;

public class RemoteWorkManagerClient extends RemoteWorkManager {
    private final WorkManagerImpl workManager;

    /**
     * The context goes unused: the library's client keeps it to bind to its remote work service,
     * while this one holds only the in-process WorkManagerImpl.
     */
    public RemoteWorkManagerClient(Context context, WorkManagerImpl workManager) {
        this.workManager = workManager;
    }

    private static ListenableFuture<Void> done(Operation operation) {
        return Futures.transform(operation.getResult(), state -> null, MoreExecutors.directExecutor());
    }

    /**
     * This throws for each call it stands behind, where the library's client would pass the call
     * to that service and return a future of its result.
     */
    private static <T> T notHandedOn() {
        throw new UnsupportedOperationException("not handed on by the RemoteWorkManager stand-in");
    }

    @Override
    public ListenableFuture<Void> enqueue(WorkRequest request) {
        return notHandedOn();
    }

    @Override
    public ListenableFuture<Void> enqueue(List<WorkRequest> requests) {
        return notHandedOn();
    }

    @Override
    public ListenableFuture<Void> enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, List<OneTimeWorkRequest> work) {
        return done(workManager.enqueueUniqueWork(uniqueWorkName, policy, work));
    }

    @Override
    public ListenableFuture<Void> enqueueUniquePeriodicWork(String uniqueWorkName, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        return notHandedOn();
    }

    @Override
    public RemoteWorkContinuation beginWith(List<OneTimeWorkRequest> work) {
        return notHandedOn();
    }

    @Override
    public RemoteWorkContinuation beginUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy, List<OneTimeWorkRequest> work) {
        return notHandedOn();
    }

    @Override
    public ListenableFuture<Void> enqueue(WorkContinuation continuation) {
        return notHandedOn();
    }

    @Override
    public ListenableFuture<Void> cancelWorkById(UUID id) {
        return notHandedOn();
    }

    @Override
    public ListenableFuture<Void> cancelAllWorkByTag(String tag) {
        return notHandedOn();
    }

    @Override
    public ListenableFuture<Void> cancelUniqueWork(String uniqueWorkName) {
        return notHandedOn();
    }

    @Override
    public ListenableFuture<Void> cancelAllWork() {
        return notHandedOn();
    }

    @Override
    public ListenableFuture<List<WorkInfo>> getWorkInfos(WorkQuery workQuery) {
        return notHandedOn();
    }

    @Override
    public ListenableFuture<Void> setProgress(UUID id, Data data) {
        return notHandedOn();
    }

    @Override
    public ListenableFuture<Void> setForegroundAsync(String id, ForegroundInfo foregroundInfo) {
        return notHandedOn();
    }
}
