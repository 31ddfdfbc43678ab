/*
 * Robolectric tests of circle and cross over Chord. The test starts its own SchordManager and
 * joins the lobby or game channel as the opponent. It records in trace the first payload row it
 * receives and each game end the board reports. The lobby test checks the player list, invites and
 * the extras of the started game; the game test checks moves in both directions and the end of a
 * game on each side; the board test checks the winning lines. After each test both managers are
 * stopped.
 */
package com.soltevio.circleandcross;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.sdk.chord.SchordChannel;
import com.samsung.android.sdk.chord.SchordManager;
import com.soltevio.circleandcross.chord.message.GameChordMessage;
import com.soltevio.circleandcross.chord.message.GameChordMessage.GameStatus;
import com.soltevio.circleandcross.chord.message.PlayerListChordMessage;
import com.soltevio.circleandcross.chord.message.PlayerListChordMessage.PlayerListStatus;
import com.soltevio.circleandcross.framework.CircleAndCrossBoardView;
import com.soltevio.circleandcross.framework.CircleAndCrossButton;
import com.soltevio.circleandcross.framework.CircleAndCrossButton.ButtonType;
import com.soltevio.menu.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The test is the other device: its own node (peer) on the app's channels. */
@RunWith(RobolectricTestRunner.class)
public class CircleAndCrossTest implements SchordManager.StatusListener, SchordChannel.StatusListener,
		CircleAndCrossBoardView.IOnBoardChangeListener {
	/**
	 * The app's own SchordManager is started and stopped through this CCApplication.
	 */
	final CCApplication app = (CCApplication) RuntimeEnvironment.getApplication();
	final SchordManager peer = new SchordManager(app);
	SchordChannel channel;
	/**
	 * met is the node that joined the peer's channel and is where send addresses data; trace
	 * collects what arrives and is compared as one string.
	 */
	String met, trace = "";

	public void onStarted(String name, int reason) {}
	public void onStopped(int reason) {}
	public void onNodeJoined(String node, String channel) { met = node; }
	public void onNodeLeft(String node, String channel) {}
	// Row 0 of what the peer receives: [status] in the lobby, [x, y, mark, status] in a game.
	public void onDataReceived(String node, String ch, String type, byte[][] payload) { trace += Arrays.toString(payload[0]); }
	/**
	 * Cell changes and a full board leave no trace; only onGameFinish writes the winner.
	 */
	public void buttonChange(int x, int y, ButtonType t) {}
	public void onGameFinish(ButtonType t) { trace += t; }
	public void onAllFieldsAreFilled() {}

	@After
	public void stop() {
		// Stops the app's manager and then the peer's after every test.
		app.stopSchordManager();
		peer.stop();
	}

	@Test
	public void lobbyListsInvitesAndStartsTheGame() throws Exception {
		PlayerListActivity lobby = Robolectric.setupActivity(PlayerListActivity.class);
		peer.start(0, this);
		channel = peer.joinChannel("PlayerListActivity", this);
		send(lobby(PlayerListStatus.ADD_ME));
		// This one-byte payload carries no lobby status used above; the list must still hold one
		// player afterwards.
		send(new byte[][] {{9}});
		ListView list = lobby.findViewById(R.id.player_list);
		assertEquals(1, list.getCount());
		assertEquals("Tab", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.player_name)).getText().toString());
		// Tapping the row makes the app send PLAY_WITH_ME to the peer, the second entry in trace.
		list.performItemClick(null, 0, 0);
		send(lobby(PlayerListStatus.PLAY_WITH_ME));
		// Answering No to the first invite puts the app back on the list, so the second invite
		// opens a new dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		send(lobby(PlayerListStatus.PLAY_WITH_ME));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tab invites you to a game of circle and cross.", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the Yes handler's message and activity start run before trace and the intent
		// are read.
		ShadowLooper.idleMainLooper();
		// ADD_ME on joining, PLAY_WITH_ME from the row, REMOVE_ME, ADD_ME on No, REMOVE_ME, GAME_ACCEPT on Yes
		assertEquals("[0][2][1][0][1][3]", trace);
		// The side that accepts an invite plays CIRCLE, and the side whose invite is accepted
		// plays CROSS.
		assertStarted(lobby, ButtonType.CIRCLE);
		send(lobby(PlayerListStatus.GAME_ACCEPT));
		assertStarted(lobby, ButtonType.CROSS);
	}

	@Test
	public void movesGoBothWaysAndEndBothSides() throws Exception {
		// The app's manager is started directly here, with no lobby activity.
		app.runSchordManager(this);
		peer.start(0, this);
		// The game exists before the peer joins its channel, so onNodeJoined fires for the app's
		// node and sets met for send.
		GameActivity game = game(ButtonType.CROSS);
		channel = peer.joinChannel("GameActivity", this);
		// Pairs at offsets 0, 4 and 8 (00, 01, 02) are this side's CROSS taps, and 11 and 10 are
		// the peer's CIRCLE moves, so the third tap completes the line of x = 0.
		play(game, "0011011002");
		// CROSS (2) at 00, 01, 02 with PLAY (0), then FINISH (1) with the winner
		assertEquals("[0, 0, 2, 0][0, 1, 2, 0][0, 2, 2, 0][0, 0, 2, 1]", trace);
		assertEquals(ButtonType.CIRCLE, cell(game, 1, 0).getButtonType());
		assertEquals("Win CROSS", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());

		game = game(ButtonType.CROSS);
		// Nine moves with no line fill the board; trace is not cleared between games, so only its
		// end is checked.
		play(game, "000102111020211222");
		assertTrue(trace.endsWith("[0, 0, 0, 1]"));
		assertEquals("No one won.", ShadowToast.getTextOfLatestToast());

		game = game(ButtonType.CIRCLE);
		// Playing CIRCLE, this side starts with its cells disabled until the peer's first PLAY
		// arrives.
		assertFalse(cell(game, 1, 1).isEnabled());
		send(new GameChordMessage(0, 0, ButtonType.CROSS, GameStatus.PLAY).toByteArray());
		assertTrue(cell(game, 1, 1).isEnabled());
		assertEquals(ButtonType.CROSS, cell(game, 0, 0).getButtonType());
		// A FINISH from the peer ends this side too, and the winner it names is taken from the
		// message's mark.
		send(new GameChordMessage(0, 0, ButtonType.CROSS, GameStatus.FINISH).toByteArray());
		assertEquals("Win CROSS", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}

	@Test
	public void boardWinsByRowColumnOrDiagonal() {
		CircleAndCrossBoardView board = new CircleAndCrossBoardView(app);
		board.setOnBoardChangeListener(this);
		// A tap before the owner sets the type places the board's default mark.
		cell(board, "11", 0).performClick();
		assertEquals(ButtonType.CIRCLE, cell(board, "11", 0).getButtonType());
		board.setButtonsType(ButtonType.CROSS);
		// Each string holds three CROSS cells as xy pairs at even offsets: the line x = 1, the
		// line y = 2, both diagonals, and then 00, 01, 12, which form no line, so only the first
		// four report CROSS.
		String[] games = {"101112", "022212", "001122", "201102", "000112"};
		for (int i = 0; i < games.length; i++) {
			// The board is reset before each game so that earlier marks cannot complete a line.
			board.resetGameBoard();
			trace = "";
			for (int j = 0; j < 6; j += 2) {
				cell(board, games[i], j).performClick();
			}
			assertEquals(games[i], i < 4 ? "CROSS" : "", trace);
		}
	}

	/**
	 * Idling before the send clears pending messages, and idling after lets the app handle the
	 * data before the caller asserts.
	 */
	private void send(byte[][] payload) {
		ShadowLooper.idleMainLooper();
		channel.sendData(met, "test", payload);
		ShadowLooper.idleMainLooper();
	}

	private byte[][] lobby(PlayerListStatus status) {
		// Tab is the player name the app shows in its list and in the invite text.
		return new PlayerListChordMessage(status, "Tab", peer.getName()).toByteArray();
	}

	private void assertStarted(Activity lobby, ButtonType type) {
		Intent intent = shadowOf(lobby).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		// BUTTON_TYPE carries the enum's ordinal and NODE_NAME the peer's node, the same extras
		// game() passes.
		assertEquals(type.ordinal(), intent.getIntExtra("BUTTON_TYPE", -1));
		assertEquals(peer.getName(), intent.getStringExtra("NODE_NAME"));
	}

	private GameActivity game(ButtonType type) {
		return Robolectric.buildActivity(GameActivity.class, new Intent(app, GameActivity.class)
				.putExtra("BUTTON_TYPE", type.ordinal()).putExtra("NODE_NAME", peer.getName())).setup().get();
	}

	/** Moves "xy" in turn: this side's click (CROSS), then the peer's (CIRCLE). */
	private void play(GameActivity game, String moves) {
		// Pairs at offsets 0, 4, 8 and so on are this side's taps, and those at 2, 6 and so on are
		// the peer's moves, so the turns alternate starting with this side.
		for (int i = 0; i < moves.length(); i += 2) {
			if (i % 4 == 0) {
				cell(game.findViewById(R.id.tic_tack_toe), moves, i).performClick();
			} else {
				// Each digit character minus '0' gives that coordinate, so "10" sends x = 1, y =
				// 0.
				send(new GameChordMessage(moves.charAt(i) - '0', moves.charAt(i + 1) - '0', ButtonType.CIRCLE, GameStatus.PLAY).toByteArray());
			}
		}
		ShadowLooper.idleMainLooper();
	}

	private CircleAndCrossButton cell(Activity game, int x, int y) {
		return cell(game.findViewById(R.id.tic_tack_toe), "" + x + y, 0);
	}

	private static CircleAndCrossButton cell(ViewGroup board, String cells, int i) {
		// The child index is x * 3 + y, so "12" picks child 5.
		return (CircleAndCrossButton) board.getChildAt((cells.charAt(i) - '0') * 3 + cells.charAt(i + 1) - '0');
	}
}
