/*
 * Network message whose arrival alone marks the receiver as player two.
 */
package br.ufsc.inf.netGames;

import br.ufsc.inf.leobr.cliente.Jogada;

public class PosicaoJogador implements Jogada {
	
	protected Integer posicaoJogador;
	
	public PosicaoJogador(int posicao) {
		this.posicaoJogador = posicao;
	}
	
}
