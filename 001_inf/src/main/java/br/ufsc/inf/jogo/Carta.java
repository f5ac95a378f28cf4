/*
 * Card data holding attack, defence, code, type and an image, with getters that rescale the image
 * for hand, detail and field views; being a Jogada lets Lance carry cards to the other player.
 */
package br.ufsc.inf.jogo;

import br.ufsc.inf.leobr.cliente.Jogada;

import java.awt.Image;

import javax.swing.ImageIcon;

public class Carta implements Jogada {
	
	public static final int MODO_ATAQUE = 1;
	public static final int MODO_DEFESA = 2;
	
	/**
	 * CARTA_MONSTRO shares the value 1 with MODO_ATAQUE, so the two mean different things.
	 */
	public static final int CARTA_MONSTRO = 1;
	
	/**
	 * Atributos
	 */
	protected int ataque;
	protected int defesa;
	protected ImageIcon imagem;
	protected int codigo;
	protected int tipoCarta;

	public int getAtaque() {
		return ataque;
	}

	public void setAtaque(int ataque) {
		this.ataque = ataque;
	}

	public int getDefesa() {
		return defesa;
	}

	public void setDefesa(int defesa) {
		this.defesa = defesa;
	}

	public ImageIcon getImagem() {
		return imagem;
	}

	public void setImagem(ImageIcon imagem) {
		this.imagem = imagem;
	}

	public ImageIcon getImagemParaMaoDoJogador() {
		// Each call scales the stored image anew, here to 126 by 163, and needs imagem set first.
		return new ImageIcon(imagem.getImage().getScaledInstance(126, 163, 0));
	}
	
	public ImageIcon getImagemParaDetalhamento() {
		return new ImageIcon(imagem.getImage().getScaledInstance(237, 287, 0));
	}

	public ImageIcon getImagemParaCampo(int modo) {
		Image image = imagem.getImage().getScaledInstance(93, 150, 0);
		return new ImageIcon(image);
	}
	
	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}


	public int getTipoCarta() {
		return tipoCarta;
	}

	public void setTipoCarta(int tipo) {
		tipoCarta = tipo;
	}
	

}
