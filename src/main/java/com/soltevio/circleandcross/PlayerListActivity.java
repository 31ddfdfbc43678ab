/*
 * Lists nearby Chord peers as possible opponents and runs the invite handshake that starts a
 * GameActivity. onCreate starts the shared manager through the application, and its onStarted
 * callback joins this activity's channel. Each node that joins is sent ADD_ME, and received ADD_ME
 * messages fill the adapter. Tapping a row sends PLAY_WITH_ME; the receiver broadcasts REMOVE_ME
 * and asks its user, then answers GAME_ACCEPT and plays CIRCLE, while the requester plays CROSS
 * when the acceptance arrives. mAlert and mTag hold the one pending invite so that a leave or
 * REMOVE_ME from that node can close it, and pressing back stops the manager.
 */
package com.soltevio.circleandcross;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltevio.circleandcross.chord.message.PlayerListChordMessage;
import com.soltevio.circleandcross.chord.message.PlayerListChordMessage.PlayerListStatus;
import com.soltevio.circleandcross.framework.CCActivity;
import com.soltevio.circleandcross.framework.CircleAndCrossButton.ButtonType;
import com.soltevio.menu.R;
import com.samsung.android.sdk.chord.InvalidInterfaceException;
import com.samsung.android.sdk.chord.SchordManager.StatusListener;

import java.util.ArrayList;

public class PlayerListActivity extends CCActivity<PlayerListChordMessage> {

	/**
	 * Items are read through the outer mPlayersListAdapter field, which is this same instance once
	 * preparePlayerList assigns it.
	 */
	public class PlayerListAdapter extends ArrayAdapter<PlayerListChordMessage> {

		PlayerListAdapter(Context context, int textViewResourceId,
				ArrayList<PlayerListChordMessage> items) {
			super(context, textViewResourceId, items);
		}
		
		/**
		 * The list is scanned by node name, so a second ADD_ME from the same node leaves one row,
		 * not two.
		 */
		void addPlayer(PlayerListChordMessage object) {
			int size = getCount();
			for (int i = 0; i < size;i++) {
				PlayerListChordMessage m = mPlayersListAdapter.getItem(i);
				boolean isAdded = m.getNodeName().equals(object.getNodeName());
				if(isAdded) {
					return;
				}
			}
			add(object);
		}
		
		void removePlayerByNode(String nodeName) {
			int size = getCount();
			for (int i = 0; i < size;i++) {
			PlayerListChordMessage m = mPlayersListAdapter.getItem(i);
				if(m.getNodeName().equals(nodeName)) {
					// The break does more than stop at the first match: remove shrinks the list
					// while size stays cached, so going on could read past the end.
					remove(m);
					break;
				}
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;

			// A recycled row is reused as it is, and only its two texts are overwritten.
			if (view == null) {
				LayoutInflater vi = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.player_item, null);
			}

			PlayerListChordMessage item = getItem(position);
			if (item != null) {
				TextView playerName = (TextView) view
						.findViewById(R.id.player_name);
				if (playerName != null) {
					playerName.setText(item.getPlayerName());
				}
				TextView nodeName = (TextView) view
						.findViewById(R.id.node_name);
				if (nodeName != null) {
					nodeName.setText(item.getNodeName());
				}
			}
			return view;
		}
	}

	private PlayerListAdapter mPlayersListAdapter;
	private AlertDialog mAlert;
	private String mTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_list);

		System.out.println("checkpoooooooooooint");
		// The manager's callbacks run on the main looper, so they cannot fire before onCreate
		// returns and preparePlayerList has created the adapter.
		startSchordManager();
		System.out.println("checkpoooooooooooint");
		preparePlayerList();
		System.out.println("checkpoooooooooooint");
		
		
	}

	private void preparePlayerList() {
		ListView l = (ListView) findViewById(R.id.player_list);
		l.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// Only the tapped node is invited, and the row's node name is its address.
				sendDataToNode(((PlayerListChordMessage)adapter.getItemAtPosition(position)).getNodeName(), 
						new PlayerListChordMessage(PlayerListStatus.PLAY_WITH_ME, Build.MODEL, PlayerListActivity.this.getApplicationContext().getSchordManager().getName()));
			}
			
		});
		l.setAdapter(mPlayersListAdapter = new PlayerListAdapter(this, R.id.player_item, new ArrayList<PlayerListChordMessage>()));
	}

	private void startSchordManager() {
		try {
			this.getApplicationContext()
					.runSchordManager(new StatusListener() {
						@Override
						public void onStopped(int status) {
							Toast.makeText(PlayerListActivity.this, "Chord is stoped", Toast.LENGTH_LONG).show();
						}

						@Override
						public void onStarted(String name, int status) {
							// The channel can only be joined once the manager reports that it has
							// started.
							joinChannel();
						}
					});
		} catch (InvalidInterfaceException e) {
			Toast.makeText(this, "Please switch on WIFI!!!", Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected String getChannelName() {
		return PlayerListActivity.class.getSimpleName();
	}

	@Override
	protected void nodeJoined(String nodeName) {
		// This is sent to the joining node alone; that node runs the same code toward this one, so
		// each ends up listing the other.
		sendDataToNode(nodeName, new PlayerListChordMessage(PlayerListStatus.ADD_ME, Build.MODEL, this.getApplicationContext().getSchordManager().getName()));
	}

	@Override
	protected void nodeLeft(String nodeName) {
		mPlayersListAdapter.removePlayerByNode(nodeName);
		cloaseDialog(nodeName);
	}

	@Override
	protected void dataReceived(String nodeName, PlayerListChordMessage message) {
		switch (message.getPlayerStatus()) {
		case ADD_ME:
			mPlayersListAdapter.addPlayer(message);
			break;
		case REMOVE_ME:
			mPlayersListAdapter.removePlayerByNode(message.getNodeName());
			cloaseDialog(message.getNodeName());
			break;
		case PLAY_WITH_ME:
			displayAllertDialog(message.getPlayerName(), message.getNodeName());
			// Broadcast so the other devices drop this player while the invite is pending.
			sendDataToAll(new PlayerListChordMessage(PlayerListStatus.REMOVE_ME, Build.MODEL, getApplicationContext().getSchordManager().getName()));
			break;
		case GAME_ACCEPT:
			// The requester takes CROSS, which GameActivity enables first, so the one who invited
			// moves first.
			startGameActivity(ButtonType.CROSS, nodeName);
			break;
		default:
			break;
		}
	}

	private void startGameActivity(ButtonType type, String nodeName) {
		mPlayersListAdapter.clear();
		Intent intent = new Intent(this, GameActivity.class);
		// GameActivity indexes ButtonType.values() with this ordinal.
		intent.putExtra(BUTTON_TYPE, type.ordinal());
		intent.putExtra(NODE_NAME, nodeName);
		startActivity(intent);
	}

	@Override
	protected PlayerListChordMessage createChordMessageByByte(byte[][] payload) {
		return new PlayerListChordMessage(payload);
	}
	
	private void displayAllertDialog(String playerName, final String nodeName) {
		// mTag records whose invite the dialog answers, and cloaseDialog compares against it.
		mTag = nodeName;

		mAlert = new AlertDialog.Builder(this).setTitle(R.string.play_with_me)
				.setMessage(String.format(getResources().getString(R.string.play_message), playerName))
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								sendDataToNode(nodeName, new PlayerListChordMessage(PlayerListStatus.GAME_ACCEPT, Build.MODEL, getApplicationContext().getSchordManager().getName()));
								startGameActivity(ButtonType.CIRCLE, nodeName);
							}
						})
				.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Declining rebroadcasts ADD_ME so the peers list this player
								// again after the earlier REMOVE_ME.
								sendDataToAll(new PlayerListChordMessage(PlayerListStatus.ADD_ME, Build.MODEL, getApplicationContext().getSchordManager().getName()));
							}
						}).show();
		mAlert.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back is consumed, so the user must answer with one of the two buttons.
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		mAlert.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Both fields are cleared together, so a non-null mAlert in cloaseDialog always
				// comes with a non-null mTag.
				mAlert = null;
				mTag = null;
			}
		});
	}

	private void cloaseDialog(final String nodeName) {
		if (mAlert != null && mTag.equals(nodeName)) {
			mAlert.dismiss();
			// The pending inviter is gone, so this player announces itself as available again.
			sendDataToAll(new PlayerListChordMessage(PlayerListStatus.ADD_ME, Build.MODEL, getApplicationContext().getSchordManager().getName()));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Stops the shared manager before the default handling finishes the activity.
			stopChordManager();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void stopChordManager() {
		getApplicationContext().stopSchordManager();
	}
}
