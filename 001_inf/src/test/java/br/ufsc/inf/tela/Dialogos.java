package br.ufsc.inf.tela;

import static org.junit.Assert.fail;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Answers the JOptionPane dialogs that the screens open, as a player would, and keeps their
 * messages: an input dialog takes the next queued answer (cancelled when there is none), a message
 * dialog is confirmed.
 */
class Dialogos implements AWTEventListener {

	private final List<String> mensagens = new CopyOnWriteArrayList<String>();
	private final Queue<String> respostas = new ConcurrentLinkedQueue<String>();

	static Dialogos instala() {
		Dialogos dialogos = new Dialogos();
		Toolkit.getDefaultToolkit().addAWTEventListener(dialogos, AWTEvent.WINDOW_EVENT_MASK);
		return dialogos;
	}

	void remove() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
	}

	void responde(String... respostas) {
		this.respostas.addAll(Arrays.asList(respostas));
	}

	@Override
	public void eventDispatched(AWTEvent evento) {
		if (evento.getID() != WindowEvent.WINDOW_OPENED)
			return;
		final JOptionPane painel = painel((Window) evento.getSource());
		if (painel == null)
			return;
		mensagens.add(String.valueOf(painel.getMessage()));
		// Answered a moment later, as a person would: a modal dialog shown from another thread
		// and hidden at once can leave that thread waiting for good.
		Timer resposta = new Timer(300, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (painel.getWantsInput()) {
					String resposta = respostas.poll();
					if (resposta == null) {
						painel.setValue(JOptionPane.CANCEL_OPTION);
						return;
					}
					painel.setInputValue(resposta);
				}
				painel.setValue(JOptionPane.OK_OPTION);
			}
		});
		resposta.setRepeats(false);
		resposta.start();
	}

	/**
	 * Waits for a dialog whose message starts with this text, and takes it off the list.
	 */
	void espera(String mensagem) {
		long limite = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < limite) {
			for (String vista : mensagens)
				if (vista.startsWith(mensagem) && mensagens.remove(vista))
					return;
			pausa();
		}
		fail("Nenhum diálogo com \"" + mensagem + "\"; vistos: " + mensagens);
	}

	/**
	 * Waits until the event thread has handled what was posted to it, with every option dialog
	 * that this opened answered.
	 */
	void aguardaTela() throws Exception {
		long limite = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < limite) {
			pausa();
			if (!haDialogoAberto()) {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
					}
				});
				if (!haDialogoAberto())
					return;
			}
		}
		fail("A tela não terminou de responder; diálogos vistos: " + mensagens);
	}

	void limpa() {
		mensagens.clear();
	}

	List<String> mensagens() {
		return new ArrayList<String>(mensagens);
	}

	private boolean haDialogoAberto() {
		for (Window janela : Window.getWindows())
			if (janela.isShowing() && painel(janela) != null)
				return true;
		return false;
	}

	private static JOptionPane painel(Window janela) {
		if (!(janela instanceof JDialog))
			return null;
		List<JOptionPane> paineis = TelaDeTeste.procura(((JDialog) janela).getContentPane(), JOptionPane.class);
		return paineis.isEmpty() ? null : paineis.get(0);
	}

	private static void pausa() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
