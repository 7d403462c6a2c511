package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Base for a background task: doInBackground() runs on a worker thread, then onPostExecute runs on
 * the main thread, and status goes from Status.PENDING to Status.FINISHED.
 */
public abstract class c<Params, Progress, Result> {
	/**
	 * 任务结果
	 */
	static final class TaskResult<Data> {
		final c task;
		final Data[] data;

		TaskResult(c task, Data... data) {
			this.task = task;
			this.data = data;
		}
	}

	/**
	 * 任务状态
	 */
	public static final class Status {
		public static final int PENDING = 1;
		public static final int RUNNING = 2;
		public static final int FINISHED = 3;
		private static final int[] VALUES = {PENDING, RUNNING, FINISHED};

		public static int[] values() {
			// Returns a copy, so callers cannot change the shared state list VALUES.
			return VALUES.clone();
		}

		protected Status() {
		}
	}

	/**
	 * 线程调度的基类，用于按优先级调度任务
	 */
	abstract class PriorityFutureTask extends FutureTask<Result> implements Comparable<Object> {
		int priority;

		public PriorityFutureTask(WorkerCallable<Params, Result> workerCallable) {
			super(workerCallable);
			this.priority = workerCallable.priority;
		}
	}

	/**
	 * 可调度的Callable
	 */
	static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
		Params[] params;
		int priority = 10;

		private WorkerCallable() {
		}
	}

	volatile int status = Status.PENDING;
	Params[] params;
	int threadPriority = 5;
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public final void handleMessage(android.os.Message msg) {
			TaskResult result = (TaskResult) msg.obj;
			if (msg.what == 1) {
				result.task.onPostExecute(result.data[0]);
				// status becomes Status.FINISHED only after onPostExecute returns on the main thread.
				result.task.status = Status.FINISHED;
				msg.obj = null;
			}
		}
	};

	final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
		@Override
		public final Result call() {
			// threadPriority defaults to 5 and is read when the task runs, so a change must be made
			// before the task starts.
			android.os.Process.setThreadPriority(threadPriority);
			return doInBackground();
		}
	};

	final FutureTask<Result> future = new PriorityFutureTask(worker) {
		@Override
		public int compareTo(Object another) {
			// Every task compares as equal, so priority plays no part in ordering.
			return 0;
		}

		@Override
		protected final void done() {
			Result result = null;
			try {
				result = get();
			} catch (InterruptedException | ExecutionException | CancellationException e) {
				// 没有可用的结果
			}
			// This is posted even when get() failed or was cancelled, so onPostExecute can receive
			// null.
			handler.obtainMessage(1, new TaskResult<Result>(c.this, result))
					.sendToTarget();
		}
	};

	protected abstract Result doInBackground();

	protected void onPostExecute(Result result) {
	}
}
