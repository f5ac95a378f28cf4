/*
 * Builds the client's main window: titled, 800 by 600, centred on screen.
 */
package br.ufsc.inf.ine5608.cliente;

import javax.swing.JFrame;

//Janela do cliente
@SuppressWarnings("serial")
public class AtorJogador extends JFrame {

	public AtorJogador() {
		super("INE5608");
		setSize(800, 600);
		setLocationRelativeTo(null);
	}
}
