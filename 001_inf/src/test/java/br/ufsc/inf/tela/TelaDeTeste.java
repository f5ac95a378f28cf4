package br.ufsc.inf.tela;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Finds the components of a screen and acts on them the way the mouse does.
 */
class TelaDeTeste {

	static <T> List<T> procura(Container container, Class<T> tipo) {
		List<T> encontrados = new ArrayList<T>();
		for (Component componente : container.getComponents()) {
			if (tipo.isInstance(componente))
				encontrados.add(tipo.cast(componente));
			if (componente instanceof Container)
				encontrados.addAll(procura((Container) componente, tipo));
		}
		return encontrados;
	}

	static JLabel rotulo(Container container, String texto) {
		for (JLabel rotulo : procura(container, JLabel.class))
			if (texto.equals(rotulo.getText()))
				return rotulo;
		throw new AssertionError("Nenhum rótulo \"" + texto + "\"");
	}

	static AbstractButton botao(Container container, String texto) {
		for (AbstractButton botao : procura(container, AbstractButton.class))
			if (texto.equals(botao.getText()))
				return botao;
		throw new AssertionError("Nenhum botão \"" + texto + "\"");
	}

	/**
	 * Posts a press, release and click of the mouse on the component to the event thread.
	 */
	static void clica(final Component componente) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (int tipo : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
					componente.dispatchEvent(new MouseEvent(componente, tipo, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	static void aperta(final AbstractButton botao) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				botao.doClick();
			}
		});
	}

	/**
	 * Waits for the condition, then for the event thread, so that what it has built is seen whole
	 * from here.
	 */
	static void espera(Callable<Boolean> condicao, String descricao) throws Exception {
		long limite = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < limite) {
			if (condicao.call()) {
				SwingUtilities.invokeAndWait(() -> {
				});
				return;
			}
			Thread.sleep(50);
		}
		fail("Não aconteceu: " + descricao);
	}
}
