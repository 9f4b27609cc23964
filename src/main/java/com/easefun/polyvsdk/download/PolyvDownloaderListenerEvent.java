/*
 * Keeps the listener slots of a downloader and gives subclasses call* methods that notify them at
 * each stage. Start, stop, progress, success and fail notifications are posted to a Handler on the
 * main Looper. Each posted Runnable re-reads its listener field when it runs, so nulling a
 * listener after posting suppresses the call. The two before-start listeners are instead invoked
 * synchronously on the caller's thread, and their answers are ANDed to decide whether to proceed.
 * The SDK-side listener for a stage is notified before the user-facing one, and success or fail
 * also clears the downloading flag.
 */
package com.easefun.polyvsdk.download;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.PolyvDownloadProgressListener;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderBeforeStartListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStartListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;
import com.easefun.polyvsdk.download.listener.sdk.IPolyvDownloaderSDKBeforeStartListener;
import com.easefun.polyvsdk.download.listener.sdk.IPolyvDownloaderSDKEndListener;
import com.easefun.polyvsdk.download.listener.sdk.IPolyvDownloaderSDKStartListener;
import com.easefun.polyvsdk.download.listener.sdk.IPolyvDownloaderSDKStopListener;
import com.easefun.polyvsdk.log.PolyvLogFile;

import java.util.List;

public abstract class PolyvDownloaderListenerEvent implements IPolyvDownloaderListenerEvent {
	// <editor-fold defaultstate="collapsed" desc="变量">

	//在主线程中调用回调
	private Handler handler = new Handler(Looper.getMainLooper());

	//下载监听器
	private IPolyvDownloaderProgressListener progressListener = null;

	//开始下载监听器
	private IPolyvDownloaderBeforeStartListener beforeStartListener = null;

	// 已开始下载监听器
	private IPolyvDownloaderStartListener startListener = null;

	// 已停止下载监听器
	private IPolyvDownloaderStopListener stopListener = null;

	// Sdk开始下载监听器
	private IPolyvDownloaderSDKBeforeStartListener sdkBeforeStartListener = null;

	// Sdk已开始下载监听器
	private IPolyvDownloaderSDKStartListener sdkStartListener = null;

	// Sdk已停止下载监听器
	private IPolyvDownloaderSDKStopListener sdkStopListener = null;

	// SdkEnd下载监听器
	private IPolyvDownloaderSDKEndListener sdkEndListener = null;

	// 是否正在下载
	private boolean isDownloading = false;

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="设置对外的监听器">
	/**
	 * 设置下载成功或失败或进度的监听(可以在主线程中变更UI)
	 * 方便不注意下载状态的情况
	 * 一般情况下的用户需要实现此
	 * 一个downloader最多对应一个
	 * 如果需要设置为null，需要调用 clearListener() 方法
	 */
	@Override
	public void setPolyvDownloadProressListener(PolyvDownloadProgressListener listener) {
		// Both overloads store into the same field, so whichever was called last wins regardless
		// of the argument type.
		this.progressListener = listener;
	}

	@Override
	public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
		this.progressListener = listener;
	}

	/**
	 * 设置下载开始前的监听（可以在非主线程中调用)
	 * 方便在下载围期前进行配置更改
	 *
	 * @param listener 返回值代表需不需要下载，true具有下载的意图
	 */
	@Override
	public void setPolyvDownloadBeforeStartListener(IPolyvDownloaderBeforeStartListener listener) {
		// Its return value is ANDed with the SDK-side answer in callBeforeStartListener, so
		// returning false makes that method return false.
		this.beforeStartListener = listener;
	}

	/**
	 * 设置下载开始时的监听 (可以在主线程中变更UI)
	 */
	@Override
	public void setPolyvDownloadStartListener(IPolyvDownloaderStartListener listener) {
		this.startListener = listener;
	}

	/**
	 * 设置下载停止时的监听(可以在主线程中变更UI)
	 */
	@Override
	public void setPolyvDownloadStopListener(IPolyvDownloaderStopListener listener) {
		this.stopListener = listener;
	}

	/**
	 * 设置SDK创建使用时的下载开始前的监听（可以在非主线程中调用)
	 */
	@Override
	public void setPolyvDownloadSDKBeforeStartListener(IPolyvDownloaderSDKBeforeStartListener listener) {
		sdkBeforeStartListener = listener;
	}

	/**
	 * 设置SDK创建使用时的下载开始时的监听 (可以在主线程中变更UI)
	 */
	@Override
	public void setPolyvDownloadSDKStartListener(IPolyvDownloaderSDKStartListener listener) {
		sdkStartListener = listener;
	}

	/**
	 * 设置SDK创建使用时的下载停止时的监听(可以在主线程中变更UI)
	 */
	@Override
	public void setPolyvDownloadSDKStopListener(IPolyvDownloaderSDKStopListener listener) {
		sdkStopListener = listener;
	}

	/**
	 * 设置SDK创建使用时的下载结束时的监听(可以在主线程中变更UI)
	 */
	@Override
	public void setPolyvDownloadSDKEndListener(IPolyvDownloaderSDKEndListener listener) {
		sdkEndListener = listener;
	}

	/**
	 * A plain flag set by subclasses; callProgressListenerSuccess and every fail overload reset it
	 * to false.
	 */
	protected void setDownloading(boolean isDownloading) {
		this.isDownloading = isDownloading;
	}

	protected boolean getDownloading() {
		return isDownloading;
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="提供的回调方法">

	/**
	 * 通知下载进度
	 */
	protected void callProgressListenerDownload(final long l, final long max) {
		//多线程同步：如果其它地方把listener置为null,在
		//this.progressListener.onDownload(l, max);会出现空指针异常
		if (progressListener != null) {
			// The outer test only avoids posting; the repeat inside run covers the field being
			// nulled before the main thread gets to it.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (progressListener != null)
						progressListener.onDownload(l, max);
				}
			});
		}
	}

	/**
	 * 通知下载成功
	 */
	protected void callProgressListenerSuccess() {
		// The flag is cleared and the SDK end listener posted before the progress listener, so on
		// the main thread the SDK callback runs first.
		isDownloading = false;
		callSDKEndListenerSuccess();
		if (progressListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (progressListener != null)
						progressListener.onDownloadSuccess();
				}
			});
		}
	}
    
    /*
	 * 通知下载失败
	 */

	protected void callProgressListenerFail(PolyvDownloaderErrorReason errorReason, String errorMsg, String className) {
		// The shorter overloads pass null for logFilters and then for extraLognames, ending in the
		// five-argument form.
		callProgressListenerFail(errorReason, errorMsg, className, null);
	}

	protected void callProgressListenerFail(PolyvDownloaderErrorReason errorReason, String errorMsg, String className, List<String> logFilters) {
		callProgressListenerFail(errorReason, errorMsg, className, logFilters, null);
	}

	/**
	 * 通知下载失败 和打印一些信息方便追踪定位
	 */
	protected void callProgressListenerFail(final PolyvDownloaderErrorReason errorReason, String errorMsg, String className, List<String> logFilters,
											List<String> extraLognames) {
		isDownloading = false;
		// Same order as success: the SDK end listener's onFail is posted ahead of the user's
		// onDownloadFail, and the log extraction afterwards runs synchronously on the calling
		// thread.
		callSDKEndListenerFail();
		if (progressListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (progressListener != null)
						progressListener.onDownloadFail(errorReason);
				}
			});
		}
		//读取日志出来。用于查错
		PolyvLogFile.extractLogcat2File(errorMsg, className, logFilters, extraLognames);
	}

	/**
	 * 通知开始下载之前
	 */
	protected boolean callBeforeStartListener() {
		// Runs on the caller's thread, not via the Handler. The SDK listener is asked first, and
		// the user listener is still asked even if the SDK one returned false. A missing listener
		// counts as true, so with none set the result is true.
		boolean sdk = callSDKBeforeStartListener();
		boolean demo = true;
		if (beforeStartListener != null) {
			demo = beforeStartListener.onBeforeStart();
		}
		return sdk && demo;
	}

	/**
	 * 通知下载开始
	 */
	protected void callStartListener() {
		// The SDK start listener is posted before the user's, so it runs first on the main thread.
		callSDKStartListener();
		if (startListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (startListener != null)
						startListener.onStart();
				}
			});
		}
	}

	/**
	 * 通知下载停止
	 */
	protected void callStopListener() {
		// Mirrors callStartListener: the SDK stop listener is posted first.
		callSDKStopListener();
		if (stopListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (stopListener != null)
						stopListener.onStop();
				}
			});
		}
	}

	private boolean callSDKBeforeStartListener() {
		boolean sdk = true;
		if (sdkBeforeStartListener != null) {
			sdk = sdkBeforeStartListener.onBeforeStart();
		}
		return sdk;
	}

	private void callSDKStartListener() {
		if (sdkStartListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (sdkStartListener != null)
						sdkStartListener.onStart();
				}
			});
		}
	}

	private void callSDKStopListener() {
		if (sdkStopListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (sdkStopListener != null)
						sdkStopListener.onStop();
				}
			});
		}
	}

	private void callSDKEndListenerSuccess() {
		if (sdkEndListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (sdkEndListener != null)
						sdkEndListener.onSuccess();
				}
			});
		}
	}

	private void callSDKEndListenerFail() {
		if (sdkEndListener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (sdkEndListener != null)
						sdkEndListener.onFail();
				}
			});
		}
	}

	/**
	 * Only the progress and SDK end listeners are cleared, while the start, stop and before-start
	 * listeners stay set. Callbacks already posted for the cleared ones then see null and do
	 * nothing.
	 */
	protected void clearListener() {
		this.progressListener = null;
		this.sdkEndListener = null;
	}

	// </editor-fold>
}
