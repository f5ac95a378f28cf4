/*
 * Starts the program by opening the player window, which ends the whole process when closed.
 */
package br.ufsc.inf.ine5608;

import javax.swing.JFrame;

import br.ufsc.inf.ine5608.cliente.AtorJogador;

public class Main {

	public static void main(String[] args) {
		AtorJogador janela = new AtorJogador();
		janela.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		janela.setVisible(true);
	}

}
