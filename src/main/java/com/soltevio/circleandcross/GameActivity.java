/*
 * Runs one two-player game screen linked to a single peer whose node name arrives in the intent.
 * The side given by BUTTON_TYPE decides who starts: CROSS begins enabled and CIRCLE waits. Each
 * local move is sent as a PLAY message and locks the board until the peer's PLAY message is
 * applied and unlocks it. A FINISH message from either side ends both games with a toast. A
 * waiting dialog covers the board until the peer joins the channel and reappears if the peer
 * leaves.
 */
package com.soltevio.circleandcross;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.soltevio.circleandcross.chord.message.GameChordMessage;
import com.soltevio.circleandcross.chord.message.GameChordMessage.GameStatus;
import com.soltevio.circleandcross.framework.CCActivity;
import com.soltevio.circleandcross.framework.CircleAndCrossBoardView;
import com.soltevio.circleandcross.framework.CircleAndCrossBoardView.IOnBoardChangeListener;
import com.soltevio.circleandcross.framework.CircleAndCrossButton.ButtonType;
import com.soltevio.menu.R;

public class GameActivity extends CCActivity<GameChordMessage> {

	private String mNodeName;
	private CircleAndCrossBoardView mBoard;
	private AlertDialog mAlert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle);
		mBoard = (CircleAndCrossBoardView) findViewById(R.id.tic_tack_toe);

		mNodeName = getIntent().getStringExtra(NODE_NAME);
		// Defaults to ordinal 0 when the extra is absent, and an ordinal outside the enum makes
		// values()[num] throw.
		int num = getIntent().getIntExtra(BUTTON_TYPE, 0);
		
		mBoard.setOnBoardChangeListener(new IOnBoardChangeListener() {
			public void onGameFinish(ButtonType buttonType) {
				// The peer only reads the type from a FINISH message, so the coordinates are left
				// at zero.
				sendDataToNode(mNodeName, new GameChordMessage(0, 0, buttonType, GameStatus.FINISH));
				finishGame(buttonType);
			}

			@Override
			public void buttonChange(int x, int y, ButtonType buttonType) {
				sendDataToNode(mNodeName, new GameChordMessage(x, y, buttonType, GameStatus.PLAY));
				// Locked so this player cannot move twice; dataReceived unlocks it when the peer's
				// PLAY arrives.
				mBoard.setEnabled(false);
			}

			@Override
			public void onAllFieldsAreFilled() {
				sendDataToNode(mNodeName, new GameChordMessage(0, 0, ButtonType.UNKNOW, GameStatus.FINISH));
				finishGame(ButtonType.UNKNOW);
			}
		});

		mBoard.setButtonsType(ButtonType.values()[num]);

		switch (ButtonType.values()[num]) {
		case CIRCLE:
			mBoard.setEnabled(false);
			break;
		case CROSS:
			mBoard.setEnabled(true);
			break;
		default:
			throw new IllegalArgumentException();
		}

		mAlert = new AlertDialog.Builder(this).setView(new ProgressBar(this))
				.setTitle("Wait for user...").create();
		mAlert.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back while waiting finishes the activity, and returning false leaves the key
				// unconsumed so the dialog's own handling still runs.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
				}
				return false;
			}
		});
		mAlert.show();
		// The dialog is already showing when the channel is joined, so the peer's nodeJoined is
		// what hides it.
		joinChannel();
	}

	private void finishGame(ButtonType buttonType) {
		mBoard.setEnabled(false);
		String message = null;
		switch (buttonType) {
		case UNKNOW:
			message = "No one won.";
			break;
		case CIRCLE:
		case CROSS:
			message = "Win " + buttonType.name();
			break;
		default:
			throw new IllegalArgumentException();
		}
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		finish();
	}

	@Override
	protected void nodeJoined(String nodeName) {
		mAlert.hide();
	}

	@Override
	protected void nodeLeft(String nodeName) {
		mAlert.show();
	}

	@Override
	protected String getChannelName() {
		return GameActivity.class.getSimpleName();
	}

	@Override
	protected void dataReceived(String nodeName, GameChordMessage message) {
		// Data from any node other than the paired peer is ignored.
		if (mNodeName.equals(nodeName)) {
			switch (message.getGameStatus()) {
			case PLAY:
				mBoard.appliesButtonType(message.getButtonType(),
						message.getX(), message.getY());
				mBoard.setEnabled(true);
				break;
			case FINISH:
				finishGame(message.getButtonType());
				break;
			default:
				throw new UnsupportedOperationException();
			}
		}
	}

	@Override
	protected GameChordMessage createChordMessageByByte(byte[][] payload) {
		return new GameChordMessage(payload);
	}

	@Override
	protected void onDestroy() {
		mAlert.dismiss();
		// Leaves only this channel; the manager itself keeps running.
		super.getApplicationContext().getSchordManager()
				.leaveChannel(getChannelName());
		super.onDestroy();
	}
}
