package com.sina.weibo.sdk.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Base for a background task: l() runs on a worker thread, then onPostExecute runs on the main
 * thread, and L goes from b.U to b.W.
 */
public abstract class c<Params, Progress, Result> {
	/**
	 * 任务结果
	 */
	static final class a<Data> {
		final c S;
		final Data[] T;

		a(c task, Data... data) {
			this.S = task;
			this.T = data;
		}
	}

	/**
	 * 任务状态
	 */
	public static final class b {
		public static final int U = 1;
		public static final int V = 2;
		public static final int W = 3;
		private static final int[] X = {U, V, W};

		public static int[] m() {
			// Returns a copy, so callers cannot change the shared state list X.
			return X.clone();
		}

		protected b() {
		}
	}

	/**
	 * 线程调度的基类，用于按优先级调度任务
	 */
	abstract class c_2 extends FutureTask<Result> implements Comparable<Object> {
		int priority;

		public c_2(d<Params, Result> workerCallable) {
			super(workerCallable);
			this.priority = workerCallable.priority;
		}
	}

	/**
	 * 可调度的Callable
	 */
	static abstract class d<Params, Result> implements Callable<Result> {
		Params[] Y;
		int priority = 10;

		private d() {
		}
	}

	volatile int L = b.U;
	Params[] P;
	int O = 5;
	Handler x = new Handler(Looper.getMainLooper()) {
		@Override
		public final void handleMessage(android.os.Message msg) {
			a result = (a) msg.obj;
			if (msg.what == 1) {
				result.S.onPostExecute(result.T[0]);
				// L becomes b.W only after onPostExecute returns on the main thread.
				result.S.L = b.W;
				msg.obj = null;
			}
		}
	};

	final d<Params, Result> M = new d<Params, Result>() {
		@Override
		public final Result call() {
			// O defaults to 5 and is read when the task runs, so a change must be made before the
			// task starts.
			android.os.Process.setThreadPriority(O);
			return l();
		}
	};

	final FutureTask<Result> N = new c_2(M) {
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
			x.obtainMessage(1, new a<Result>(c.this, result))
					.sendToTarget();
		}
	};

	protected abstract Result l();

	protected void onPostExecute(Result result) {
	}
}
