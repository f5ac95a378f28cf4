package br.ufsc.inf.netGames;

import static org.junit.Assert.assertTrue;

import br.ufsc.inf.interfaces.AtorJogador;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.servidor.Servidor;
import br.ufsc.inf.tela.InterfaceGraficaYuGiOh;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;

/**
 * This part's own copy of AtorNetGames, which comes first on its class path.
 */
public class AtorNetGamesTest {

	private boolean desconexaoTratada;

	/** Ending the session with no match running still closes the connection. */
	@Test
	public void encerrarPartidaSemPartidaDesconecta() throws Exception {
		ServerSocket servidor = new ServerSocket(0);
		Thread relay = new Thread(() -> {
			try {
				new Servidor().escuta(servidor);
			} catch (IOException e) {
				// closed at the end of the test
			}
		});
		relay.setDaemon(true);
		relay.start();
		InterfaceGraficaYuGiOh telaConexao = new InterfaceGraficaYuGiOh() {
			@Override
			public void trataDesconexao() {
				desconexaoTratada = true;
			}
		};
		AtorNetGames atorNetGames = new AtorNetGames(new AtorJogador("Ana"), telaConexao);
		String endereco = "localhost:" + servidor.getLocalPort();
		atorNetGames.conectar("Ana", endereco);

		atorNetGames.encerrarPartida();
		assertTrue(desconexaoTratada);
		atorNetGames.conectar("Ana", endereco);
		Proxy.getInstance().desconectar();
		servidor.close();
	}
}
