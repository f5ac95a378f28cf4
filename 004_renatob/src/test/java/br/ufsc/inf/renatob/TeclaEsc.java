package br.ufsc.inf.renatob;

import java.awt.event.KeyEvent;

/**
 * Run by CaratecaTest in a JVM of its own: starts Carateca and presses Esc on its canvas. It ends
 * with status 2 if the program is still running twenty seconds later.
 */
public class TeclaEsc {

	public static void main(String[] args) throws Exception {
		Carateca.main(args);
		new TelaDoModelo().tecla(KeyEvent.VK_ESCAPE);
		Thread.sleep(20000);
		System.exit(2);
	}
}
