/*
 * Runs one unit of work on a shared worker pool and hands its result back on the main looper:
 * execute() calls onPreExecute on the caller's thread, then doInBackground on the pool, then posts
 * onPostExecute to the main thread unless cancel() was called before that post runs.
 */
package app.notify;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground on a worker thread and onPostExecute on the main thread, unless cancelled.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private volatile boolean cancelled;

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final BaseAsyncTask<Params, Progress, Result> execute(final Params... params) {
        final Handler main = new Handler(Looper.getMainLooper());
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked at delivery; cancel() does not stop doInBackground, which runs
                        // to its end.
                        if (!cancelled) {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
        return this;
    }

    public void cancel() {
        cancelled = true;
    }
}
