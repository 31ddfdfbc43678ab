// Stand-in for the Chord SDK that runs its nodes inside this process; no registry serves the SDK.
package com.samsung.android.sdk.chord;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

/**
 * Entry point of the SDK. Initializing checks nothing, as every device is supported here.
 */
public class Schord {

	public void initialize(Context context) throws SsdkUnsupportedException {
	}
}
