/*
 * Mouse listener for card slots. When a slot is pressed, it asks the shared CampoBatalha to show
 * that slot's options, unless the card is face down and the adapter was built without permission
 * to reveal such cards.
 */
package br.ufsc.inf.tela;

import br.ufsc.inf.interfaces.SlotCarta;
import br.ufsc.inf.jogo.CampoBatalha;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClicarCartaMouseAdapter extends MouseAdapter {
	
	private CampoBatalha campoBatalha;
	private boolean permitirVisualizarCartaViradaParaBaixo;
	
	public ClicarCartaMouseAdapter(CampoBatalha campoBatalha, boolean permitirVisualizarCartaViradaParaBaixo) {
		this.campoBatalha = campoBatalha;
		this.permitirVisualizarCartaViradaParaBaixo = permitirVisualizarCartaViradaParaBaixo; 
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		// The cast assumes the listener is only added to components that implement SlotCarta; on
		// any other component it throws ClassCastException.
		SlotCarta slotCarta = (SlotCarta) e.getComponent();
		if (slotCarta.isViradaParaBaixo() && !permitirVisualizarCartaViradaParaBaixo) {
			return;
		}
		
		campoBatalha.exibeOpcoesParaCartaNoCampo(slotCarta);
	}
}
