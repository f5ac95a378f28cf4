/*
 * Opens the battle-field screen with no match running. It is opened once through its main method
 * as a preview, to check that every label image loaded, and once directly, with the monster and
 * spell rows filled, to check that an invocation is refused with a message. Dialogos answers and
 * records the option dialogs.
 */
package br.ufsc.inf.tela;

import static br.ufsc.inf.tela.TelaDeTeste.aperta;
import static br.ufsc.inf.tela.TelaDeTeste.botao;
import static br.ufsc.inf.tela.TelaDeTeste.espera;
import static br.ufsc.inf.tela.TelaDeTeste.procura;
import static org.junit.Assert.assertEquals;

import br.ufsc.inf.jogo.Carta;

import java.awt.Frame;
import java.awt.MediaTracker;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.Test;

public class InterfaceGraficaCampoBatalhaTest {

	@Test
	public void previaAbreOCampoVazioComTodasAsImagens() throws Exception {
		InterfaceGraficaCampoBatalha.main(new String[0]);
		Frame[] previa = new Frame[1];
		// main shows the window asynchronously, so the frames are polled until an instance is
		// showing; the one-element array lets the lambda hand it out.
		espera(() -> {
			for (Frame janela : Frame.getFrames())
				if (janela instanceof InterfaceGraficaCampoBatalha && janela.isShowing())
					previa[0] = janela;
			return previa[0] != null;
		}, "prévia do campo");

		List<JLabel> rotulos = procura(previa[0], JLabel.class);
		int imagens = 0;
		for (JLabel rotulo : rotulos)
			if (rotulo.getIcon() != null) {
				// COMPLETE means the image was found and decoded; any other status fails the test.
				assertEquals(MediaTracker.COMPLETE, ((ImageIcon) rotulo.getIcon()).getImageLoadStatus());
				imagens++;
			}
		// Five monster and five spell slots a side, the two graveyards and the two decks.
		assertEquals(24, imagens);
		previa[0].dispose();
	}

	/** A full monster row, and a full row of face-down spells. */
	@Test
	public void campoCheioRecusaInvocacao() throws Exception {
		Dialogos dialogos = Dialogos.instala();
		try {
			InterfaceGraficaCampoBatalha tela = new InterfaceGraficaCampoBatalha();
			for (int codigo = 1; codigo <= 5; codigo++) {
				Carta carta = new Carta();
				carta.setCodigo(codigo);
				carta.setImagem(new ImageIcon(getClass().getResource("/br/ufsc/inf/imagens/carta.jpg")));
				tela.adicionaCartaMonstroJogador(carta, Carta.MODO_ATAQUE, false);
				tela.adicionaCartaMagia(carta, true);
			}
			// A sixth spell finds no free slot and is left out.
			tela.adicionaCartaMagia(new Carta(), true);
			AbstractButton invocar = botao(tela, "Invocar");
			// The button is enabled directly so that pressing it reaches the full-field check.
			invocar.setEnabled(true);
			aperta(invocar);
			// Waits until the event thread is idle and the dialog has been answered before its
			// message is looked for.
			dialogos.aguardaTela();
			dialogos.espera("Campo está cheio");
			tela.dispose();
		} finally {
			dialogos.remove();
		}
	}
}
