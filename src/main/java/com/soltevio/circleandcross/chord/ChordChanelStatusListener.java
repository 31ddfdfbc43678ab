package com.soltevio.circleandcross.chord;

import com.samsung.android.sdk.chord.SchordChannel;

/**
 * Channel listener of CCActivity.joinChannel: node joined, node left and data received.
 */
public interface ChordChanelStatusListener extends SchordChannel.StatusListener {
}
