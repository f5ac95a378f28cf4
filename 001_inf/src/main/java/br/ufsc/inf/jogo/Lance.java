/*
 * One move sent between the two players. The sender calls one configura method, which fills the
 * fields for that kind of move and sets tipoLance; the receiver tests the is methods to learn the
 * kind and then reads the getters. Fields set by an earlier configura call are not cleared, so a
 * reused instance keeps them.
 */
package br.ufsc.inf.jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

public class Lance implements Jogada {
	
	/**
	 * The kind codes are private; outside code sees them only through the is methods.
	 */
	private static final int LANCE_INVOCACAO = 1;
	private static final int LANCE_ATAQUE = 2;
	private static final int LANCE_ALTERACAO_MODO_CARTA = 3;
	private static final int LANCE_FINALIZACAO = 4;
	private static final int LANCE_FIM_DE_JOGO = 5;
	
	private int tipoLance;
	private int modoCarta;
	private Carta cartaInvocada;
	private boolean viradaParaBaixo;
	private Carta cartaAtacante;
	private Carta cartaAtacada;
	private Carta cartaModoAlterado;
	private Jogador jogadorVencedor;
	private Jogador jogadorPerdedor;
	
	public Lance() {
	}
	
	public void configuraInvocacao(Carta cartaInvocada, int modoCarta, boolean viradaParaBaixo) {
		this.cartaInvocada = cartaInvocada;
		this.modoCarta = modoCarta;
		this.viradaParaBaixo = viradaParaBaixo;
		this.tipoLance = LANCE_INVOCACAO;
	}
	
	public void configuraAtaque(Carta cartaAtacante, Carta cartaAtacada, int modoCartaAtacada) {
		this.cartaAtacante = cartaAtacante;
		this.cartaAtacada = cartaAtacada;
		// modoCarta holds the attacked card's mode here, but the invoked card's mode after
		// configuraInvocacao.
		this.modoCarta = modoCartaAtacada;
		this.tipoLance = LANCE_ATAQUE;
	}
	
	public void configuraAlteracaoModo(Carta carta) {
		this.cartaModoAlterado = carta;
		this.tipoLance = LANCE_ALTERACAO_MODO_CARTA;
	}
	
	public void configuraTerminoRodada() {
		this.tipoLance = LANCE_FINALIZACAO;
	}

	public void configuraFimDoJogo(Jogador jogadorVencedor) {
		this.jogadorVencedor = jogadorVencedor;
		this.tipoLance = LANCE_FIM_DE_JOGO;
		
	}
	
	public Carta getCartaInvocada() {
		return cartaInvocada;
	}

	public int getModoCarta() {
		return modoCarta;
	}

	public boolean isViradaParaBaixo() {
		return viradaParaBaixo;
	}

	public Carta getCartaAtacante() {
		return cartaAtacante;
	}

	public Carta getCartaAtacada() {
		return cartaAtacada;
	}

	public Carta getCartaModoAlterado() {
		return cartaModoAlterado;
	}
	
	public Jogador getJogadorVencedor() {
		return jogadorVencedor;
	}

	public Jogador getJogadorPerdedor() {
		return jogadorPerdedor;
	}

	public boolean isInvocacao() {
		if(this.tipoLance == LANCE_INVOCACAO) {
			return true;
		}
		return false;
	}
	
	/**
	 * An attack with a null cartaAtacada counts as an attack on the field, so configuraAtaque(a,
	 * null, m) makes isAtaqueAoCampo true and this false.
	 */
	public boolean isAtaqueACarta() {
		if(this.tipoLance == LANCE_ATAQUE && cartaAtacada != null) {
			return true;
		}
		return false;
	}
	
	public boolean isAtaqueAoCampo() {
		if(this.tipoLance == LANCE_ATAQUE && cartaAtacada == null) {
			return true;
		}
		return false;
	}

	public boolean isAlteracaoModo() {
		if(this.tipoLance == LANCE_ALTERACAO_MODO_CARTA) {
			return true;
		}
		return false;
	}
	
	public boolean isTerminoRodada() {
		if(this.tipoLance == LANCE_FINALIZACAO) {
			return true;
		}
		return false;
	}
	
	public boolean isFimDoJogo() {
		if(this.tipoLance == LANCE_FIM_DE_JOGO) {
			return true;
		}
		return false;
	}

}
