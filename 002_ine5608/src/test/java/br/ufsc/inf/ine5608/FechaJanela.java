package br.ufsc.inf.ine5608;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;

/**
 * Run by MainTest in a JVM of its own: starts Main and, once its window shows with a title and a
 * size, closes it as the window's close button does. It ends with status 2 if the window never
 * shows, and 3 if the program is still running twenty seconds after the close.
 */
public class FechaJanela {

	public static void main(String[] args) throws Exception {
		Main.main(args);
		Frame janela = null;
		for (int tentativa = 0; tentativa < 200 && janela == null; tentativa++) {
			for (Frame frame : Frame.getFrames())
				if (frame.isShowing() && !frame.getTitle().isEmpty() && frame.getWidth() > 0 && frame.getHeight() > 0)
					janela = frame;
			Thread.sleep(50);
		}
		if (janela == null)
			System.exit(2);
		final Frame aberta = janela;
		EventQueue.invokeLater(() -> aberta.dispatchEvent(new WindowEvent(aberta, WindowEvent.WINDOW_CLOSING)));
		Thread.sleep(20000);
		System.exit(3);
	}
}
