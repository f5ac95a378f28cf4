package br.ufsc.inf.tela;

import static br.ufsc.inf.tela.TelaDeTeste.clica;
import static br.ufsc.inf.tela.TelaDeTeste.espera;
import static br.ufsc.inf.tela.TelaDeTeste.rotulo;

import java.awt.Frame;
import java.awt.Window;

/**
 * Run by InterfaceGraficaYuGiOhTest in a JVM of its own: opens the start screen and clicks "Sair do
 * jogo". It ends with status 2 if the program is still running twenty seconds later, or the screen
 * is not found.
 */
public class SairDoJogo {

	public static void main(String[] args) throws Exception {
		try {
			InterfaceGraficaYuGiOh.main(args);
			espera(() -> Frame.getFrames().length == 1 && Frame.getFrames()[0].isShowing(), "tela inicial");
			clica(rotulo((Window) Frame.getFrames()[0], "Sair do jogo"));
			Thread.sleep(20000);
		} catch (Throwable erro) {
			erro.printStackTrace();
		}
		System.exit(2);
	}
}
