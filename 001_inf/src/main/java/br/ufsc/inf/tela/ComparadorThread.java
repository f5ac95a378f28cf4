/*
 * Thread that builds and shows a ComparacaoCartas dialog for an attacking and an attacked card.
 * The dialog is published through a volatile field only after setVisible returns, so getTela
 * yields null until then and callers must wait or poll.
 */
package br.ufsc.inf.tela;

import br.ufsc.inf.jogo.Carta;

import javax.swing.JDialog;

public class ComparadorThread extends Thread {

	private Carta cartaAtacante;
	private Carta cartaAtacada;
	
	private volatile JDialog tela;

	ComparadorThread(Carta cartaAtacante, Carta cartaAtacada) {
		this.cartaAtacada = cartaAtacada;
		this.cartaAtacante = cartaAtacante;
		this.tela = null;
	}
	
	public JDialog getTela() {
		return tela;
	}

	@Override
	public void run() {
		ComparacaoCartas tela = new ComparacaoCartas(cartaAtacante, cartaAtacada);
		tela.setVisible(true);

		this.tela = tela;
	}

}
