/*
 * Carries a lobby request between devices: a status for joining, leaving, inviting or accepting,
 * plus a player name and a node name. toByteArray writes three rows: a one-byte status ordinal,
 * then each name as bytes. The byte[][] constructor reverses this and throws
 * IllegalArgumentException when a needed row is null or missing or the status is out of range.
 */
package com.soltevio.circleandcross.chord.message;

public class PlayerListChordMessage implements IChordMessage {

    public enum PlayerListStatus{ADD_ME, REMOVE_ME, PLAY_WITH_ME, GAME_ACCEPT}

    private final String mPlayerName;
    private final String mNodeName;
    private final PlayerListStatus mPlayerStatus;

    public PlayerListChordMessage(PlayerListStatus playerStatus, String playerName, String nodeName){
        mPlayerName = playerName;
        mNodeName = nodeName;
        mPlayerStatus = playerStatus;
    }

    public PlayerListChordMessage(byte[][] byteArray){
        // Names are decoded with the platform default charset, matching the getBytes calls in
        // toByteArray; rows after index 2 are ignored.
        this(status(byteArray), new String(part(byteArray, 1)), new String(part(byteArray, 2)));
    }

    private static byte[] part(byte[][] byteArray, int index){
        if (byteArray == null || byteArray.length <= index || byteArray[index] == null) {
            throw new IllegalArgumentException("Malformed player list message");
        }
        return byteArray[index];
    }

    private static PlayerListStatus status(byte[][] byteArray){
        byte[] statusBytes = part(byteArray, 0);
        // Only the first byte of row 0 counts; with four statuses, 0..3 are accepted while 4 or -1
        // throw.
        if (statusBytes.length < 1 || statusBytes[0] < 0 || statusBytes[0] >= PlayerListStatus.values().length) {
            throw new IllegalArgumentException("Malformed player list message");
        }
        return PlayerListStatus.values()[statusBytes[0]];
    }

    @Override
    public byte[][] toByteArray() {
        byte[][] result = {{(byte)mPlayerStatus.ordinal()}, mPlayerName.getBytes(), mNodeName.getBytes()};
        return result;
    }

    public String getNodeName() {
        return mNodeName;
    }

    public String getPlayerName() {
        return mPlayerName;
    }

    public PlayerListStatus getPlayerStatus() {
        return mPlayerStatus;
    }
}
