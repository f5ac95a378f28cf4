/*
 * Checks AtorNetGames in two ways: that receberJogada hands each kind of received object to the
 * player actor or to the connection screen, and that ending a session with no match still reports
 * a disconnection. The actor and the screen are anonymous subclasses that only record what reaches
 * them. The second test runs a real relay server on a free local port in a background thread.
 */
package br.ufsc.inf.netGames;

import static org.junit.Assert.assertEquals;

import br.ufsc.inf.interfaces.AtorJogador;
import br.ufsc.inf.jogo.Carta;
import br.ufsc.inf.jogo.Lance;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.servidor.Servidor;
import br.ufsc.inf.tela.InterfaceGraficaYuGiOh;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AtorNetGamesTest {

	/**
	 * What the overridden callbacks received, in arrival order.
	 */
	private final List<String> recebidos = new ArrayList<String>();

	@Test
	public void receberJogadaDespachaPeloTipo() {
		AtorJogador atorJogador = new AtorJogador("Ana") {
			@Override
			public void receberJogada(Lance jogada) {
				recebidos.add("lance");
			}

			@Override
			public void defineJogadorComoJogadorDois() {
				recebidos.add("jogador dois");
			}

			@Override
			public void notificarInicioDoCampo() {
				recebidos.add("inicio do campo");
			}

			@Override
			public void configurarOutroJogador(String nome, List<Integer> cartasJaEscolhidas) {
				recebidos.add("adversario " + nome + " " + cartasJaEscolhidas);
			}
		};
		InterfaceGraficaYuGiOh telaConexao = new InterfaceGraficaYuGiOh() {
			@Override
			public void informarNomeAdversario(String nome) {
				recebidos.add("nome " + nome);
			}
		};
		AtorNetGames atorNetGames = new AtorNetGames(atorJogador, telaConexao);

		atorNetGames.receberJogada(new Lance());
		// PosicaoJogador(2) makes this the second player.
		atorNetGames.receberJogada(new PosicaoJogador(2));
		InformacoesPartida aviso = new InformacoesPartida();
		aviso.setTipoInformacao(InformacoesPartida.NOTIFICACAO_INICIO_CAMPO);
		// A start-of-field notice only notifies. A notice with a name and chosen cards first shows
		// the name, then configures the opponent with those cards.
		atorNetGames.receberJogada(aviso);
		InformacoesPartida adversario = new InformacoesPartida();
		adversario.nomeJogador = "Bob";
		adversario.setCartasJaEscolhidas(List.of(3, 7));
		atorNetGames.receberJogada(adversario);
		// A plain Carta is none of the dispatched kinds, so it adds nothing to the list.
		atorNetGames.receberJogada(new Carta());

		assertEquals(List.of("lance", "jogador dois", "inicio do campo", "nome Bob", "adversario Bob [3, 7]"), recebidos);
	}

	/** Ending the session with no match running still closes the connection. */
	@Test
	public void encerrarPartidaSemPartidaDesconecta() throws Exception {
		// Port 0 lets the system pick a free port, which is read back for the address.
		ServerSocket servidor = new ServerSocket(0);
		Thread relay = new Thread(() -> {
			try {
				new Servidor().escuta(servidor);
			} catch (IOException e) {
				// closed at the end of the test
			}
		});
		// As a daemon, the server thread cannot keep the JVM alive if its loop never returns.
		relay.setDaemon(true);
		relay.start();
		InterfaceGraficaYuGiOh telaConexao = new InterfaceGraficaYuGiOh() {
			@Override
			public void trataDesconexao() {
				recebidos.add("desconexao");
			}
		};
		AtorNetGames atorNetGames = new AtorNetGames(new AtorJogador("Ana"), telaConexao);
		String endereco = "localhost:" + servidor.getLocalPort();
		atorNetGames.conectar("Ana", endereco);

		atorNetGames.encerrarPartida();
		assertEquals(List.of("desconexao"), recebidos);
		// Connecting again after encerrarPartida must not throw. The shared Proxy instance is then
		// disconnected and the server socket closed, so nothing outlives the test.
		atorNetGames.conectar("Ana", endereco);
		Proxy.getInstance().desconectar();
		servidor.close();
	}
}
