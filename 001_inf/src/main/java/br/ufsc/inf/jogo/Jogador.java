/*
 * Player state sent as a Jogada: name, life points and deck list.
 */
package br.ufsc.inf.jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.util.List;

public class Jogador implements Jogada {

	/**
	 * Atributos
	 */
	protected String nome;
	protected int pontosVida;
	protected List<Carta> baralho;
	
	public void setNome(String nome) {
		this.nome = nome;
	}

	public void inicializar() {
		// Life starts at 8000; debitaPontosDeVida subtracts with no floor, so 8000 minus 9000
		// leaves -1000.
		this.pontosVida = 8000;
	}

	public void definirBaralho(List<Carta> baralho) {
		this.baralho = baralho;
	}

	public List<Carta> getBaralho() {
		return baralho;
	}

	public void debitaPontosDeVida(int valor) {
		pontosVida -= valor;
	}

	public int getPontosDeVida() {
		return pontosVida;
	}

	public String getNome() {
		return nome;
	}
	
	

}
