/*
 * Gives the Carateca tests one handle on the running program. The constructor finds the shown
 * window and its canvas, tecla delivers key presses on the event thread, and imagem captures the
 * canvas from the screen.
 */
package br.ufsc.inf.renatob;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.media.opengl.GLCanvas;

/**
 * Finds Carateca's window and canvas, presses keys on the canvas and reads back what it shows.
 */
class TelaDoModelo {

	final Frame janela;
	final GLCanvas canvas;

	TelaDoModelo() throws Exception {
		Frame achada = null;
		// Polls up to 400 times, 50 ms apart, for about twenty seconds. If no window shows, janela
		// stays null and the cast-and-call below throws NullPointerException.
		for (int tentativa = 0; tentativa < 400 && achada == null; tentativa++) {
			for (Frame frame : Frame.getFrames())
				if (frame instanceof Carateca && frame.isShowing())
					achada = frame;
			Thread.sleep(50);
		}
		janela = achada;
		// Takes the canvas to be the content pane's first component.
		canvas = (GLCanvas) ((Carateca) janela).getContentPane().getComponent(0);
	}

	void tecla(final int codigo) throws Exception {
		// invokeAndWait returns only after the canvas's key listeners have handled the press.
		EventQueue.invokeAndWait(() -> canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, codigo, KeyEvent.CHAR_UNDEFINED)));
	}

	/**
	 * The pixels that the canvas shows on the screen.
	 */
	int[] imagem() throws Exception {
		Robot robot = new Robot();
		// waitForIdle drains the event queue, and the pause gives the canvas time to repaint
		// before the capture.
		robot.waitForIdle();
		Thread.sleep(200);
		Component tela = canvas;
		Rectangle area = new Rectangle(tela.getLocationOnScreen(), tela.getSize());
		BufferedImage captura = robot.createScreenCapture(area);
		return captura.getRGB(0, 0, area.width, area.height, null, 0, area.width);
	}
}
