// Stands in for BEFGameView of the effect engine SDK (com.bef.effectsdk.game), which no registry
// serves. The effect engine's games are not rebuilt: a plain stand-in view that keeps the listeners
// a game would talk to and the music handed to a music game, and ends with destroyBEFGame().
package com.bef.effectsdk.game;

import android.content.Context;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BEFGameView extends SurfaceView {
    /** Told of a message from the game; returns the game's reply code. */
    public interface MessageListener {
        int onMessageReceived(long msgType, long arg1, long arg2, String msg);
    }

    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private String songPath;
    private String beatPath;

    public BEFGameView(Context context) {
        super(context);
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** The song that a music game plays to, and the file of its beat (null: none). */
    public void setMusic(String songPath, String beatPath) {
        this.songPath = songPath;
        this.beatPath = beatPath;
    }

    public String getSongPath() {
        return songPath;
    }

    public String getBeatPath() {
        return beatPath;
    }

    public void destroyBEFGame() {
        listeners.clear();
    }
}
