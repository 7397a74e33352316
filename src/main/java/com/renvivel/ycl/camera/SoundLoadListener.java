/*
 * Plays a newly loaded sound only if the load succeeded and it is the one requested last, then
 * clears lastStreamId. An earlier load that finishes later stays silent.
 */
package com.renvivel.ycl.camera;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final SoundEffectPlayer player;

	SoundLoadListener(SoundEffectPlayer player) {
		this.player = player;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		if (status != 0) {
			return;
		}

		// play the sound whose load was requested last
		if (player.lastStreamId == sampleId) {
			float currentVolume = player.getVolumeRatio();
			soundPool.play(sampleId, currentVolume, currentVolume, 1, 0, 1f);
			player.lastStreamId = -1;
		}
	}
}
