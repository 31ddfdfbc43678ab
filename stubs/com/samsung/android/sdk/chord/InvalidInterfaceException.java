// Stand-in for the Chord SDK that runs its nodes inside this process; no registry serves the SDK.
package com.samsung.android.sdk.chord;

/**
 * Thrown when Chord cannot use the network interface. Nodes in this process need none.
 */
public class InvalidInterfaceException extends Exception {
}
