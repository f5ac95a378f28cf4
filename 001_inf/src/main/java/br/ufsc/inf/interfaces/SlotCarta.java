package br.ufsc.inf.interfaces;

import br.ufsc.inf.jogo.Carta;
import br.ufsc.inf.tela.AlteracaoDeModoNaoPermitidaParaEstaCartaException;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * SlotCarta é uma carta de codigo zero, uma carta na mão do jogador ou no campo.
 * Cartas de codigo 0 devem ser representadas apenas com uma imagem, sem nome.
 */
@SuppressWarnings("serial")
public class SlotCarta extends JLabel {

	protected int tipoSlotCarta;//monstro ou magia (HIPOTETICO)
	protected boolean disponivel;
	protected int modo; //Defesa = 2 ou Ataque = 1
	protected boolean viradaParaBaixo; //True  ou False
	protected boolean permitirAlterarModo;
	protected boolean permitirAtaque;

	private Carta carta; //Mantem uma referencia da carta contida

	public SlotCarta(int tipoSlotCarta) {
		this.tipoSlotCarta = tipoSlotCarta;
		disponivel = true;
		permitirAlterarModo = true;
		permitirAtaque = true;
	}

	public Carta getCarta(){
		return carta;
	}

	/**
	 * Define a carta do slot, se a carta sera virada para baixo ou nao
	 * e o modo da carta: ataque ou defesa
	 * @param carta
	 * @param modo
	 */
	public void setCartaMonstro(Carta carta, int modo, boolean viradaParaBaixo) {
		this.viradaParaBaixo = viradaParaBaixo;
		this.carta = carta;
		this.modo = modo;
		// The size is set before the icon so it follows the orientation. A mode other than 1 or 2
		// keeps the previous size.
		alteraModoCartaPara(modo);

		if(!viradaParaBaixo){
			setIcon(carta.getImagemParaCampo(modo));
		} else {

			// A face-down card shows a fixed back image. exibeCartaViradaParaBaixo later swaps in
			// the card's own image for the current mode.
			setIcon(new ImageIcon(getClass().getResource("/br/ufsc/inf/imagens/viradaBaixo.jpg")));
		}
	}

	public void setCartaMagia(Carta carta, boolean invocarViradaParaBaixo) {
		// Magic cards are always placed in mode 1.
		setCartaMonstro(carta, Carta.MODO_ATAQUE, invocarViradaParaBaixo);		
	}
	
	private void alteraModoCartaPara(int modo){
		if(modo == Carta.MODO_ATAQUE){
			// Mode 1 is portrait at 90x146. Mode 2 swaps the sides to 146x90.
			setPreferredSize(new Dimension(90, 146));
			repaint();
		} else if(modo == Carta.MODO_DEFESA){
			setPreferredSize(new Dimension(146, 90));
			repaint();
		}
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;

		if(modo == Carta.MODO_DEFESA){
			// The rotation has to happen before super.paintComponent so the icon is drawn turned
			// 90 degrees about (64, 84). The rotation of 0 in the other branch changes nothing.
			g2d.rotate(Math.toRadians(90), 64, 84);
		} else {
			g2d.rotate(Math.toRadians(0), 120, 100);
		}

		super.paintComponent(g);
	}

	public int getTipoSlot(){
		return tipoSlotCarta;
	}

	public void setTipoSlotCarta(int tipoSlotCarta) {
		this.tipoSlotCarta = tipoSlotCarta;
	}

	/**
	 * Verifica se o slot é do tipo monstro
	 * @return
	 */
	public boolean isSlotTipoMonstro() {
		// Type 1 is the monster slot type.
		if(tipoSlotCarta == 1)
			return true;
		else
			return false;
	}

	public boolean isDisponivel(){
		return disponivel;
	}

	public void setDisponivel(boolean disponivel){
		this.disponivel = disponivel;
	}

	public int getModo() {
		return modo;
	}

	/**
	 * Normalmente altera de modo de ataque para defesa. <br/> Permite alterar apenas 1 vez por turno, nao podendo
	 * alterar o modo para esta carta novamente ate o proximo turno <br/>
	 * se a navegaçao chegou aqui é porque uma carta foi selecionada, e entao ele deve ter acesso a essa carta, a troca 
	 * de modo
	 * @throws AlteracaoDeModoNaoPermitidaParaEstaCartaException 
	 * @param modo
	 */
	public void setModo(int modo) throws AlteracaoDeModoNaoPermitidaParaEstaCartaException {
		// Only setPermitirAlterarModo can clear this flag, and removeCarta sets it back to true.
		// While it is false, no mode change reaches the slot.
		if (permitirAlterarModo) {
			this.modo = modo;
			alteraModoCartaPara(modo);
		} else{
			throw new AlteracaoDeModoNaoPermitidaParaEstaCartaException();
		}

	}

	public boolean isViradaParaBaixo() {
		return viradaParaBaixo;
	}

	/**
	 * Informa se este slot pode ter o seu modo alterado nesta rodada, permitindo ou nao a alteração.
	 * @param permitir
	 */
	public void setPermitirAlterarModo(boolean permitir) {
		permitirAlterarModo = permitir;
	}

	/**
	 * Returns the slot to its empty defaults. tipoSlotCarta and permitirAtaque are left as they
	 * were.
	 */
	public void removeCarta() {
		carta = null;
		modo = Carta.MODO_ATAQUE;
		permitirAlterarModo = true;
		viradaParaBaixo = false;
		disponivel = true;
		setIcon(new ImageIcon(getClass().getResource("/br/ufsc/inf/imagens/monstro.jpg")));
	}

	public void exibeCartaViradaParaBaixo() {
		// This needs a card in the slot. On an empty slot carta is null and the call fails.
		setIcon( carta.getImagemParaCampo(modo));
		viradaParaBaixo = false;
	}

	public void setPermitirAtaque(boolean permitirAtaque) {
		this.permitirAtaque = permitirAtaque;
	}

	public boolean isPermitirAtaque() {
		return permitirAtaque;
	}

}
