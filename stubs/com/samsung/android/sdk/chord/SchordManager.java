// Stand-in for the Chord SDK that runs its nodes inside this process; no registry serves the SDK.
package com.samsung.android.sdk.chord;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One node. start gives it a name of its own; its channels and listeners get their callbacks on
 * the looper set by setLooper (the main looper by default).
 */
public class SchordManager {

	public interface StatusListener {
		void onStarted(String name, int reason);
		void onStopped(int reason);
	}

	private static int sNodeCount;

	private final Map<String, SchordChannel> mChannels = new HashMap<>();
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private StatusListener mListener;
	private String mName;

	public SchordManager(Context context) {
	}

	public void setLooper(Looper looper) {
		mHandler = new Handler(looper);
	}

	/**
	 * interfaceType is ignored: the nodes meet inside this process.
	 */
	public void start(int interfaceType, StatusListener listener) throws InvalidInterfaceException {
		final String name = mName = "Node" + (++sNodeCount);
		mListener = listener;
		mHandler.post(() -> listener.onStarted(name, 0));
	}

	/**
	 * Leaves every channel, so the other members hear onNodeLeft. Stopping twice does nothing.
	 */
	public void stop() {
		if (mName == null) {
			return;
		}
		for (String channelName : new ArrayList<>(mChannels.keySet())) {
			leaveChannel(channelName);
		}
		mName = null;
		final StatusListener listener = mListener;
		mHandler.post(() -> listener.onStopped(0));
	}

	public void close() {
		stop();
	}

	public String getName() {
		return mName;
	}

	public SchordChannel joinChannel(String channelName, SchordChannel.StatusListener listener) {
		SchordChannel channel = new SchordChannel(channelName, mName, mHandler, listener);
		mChannels.put(channelName, channel);
		channel.join();
		return channel;
	}

	/**
	 * Leaving a channel this node is not in does nothing.
	 */
	public void leaveChannel(String channelName) {
		SchordChannel channel = mChannels.remove(channelName);
		if (channel != null) {
			channel.leave();
		}
	}
}
