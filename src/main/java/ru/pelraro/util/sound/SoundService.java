/*
 * Plays short sounds through one process-wide SoundPool with at most two streams at once. The
 * first play of a resource only starts loading it and records its sound id; the load-complete
 * listener then plays it. Later plays of that resource use the recorded id directly.
 */
package ru.pelraro.util.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/** Plays short interface sounds; a sound is loaded on its first play and kept. */
public class SoundService {

    private static SoundService instance;

    private final Context context;
    private final SoundPool soundPool;
    private final SparseIntArray loadedSounds = new SparseIntArray();

    private SoundService(Context context) {
        this.context = context;
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
            if (status == 0) {
                pool.play(soundId, 1f, 1f, 0, 0, 1f);
            }
        });
    }

    /**
     * Synchronized so concurrent first calls create one instance; the application context is kept
     * instead of a caller's.
     */
    public static synchronized SoundService getInstance(Context context) {
        if (instance == null) {
            instance = new SoundService(context.getApplicationContext());
        }
        return instance;
    }

    public void play(int soundRes) {
        int soundId = loadedSounds.get(soundRes);
        // Zero is the SparseIntArray default for a missing key and marks a resource never loaded.
        if (soundId == 0) {
            loadedSounds.put(soundRes, soundPool.load(context, soundRes, 1));
        } else {
            soundPool.play(soundId, 1f, 1f, 0, 0, 1f);
        }
    }
}
