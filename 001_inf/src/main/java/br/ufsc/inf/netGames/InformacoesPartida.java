/*
 * Match-setup message: a player's name, position and chosen card codes, or, with tipoInformacao
 * set to NOTIFICACAO_INICIO_CAMPO, a signal that the field has started.
 */
package br.ufsc.inf.netGames;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.List;

public class InformacoesPartida implements Jogada {
	
	public static final int NOTIFICACAO_INICIO_CAMPO = 100;
	
	/**
	 * Fields are protected so AtorNetGames, in the same package, reads nomeJogador and
	 * cartasJaEscolhidas directly without getters.
	 */
	protected String nomeJogador;
	protected int posicaoJogador;
	protected int tipoInformacao;
	protected List<Integer> cartasJaEscolhidas;

	public int getTipoInformacao() {
		return tipoInformacao;
	}
	public void setTipoInformacao(int tipoInformacao) {
		this.tipoInformacao = tipoInformacao;
	}
	public int getPosicaoJogador() {
		return posicaoJogador;
	}
	public void setPosicaoJogador(int posicaoJogador) {
		this.posicaoJogador = posicaoJogador;
	}
	public void setCartasJaEscolhidas(List<Integer> cartasJaEscolhidas) {
		this.cartasJaEscolhidas = cartasJaEscolhidas;
	}

}
