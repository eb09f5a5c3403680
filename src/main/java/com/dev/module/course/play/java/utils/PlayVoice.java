package com.dev.module.course.play.java.utils;

import android.content.Context;
import android.media.MediaPlayer;

public final class PlayVoice {
    private PlayVoice() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Plays a raw sound once; each call has its own player, released when the sound ends.
     */
    public static void startById(Context context, int resId) {
        MediaPlayer player = MediaPlayer.create(context, resId);
        // create returns null when the sound cannot be played (no audio device, say)
        if (player == null) return;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
