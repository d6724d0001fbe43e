/*
 * Wraps a MIDP media player to play and stop a sound, with the volume forced to 100 and playback
 * gated by isSound and the global MenuCanvas.isSaundActivate flag.
 */
package app;

import javax.microedition.media.control.VolumeControl;

class SoundHandler {

    private VolumeControl volumeControl;
    private javax.microedition.media.Player objPlayer;

    public int isSound = 1;

    public SoundHandler(Collisi collisi) {
        super();
    }

    public void playSound(int loop) {
        volumeControl = (VolumeControl) objPlayer.getControl("VolumeControl");
        // The volume is set before the gate, so it applies even when the sound stays off.
        volumeControl.setLevel(100);

        if (isSound == 1 && MenuCanvas.isSaundActivate) {
            try {
                // The player is stopped first because a started player refuses setLoopCount; it
                // then restarts and plays loop times, and any failure is only printed.
                objPlayer.stop();
                objPlayer.setLoopCount(loop);
                objPlayer.start();

            } catch (Exception e) {
                System.out.println("play ex ==> " + e);
            }
        }

    }

    public void stopSound() {
        try {
            objPlayer.stop();
        } catch (Exception e) {
            System.out.println("stop ex==> " + e);
        }
    }
}
