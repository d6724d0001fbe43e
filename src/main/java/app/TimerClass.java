/*
 * Timer task that repaints the loading canvas it was given each time the timer fires.
 */
package app;

import java.util.TimerTask;

class TimerClass extends TimerTask {
	private LoadingCanvas loadingCanvas;

	public TimerClass(LoadingCanvas loadingCanvas) {
		this.loadingCanvas = loadingCanvas;
	}

	@Override
	public void run() {
		loadingCanvas.repaint();

	}

}
