/*
 * Carries one move of a networked game: the cell coordinates, the mark placed and whether the game
 * goes on or has finished. toByteArray packs the four values into a single row of four bytes. The
 * byte[][] constructor reads them back from that first row and turns the last two into enum
 * constants by ordinal. Malformed or out-of-range input raises IllegalArgumentException.
 */
package com.soltevio.circleandcross.chord.message;

import com.soltevio.circleandcross.framework.CircleAndCrossButton;

public class GameChordMessage implements IChordMessage {

    public enum GameStatus{PLAY, FINISH}

    private final int mX;
    private final int mY;
    private final CircleAndCrossButton.ButtonType mButtonType;
    private final GameStatus mGameStatus;

    public GameChordMessage(int x, int y, CircleAndCrossButton.ButtonType buttonType, GameStatus gameStatus){
        mX = x;
        mY = y;
        mButtonType = buttonType;
        mGameStatus = gameStatus;
    }

    /**
     * Expected layout is row 0 = {x, y, mark ordinal, status ordinal}; only row 0 is read, so
     * extra rows or trailing bytes are ignored.
     */
    public GameChordMessage(byte[][] byteArray){
        this(field(byteArray, 0), field(byteArray, 1),
                enumValue(CircleAndCrossButton.ButtonType.values(), field(byteArray, 2)),
                enumValue(GameStatus.values(), field(byteArray, 3)));
    }

    /**
     * Rejects a null array, a missing or null first row, or a first row too short to hold index.
     */
    private static byte field(byte[][] byteArray, int index){
        if (byteArray == null || byteArray.length < 1 || byteArray[0] == null || byteArray[0].length <= index) {
            throw new IllegalArgumentException("Malformed game message");
        }
        return byteArray[0][index];
    }

    /**
     * Maps a byte to the constant with that ordinal; a negative value or one past the end, e.g. 3
     * for the three ButtonType constants, is rejected.
     */
    private static <E> E enumValue(E[] values, int ordinal){
        if (ordinal < 0 || ordinal >= values.length) {
            throw new IllegalArgumentException("Unknown ordinal: " + ordinal);
        }
        return values[ordinal];
    }


    public CircleAndCrossButton.ButtonType getButtonType() {
        return mButtonType;
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public GameStatus getGameStatus() {
        return mGameStatus;
    }

    @Override
    public byte[][] toByteArray() {
        // Coordinates are narrowed to byte, so values outside -128..127 wrap, e.g. 200 is sent as
        // -56.
        byte[][] result = {{(byte)mX, (byte)mY, (byte)mButtonType.ordinal(), (byte)mGameStatus.ordinal()}};
        return result;
    }
}
