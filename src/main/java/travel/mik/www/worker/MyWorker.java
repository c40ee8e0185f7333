package travel.mik.www.worker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads back config.txt, which MainActivity.writeToFile writes before enqueueing this work, and
 * hands its text on as the output "config". A missing or unreadable file fails the work.
 */
public class MyWorker extends Worker {

    private static final String TAG = MyWorker.class.getSimpleName();

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        StringBuilder config = new StringBuilder();
        try (InputStreamReader reader = new InputStreamReader(getApplicationContext().openFileInput("config.txt"))) {
            char[] buffer = new char[1024];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                config.append(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "config.txt read failed: " + e);
            return Result.failure();
        }
        Log.d(TAG, "config.txt: " + config);
        return Result.success(new Data.Builder().putString("config", config.toString()).build());
    }
}
