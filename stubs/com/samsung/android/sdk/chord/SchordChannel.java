// Stand-in for the Chord SDK that runs its nodes inside this process; no registry serves the SDK.
package com.samsung.android.sdk.chord;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One node's membership of a named channel. Every callback is posted to the receiving node's
 * looper and dropped if that node has left the channel by then.
 */
public class SchordChannel {

	public interface StatusListener {
		void onNodeJoined(String fromNode, String fromChannel);
		void onNodeLeft(String fromNode, String fromChannel);
		void onDataReceived(String fromNode, String fromChannel, String payloadType, byte[][] payload);
	}

	/** Members of every channel in this process, by channel name, then by node name. */
	private static final Map<String, Map<String, SchordChannel>> CHANNELS = new HashMap<>();

	private final String mName;
	private final String mNode;
	private final Handler mHandler;
	private final StatusListener mListener;

	SchordChannel(String name, String node, Handler handler, StatusListener listener) {
		mName = name;
		mNode = node;
		mHandler = handler;
		mListener = listener;
	}

	private Map<String, SchordChannel> members() {
		return CHANNELS.computeIfAbsent(mName, name -> new HashMap<>());
	}

	private boolean isJoined() {
		return members().get(mNode) == this;
	}

	/** The other members, or none once this node has left. */
	private ArrayList<SchordChannel> others() {
		ArrayList<SchordChannel> others = new ArrayList<>();
		if (isJoined()) {
			for (SchordChannel member : members().values()) {
				if (member != this) {
					others.add(member);
				}
			}
		}
		return others;
	}

	private void post(Runnable callback) {
		mHandler.post(() -> {
			if (isJoined()) {
				callback.run();
			}
		});
	}

	/** The joiner and every member hear of each other. */
	void join() {
		members().put(mNode, this);
		for (SchordChannel other : others()) {
			other.post(() -> other.mListener.onNodeJoined(mNode, mName));
			post(() -> mListener.onNodeJoined(other.mNode, mName));
		}
	}

	void leave() {
		for (SchordChannel other : others()) {
			other.post(() -> other.mListener.onNodeLeft(mNode, mName));
		}
		members().remove(mNode, this);
	}

	public void sendData(String toNode, String payloadType, byte[][] payload) {
		for (SchordChannel other : others()) {
			if (other.mNode.equals(toNode)) {
				other.post(() -> other.mListener.onDataReceived(mNode, mName, payloadType, payload));
			}
		}
	}

	public void sendDataToAll(String payloadType, byte[][] payload) {
		for (SchordChannel other : others()) {
			other.post(() -> other.mListener.onDataReceived(mNode, mName, payloadType, payload));
		}
	}
}
