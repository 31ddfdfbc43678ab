/*
 * Base activity that ties a screen to one named channel of the application's chord manager and to
 * messages of type T. joinChannel joins the channel named by getChannelName and keeps the returned
 * channel for the two send methods, so those must not be called before it has run. Incoming events
 * are filtered by channel name, payloads are decoded by createChordMessageByByte, and the results
 * go to the abstract hooks. onStop leaves the channel and onRestart joins it again, each only when
 * the manager exists.
 */
package com.soltevio.circleandcross.framework;

import android.app.Activity;

import com.soltevio.circleandcross.CCApplication;
import com.soltevio.circleandcross.chord.ChordChanelStatusListener;
import com.soltevio.circleandcross.chord.message.IChordMessage;
import com.samsung.android.sdk.chord.SchordChannel;

public abstract class CCActivity<T extends IChordMessage> extends Activity {

    protected static final String BUTTON_TYPE = "BUTTON_TYPE";
    protected static final String NODE_NAME = "NODE_NAME";
    /**
     * Assigned only in joinChannel; the send methods dereference it directly.
     */
    private SchordChannel mChordChannel;

    public final void sendDataToAll(T content){
        mChordChannel.sendDataToAll(getChannelName(), content.toByteArray());
    }

    protected final void sendDataToNode(String nodeName, T content){
        mChordChannel.sendData(nodeName, getChannelName(), content.toByteArray());
    }

    protected void joinChannel(){
        mChordChannel = getApplicationContext().getSchordManager().joinChannel(getChannelName(), new ChordChanelStatusListener() {
            @Override
            public void onNodeJoined(String fromNode, String fromChannel) {
                // Only events naming this activity's channel reach the hooks; others are dropped.
                if (fromChannel.equals(getChannelName())) {
                    nodeJoined(fromNode);
                }
            }

            @Override
            public void onNodeLeft(String fromNode, String fromChannel) {
                if (fromChannel.equals(getChannelName())) {
                    nodeLeft(fromNode);
                }
            }

            @Override
            public void onDataReceived(String fromNode, String fromChannel, String payloadType, byte[][] payload) {
                if (fromChannel.equals(getChannelName())) {
                    T message;
                    // An unparsable payload is dropped silently: an IllegalArgumentException, as
                    // the message constructors throw, ends handling before dataReceived.
                    try {
                        message = createChordMessageByByte(payload);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    CCActivity.this.dataReceived(fromNode, message);
                }
            }
        });
    }

    protected abstract T createChordMessageByByte(byte[][] payload);

    protected abstract String getChannelName();

    protected abstract void nodeJoined(String fromNode);

    protected abstract void nodeLeft(String fromNode);

    protected abstract void dataReceived(String fromNode, T message);

    @Override
    protected void onStop() {
        super.onStop();
        // With no manager there is no channel to leave, so the call is skipped.
        if(getApplicationContext().getSchordManager() != null) {
            getApplicationContext().getSchordManager().leaveChannel(getChannelName());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Nothing in this class joins on first start; this only rejoins after onStop left, so a
        // subclass must call joinChannel itself initially.
        if(getApplicationContext().getSchordManager() != null) {
            joinChannel();
        }
    }

    @Override
    public CCApplication getApplicationContext() {
        return (CCApplication) super.getApplicationContext();
    }
}
