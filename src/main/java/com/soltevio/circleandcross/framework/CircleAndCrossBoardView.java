/*
 * A three-by-three grid view that applies the game's rules on the local device. It inflates nine
 * CircleAndCrossButton cells and gives each its position, one shared IShowMark that supplies the
 * current mark, and one shared listener. When a cell is marked by a click, the listener checks for
 * a line through that cell and reports the move, then either the winner or a full board, to the
 * IOnBoardChangeListener. Owners choose the local mark with setButtonsType and place other marks
 * with appliesButtonType, which skips the listener entirely.
 */
package com.soltevio.circleandcross.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridLayout;

import com.soltevio.circleandcross.framework.CircleAndCrossButton.ButtonType;
import com.soltevio.circleandcross.framework.CircleAndCrossButton.IOnMarkShowListener;
import com.soltevio.circleandcross.framework.CircleAndCrossButton.IShowMark;
import com.soltevio.menu.R;

public class CircleAndCrossBoardView extends GridLayout {

    /**
     * Owner callbacks: buttonChange fires for every clicked cell, followed by at most one of the
     * other two.
     */
    public interface IOnBoardChangeListener{
        void buttonChange(int x, int y, CircleAndCrossButton.ButtonType buttonType);
        void onGameFinish(CircleAndCrossButton.ButtonType buttonType);
        void onAllFieldsAreFilled();
    }

    private static final int GRID_SIZE = 3;
    /**
     * Row-major ids of the inflated cells; entry [ii][jj] becomes the cell at x = ii, y = jj.
     */
    private static final int[][] BUTTONS_RES_ARRAY = {{R.id.pos_1_1, R.id.pos_1_2, R.id.pos_1_3}, {R.id.pos_2_1, R.id.pos_2_2, R.id.pos_2_3}, {R.id.pos_3_1, R.id.pos_3_2, R.id.pos_3_3}};

    private final CircleAndCrossButton mTickTackToeButtons[][] = new CircleAndCrossButton[GRID_SIZE][GRID_SIZE];

    // Like a lone cell, the board places CIRCLE until its owner calls setButtonsType.
    private ButtonType mButtonsType = ButtonType.CIRCLE;
    private IOnBoardChangeListener mOnBoardChangeListener;

    public CircleAndCrossBoardView(Context context) {
        this(context, null);
    }

    public CircleAndCrossBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAndCrossBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView(){
        setColumnCount(GRID_SIZE);
        LayoutInflater.from(getContext()).inflate(R.layout.circle_and_cross_board_view, this);

        // A single instance serves all cells and reads mButtonsType at click time, so a later
        // setButtonsType changes what every empty cell will place.
        final IShowMark showMark = new IShowMark() {
            @Override
            public ButtonType getButtonType() {
                return mButtonsType;
            }
        };

        final IOnMarkShowListener onMarkShowListener = new IOnMarkShowListener() {
            @Override
            public void onMarkShow(int x, int y) {
                // With no listener registered the winner is still computed but nothing is
                // reported.
                ButtonType result = returnWinnerType(x, y);
                if(mOnBoardChangeListener != null) {
                    mOnBoardChangeListener.buttonChange(x, y, mButtonsType);
                    // A move that both completes a line and fills the board counts as a win, so
                    // onAllFieldsAreFilled is not called then.
                    if (!result.equals(ButtonType.UNKNOW)) {
                        mOnBoardChangeListener.onGameFinish(result);
                    } else {
                        if (allFieldsAreFilled()) {
                            mOnBoardChangeListener.onAllFieldsAreFilled();
                        }
                    }
                }
            }
        };

        for (int ii = 0; ii < GRID_SIZE; ii++ ){
            for (int jj = 0; jj < GRID_SIZE; jj++) {
                // The cast requires the layout to declare these ids as CircleAndCrossButton;
                // setPosition lets each cell report its own coordinates on click.
                mTickTackToeButtons[ii][jj] = (CircleAndCrossButton) findViewById(BUTTONS_RES_ARRAY[ii][jj]);

                mTickTackToeButtons[ii][jj].setPosition(ii, jj);
                mTickTackToeButtons[ii][jj].setIShowMark(showMark);
                mTickTackToeButtons[ii][jj].setIOnMarkShowListener(onMarkShowListener);
            }
        }
    }

    private boolean allFieldsAreFilled(){
        for (int ii = 0; ii < GRID_SIZE; ii++ ) {
            for (int jj = 0; jj < GRID_SIZE; jj++) {
                // Returns at the first empty cell found.
                if(mTickTackToeButtons[ii][jj].getButtonType().equals(ButtonType.UNKNOW)){
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int ii = 0; ii < GRID_SIZE; ii++) {
            for (int jj = 0; jj < GRID_SIZE; jj++) {
                mTickTackToeButtons[ii][jj].setEnabled(enabled);
            }
        }
    }

    /**
     * Clears all nine cells without calling the listener; enabled state is left as it was.
     */
    public void resetGameBoard(){
        for (int ii = 0; ii < GRID_SIZE; ii++) {
            for (int jj = 0; jj < GRID_SIZE; jj++) {
                appliesButtonType(ButtonType.UNKNOW, ii, jj);
            }
        }
    }

    public void setButtonsType(ButtonType buttonsType) {
        mButtonsType = buttonsType;
    }

    /**
     * Out-of-range coordinates are ignored instead of throwing. Marks placed here bypass the click
     * path, so no win check or listener call happens.
     */
    public void appliesButtonType(ButtonType buttonType, int x, int y) {
        if (x < 0 || x >= GRID_SIZE || y < 0 || y >= GRID_SIZE) {
            return;
        }
        mTickTackToeButtons[x][y].setButtonType(buttonType);
        // Needed because setButtonType only stores the value and does not redraw.
        mTickTackToeButtons[x][y].invalidate();
    }

    /**
     * Checks only the lines through (x, y): its row, its column and, when the cell lies on them,
     * the two diagonals. Example: after marking (2,0), x == 2 - y holds, so the anti-diagonal
     * (0,2), (1,1), (2,0) is checked, while x == y fails and the main diagonal is skipped. UNKNOW
     * means no line matched.
     */
    private ButtonType returnWinnerType(int x, int y) {
        ButtonType buttonType = mTickTackToeButtons[x][y].getButtonType();
        for(int ii = 0; ii < GRID_SIZE; ii++) {
            if(!buttonType.equals(mTickTackToeButtons[x][ii].getButtonType())){
                break;
            }
            // Reaching the last index without a break means every cell in the line matched.
            if(ii == GRID_SIZE - 1){
                return buttonType;
            }
        }

        for(int ii = 0; ii < GRID_SIZE; ii++) {
            if(!buttonType.equals(mTickTackToeButtons[ii][y].getButtonType())){
                break;
            }
            if(ii == GRID_SIZE - 1){
                return buttonType;
            }
        }

        if(x == y) {
            for(int ii = 0; ii < GRID_SIZE; ii++) {
                if(!buttonType.equals(mTickTackToeButtons[ii][ii].getButtonType())){
                    break;
                }
                if(ii == GRID_SIZE - 1){
                    return buttonType;
                }
            }
        }

        // Anti-diagonal cells satisfy x + y = GRID_SIZE - 1; the centre (1,1) lies on both
        // diagonals.
        if(x == (GRID_SIZE - 1) - y) {
            for(int ii = 0; ii < GRID_SIZE; ii++) {
                if(!buttonType.equals(mTickTackToeButtons[ii][(GRID_SIZE - 1) - ii].getButtonType())){
                    break;
                }
                if(ii == GRID_SIZE - 1){
                    return buttonType;
                }
            }
        }

        return ButtonType.UNKNOW;
    }

    public void setOnBoardChangeListener(IOnBoardChangeListener onBoardChangeListener) {
        mOnBoardChangeListener = onBoardChangeListener;
    }
}
