package fragment.toolscalculator;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import util.GlobalClass;

/**
 * Enqueued by HomeFragment on each home view: starts the parking reminder service, which then
 * watches the scheduled parking rows on its own, unless the settings' parking notification
 * switch is off.
 */
public class WorkerNotiClass extends Worker {

    public WorkerNotiClass(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (!GlobalClass.CallSavedPreferences("NotiToggel", getApplicationContext()).equalsIgnoreCase("false")) {
            getApplicationContext().startService(new Intent(getApplicationContext(), LocalNoti_Service.class));
        }
        return Result.success();
    }
}
