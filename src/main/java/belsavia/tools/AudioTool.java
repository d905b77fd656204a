/*
 * Plays looping background music through a single MediaPlayer and short effects through a
 * 20-stream SoundPool. initAudioTool must run first, because it allocates the effect arrays. setSE
 * only loads an effect and queues it. The periodic run then unloads effects loaded 60 s or more
 * ago, copies mute and volume from BaseCanvas, and plays queued effects once they are at least 30
 * ms old. setBGM swaps or restarts the music track.
 */
package belsavia.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import belsavia.base.BaseCanvas;

import garvilix.list.AudioList;

public class AudioTool implements AudioList {
	
	public static final byte BGM_NULL					= -1;
	
	private static Context context;
	
	private static MediaPlayer mediaPlayer;
	
	private static SoundPool soundPool;
	/**
	 * SoundPool sample IDs, one slot per entry of SE_IDs.
	 */
	private static int[] SE;
	/**
	 * Time each effect was loaded, or -1 when it is not loaded; it drives both the 30 ms play
	 * delay and the 60 s unload.
	 */
	private static long[] SEStartTime;
	
	static byte currentBGM;
	/**
	 * Effects waiting to be played by run.
	 */
	static boolean[] currentSE;
	
	static float BGMVolume;
	static float SEVolume;
	static float mediaVolume;
	
	static boolean isMute;
	
	public static void initAudioTool(Context context) {
		AudioTool.context = context;
		currentBGM = BGM_NULL;
		
		// Up to 20 effects can sound at once, on the music stream.
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
		SE = new int[SE_IDs.length];
		SEStartTime = new long[SE_IDs.length];
		currentSE = new boolean[SE_IDs.length];
		for(byte i = 0; i < SE_IDs.length; i++) {
			SE[i] = -1;
			SEStartTime[i] = -1;
			currentSE[i] = false;
		}
	}
	
	public static void run() {
		unLoadAllSE();
		
		checkVolumeChange();
		
		if(isMute) {
			return;
		}
		
		for(byte i = 0; i < SE_IDs.length; i++) {
			if(currentSE[i]) {
				if((System.currentTimeMillis() - SEStartTime[i]) >= 0.03f * 1000) {
					// SoundPool.play returns 0 when it fails, so the effect stays queued and is
					// retried on the next run.
					if(soundPool.play(SE[i], SEVolume, SEVolume, 1, 0, 1.0f) != 0) {
						currentSE[i] = false;
					}
				}
			}
		}
	}
	
	static void checkVolumeChange() {
		// Follows the mute state of BaseCanvas. Muting pauses the BGM, and unmuting calls startBGM.
		// Queued effects stay queued while muted.
		if(isMute != BaseCanvas.isMute()) {
			isMute = !isMute;
			if(isMute) {
				pausedBGM();
			}
			else {
				startBGM();
			}
		}
		// Volumes count as changed only when they differ by 0.001 or more (AlgorithmTool.isEqual).
		if(!AlgorithmTool.isEqual(mediaVolume, BaseCanvas.getMediaVolume())) {
			mediaVolume = BaseCanvas.getMediaVolume();
		}
		if(!AlgorithmTool.isEqual(BGMVolume, BaseCanvas.getBGMVolume())) {
			BGMVolume = BaseCanvas.getBGMVolume();
			
			if(mediaPlayer != null) {
				mediaPlayer.setVolume(BGMVolume, BGMVolume);
			}
		}
		
		if(!AlgorithmTool.isEqual(SEVolume, BaseCanvas.getSEVolume())) {
			SEVolume = BaseCanvas.getSEVolume();
		}
	}
	
//------------------------------ Sound ------------------------------

	static void loadBGM(byte id) {
		try {
			// MediaPlayer.create returns null on failure, so setLooping throws, the catch logs the
			// id, and mediaPlayer stays null.
			mediaPlayer = MediaPlayer.create(context, BGM_IDs[id]);
			mediaPlayer.setLooping(true);
		}
		catch (Exception e) {
			LogTool.logE("BGM_ID: " + id);
		}
	}
	/**
	 * 设置当前播放的背景音乐
	 * @param id -- 修改的背景音乐音频编号
	 * @see garvilix.list.AudioList
	 */
	public static void setBGM(byte id) {
		if(id == BGM_NULL) {
			// BGM_NULL stops and frees the current track, and is stored so that repeating it does
			// nothing.
			if(id != currentBGM) {
				releaseBGM();
				currentBGM = id;
			}
			
			return;
		}
		if(id < 0 || id >= BGM_IDs.length) {
			LogTool.logE("AudioTool.setBGM(" + id + ")，BGM_ID不在范围内。");
			return;
		}
		
		// The same id only resumes the loaded player; any other id replaces it, and startBGM stays
		// silent while muted.
		if(id == currentBGM) {
			startBGM();
		}
		else {
			releaseBGM();
			loadBGM(id);
			if(mediaPlayer != null) {
				mediaPlayer.setVolume(BGMVolume, BGMVolume);
			}
			startBGM();

			currentBGM = id;
			
			LogTool.logD("setBGM over");
		}
	}
	
	public static void pausedBGM() {
		if(mediaPlayer == null) {
			return;
		}
		
		if(mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}
	
	public static void startBGM() {
		if(mediaPlayer != null && !isMute) {
			if(!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				mediaPlayer.setVolume(BGMVolume, BGMVolume);
			}
		}
	}
	
	public static void stopBGM() {
		if(mediaPlayer != null) {
			mediaPlayer.stop();
		}
	}
	
	protected static void releaseBGM() {
		if(mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	static void loadSE(byte id) {
		// A loaded effect is not reloaded, and its timestamp is not refreshed by playing, so it is
		// unloaded 60 s after loading and reloaded by the next setSE.
		if(SEStartTime[id] < 0) {
			SE[id] = soundPool.load(context, SE_IDs[id], 1);
			SEStartTime[id] = System.currentTimeMillis();
		}
	}
	
	private static void unLoadAllSE() {
		// 释放资源
		for(byte i = 0; i < SE.length; i++) {
			if(SEStartTime[i] >= 0) {
				if(System.currentTimeMillis() - SEStartTime[i] >= 60 * 1000) {
					LogTool.logD("!!!!!!!!!!!!!!!!!!!!!!");
					soundPool.unload(SE[i]);
					SEStartTime[i] = -1;
				}
			}
		}
	}
	
	public static void setSE(byte id) {
		if(id < 0 || id >= SE_IDs.length) {
			LogTool.logE("AudioTool.setSE(" + id + ")，SE_ID不在范围内。");
			return;
		}
		// Effects requested while muted are dropped, not queued.
		if(BaseCanvas.isMute()) {
			return;
		}
		
		loadSE(id);
		
		currentSE[id] = true;
	}
	
	public static float getBGMVolume() {
		return BGMVolume;
	}

	public static float getSEVolume() {
		return SEVolume;
	}

	/**
	 * The value lasts only until the next run, when checkVolumeChange replaces it with
	 * BaseCanvas's value if they differ.
	 */
	public static void setBGMVolume(float volume) {
		BGMVolume = volume;
	}

	public static void setSEVolume(float volume) {
		SEVolume = volume;
	}
}
