/*
 * Tests c through a subclass that records its result and the thread each callback ran on. The test
 * runs the task's future on a single-thread executor and waits for the executor to end. It then
 * idles Robolectric's main looper, so that work queued there runs before the assertions check the
 * value, the threads and the status.
 */
package com.sina.weibo.sdk.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CTest {

    /**
     * doInBackground returns 2 + 3, so the expected delivered value is 5.
     */
    static class Sum extends c<Integer, Void, Integer> {
        Integer delivered;
        Thread workerThread;
        Thread delivery;

        @Override
        protected Integer doInBackground() {
            workerThread = Thread.currentThread();
            return 2 + 3;
        }

        @Override
        protected void onPostExecute(Integer result) {
            delivered = result;
            delivery = Thread.currentThread();
        }
    }

    @Test
    public void taskRunsOnWorkerAndDeliversOnMainLooper() throws Exception {
        Sum task = new Sum();
        assertEquals(c.Status.PENDING, task.status);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task.future);
        executor.shutdown();
        executor.awaitTermination(10, TimeUnit.SECONDS);

        // Robolectric's main looper runs queued work only when it is idled, so this step must come
        // before the checks on delivered and delivery.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(5), task.delivered);
        assertEquals(Looper.getMainLooper().getThread(), task.delivery);
        assertEquals(false, task.workerThread == task.delivery);
        assertEquals(c.Status.FINISHED, task.status);
    }
}
