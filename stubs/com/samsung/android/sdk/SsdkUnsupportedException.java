// Stand-in for the Chord SDK that runs its nodes inside this process; no registry serves the SDK.
package com.samsung.android.sdk;

/**
 * Thrown when the SDK does not run on this device. The stand-in runs everywhere.
 */
public class SsdkUnsupportedException extends Exception {
}
