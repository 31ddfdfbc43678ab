/*
 * Contract for messages that serialise themselves into the rows-of-bytes payload sent over a
 * channel.
 */
package com.soltevio.circleandcross.chord.message;

public interface IChordMessage {
    byte[][] toByteArray();
}
