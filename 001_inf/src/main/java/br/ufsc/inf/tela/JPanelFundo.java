package br.ufsc.inf.tela;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Painel de fundo das telas: desenha a imagem do classpath sobre toda a sua area.
 */
@SuppressWarnings("serial")
public class JPanelFundo extends JPanel {

	private Image imagem;

	public JPanelFundo(String caminho) {
		imagem = new ImageIcon(getClass().getResource(caminho)).getImage();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(imagem, 0, 0, getWidth(), getHeight(), this);
	}
}
