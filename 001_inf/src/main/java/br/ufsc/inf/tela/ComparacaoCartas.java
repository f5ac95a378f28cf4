/*
 * Shows the two cards of an attack side by side in a dialog, each as its hand image over a caption
 * with its attack and defence points; the OK button or the window's close box disposes of it.
 */
package br.ufsc.inf.tela;

import br.ufsc.inf.jogo.Carta;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Exibe lado a lado as duas cartas envolvidas em um ataque, com seus pontos de ataque e defesa.
 */
@SuppressWarnings("serial")
public class ComparacaoCartas extends JDialog {

	public ComparacaoCartas(Carta cartaAtacante, Carta cartaAtacada) {
		setTitle("Comparação de cartas");

		// One row and two columns with a 20-pixel gap; the attacker is added first, so it sits on
		// the left and the attacked card on the right.
		JPanel cartas = new JPanel(new GridLayout(1, 2, 20, 0));
		cartas.add(criaPainelCarta(cartaAtacante));
		cartas.add(criaPainelCarta(cartaAtacada));
		add(cartas, BorderLayout.CENTER);

		JButton fechar = new JButton("OK");
		fechar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});
		add(fechar, BorderLayout.SOUTH);

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setAlwaysOnTop(true);
		// pack sizes the dialog to the two panels before setLocationRelativeTo(null) centres it,
		// so the centring uses the final size.
		pack();
		setLocationRelativeTo(null);
	}

	private JPanel criaPainelCarta(Carta carta) {
		JPanel painel = new JPanel(new BorderLayout());
		painel.add(new JLabel(carta.getImagemParaMaoDoJogador()), BorderLayout.CENTER);
		painel.add(new JLabel("Ataque: " + carta.getAtaque() + "   Defesa: " + carta.getDefesa(), SwingConstants.CENTER), BorderLayout.SOUTH);
		return painel;
	}
}
