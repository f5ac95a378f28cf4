/*
 * Checks the game rules of Campo with no screen. A dynamic proxy replaces CampoBatalha and records
 * each call's method name, with the card code appended when the first argument is a Carta. An
 * overridden enviaLance collects the moves sent to the opponent. Each test gets a fresh field with
 * a local player and an opponent whose deck leaves out the local player's cards. It drives one
 * rule, then compares life points, recorded screen calls and sent moves.
 */
package br.ufsc.inf.jogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.ufsc.inf.interfaces.AtorJogador;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules of jogo.Campo, with the screen replaced by a recorder of the calls it gets.
 */
public class CampoTest {

	/**
	 * Screen calls in order, as "method" or "method:code"; tests clear it between steps so that
	 * only the next step's calls are checked.
	 */
	private final List<String> tela = new ArrayList<String>();
	/**
	 * Moves sent through the player actor, in order; tests read the first one with get(0).
	 */
	private final List<Lance> enviados = new ArrayList<Lance>();
	/**
	 * Returned by the proxy for getCartasCampoAdversario and solicitaEscolhaDeModo, so a test
	 * decides the opponent's monsters and the mode a player picks; modoEscolhido starts at 0.
	 */
	private final List<Carta> monstrosDoAdversario = new ArrayList<Carta>();
	private int modoEscolhido;
	private Campo campo;

	@Before
	public void montaCampo() {
		campo = new Campo(new AtorJogador("Ana") {
			@Override
			public void enviaLance(Lance lance) {
				enviados.add(lance);
			}
		});
		// The proxy answers true for boolean methods and null for the rest, which is why only the
		// two queried methods need results of their own.
		campo.campoBatalha = (CampoBatalha) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { CampoBatalha.class }, (proxy, metodo, argumentos) -> {
					String chamada = metodo.getName();
					// argumentos is null for calls with no parameters, so the null check must come
					// before indexing.
					if (argumentos != null && argumentos[0] instanceof Carta)
						chamada += ":" + ((Carta) argumentos[0]).getCodigo();
					tela.add(chamada);
					if (metodo.getName().equals("getCartasCampoAdversario"))
						return monstrosDoAdversario;
					if (metodo.getName().equals("solicitaEscolhaDeModo"))
						return modoEscolhido;
					return metodo.getReturnType() == boolean.class ? Boolean.TRUE : null;
				});
		Jogador local = campo.criaJogadorLocal("Ana");
		List<Integer> codigos = new ArrayList<Integer>();
		for (Carta carta : local.getBaralho())
			codigos.add(carta.getCodigo());
		// The opponent is given the local player's card codes as already chosen, so its deck is
		// drawn from the remaining cards.
		campo.criaJogadorAdversario("Bob", codigos);
	}

	@Test
	public void baralhoDe40CartasEAdversarioComAsOutras() {
		Set<Integer> locais = new HashSet<Integer>();
		for (Carta carta : campo.jogadorLocal.getBaralho())
			locais.add(carta.getCodigo());
		// A set counts distinct codes, so 40 means no card repeats in the local deck.
		assertEquals(40, locais.size());
		assertEquals(20, campo.getCartasDisponiveis().size());
		assertEquals(20, campo.jogadorAdversario.getBaralho().size());
		for (Carta carta : campo.jogadorAdversario.getBaralho())
			assertFalse(locais.contains(carta.getCodigo()));
		assertEquals(8000, campo.jogadorLocal.getPontosDeVida());
		assertEquals(8000, campo.jogadorAdversario.getPontosDeVida());
	}

	@Test
	public void ataqueContraCartaEmModoDeAtaque() {
		// The first card is the target and the second the attacker: 1800 beats 1500, so card 2
		// goes to the graveyard and its owner loses the 300 difference, 8000 - 300 = 7700.
		campo.processaAtaqueLocal(carta(2, 1500, 0), carta(1, 1800, 0), Carta.MODO_ATAQUE);
		assertEquals(List.of("enviaCartaParaCemiterio:2"), cemiterio());
		assertEquals(7700, campo.jogadorAdversario.getPontosDeVida());
		assertEquals(8000, campo.jogadorLocal.getPontosDeVida());
		assertTrue(enviados.get(0).isAtaqueACarta());

		tela.clear();
		// The attacker has 1200 against a target with 2000: only card 3, the attacker, dies, and
		// the local player loses 800, 8000 - 800 = 7200.
		campo.processaAtaqueLocal(carta(4, 2000, 0), carta(3, 1200, 0), Carta.MODO_ATAQUE);
		assertEquals(List.of("enviaCartaParaCemiterio:3"), cemiterio());
		assertEquals(7200, campo.jogadorLocal.getPontosDeVida());

		tela.clear();
		// Equal attacks of 1000: both cards die, target first, no life changes, and target card 5
		// is blocked for the round.
		campo.processaAtaqueLocal(carta(6, 1000, 0), carta(5, 1000, 0), Carta.MODO_ATAQUE);
		assertEquals(List.of("enviaCartaParaCemiterio:5", "enviaCartaParaCemiterio:6"), cemiterio());
		assertEquals(7200, campo.jogadorLocal.getPontosDeVida());
		assertEquals(7700, campo.jogadorAdversario.getPontosDeVida());
		assertTrue(tela.contains("bloqueiaCartaNestaRodada:5"));
	}

	@Test
	public void ataqueContraCartaEmModoDeDefesa() {
		// Against a defence-mode target only its defence counts. An attack of 1800 over a defence
		// of 1500 destroys card 2 but, unlike an attack-mode target, takes no life from its owner.
		campo.processaAtaqueLocal(carta(2, 0, 1500), carta(1, 1800, 0), Carta.MODO_DEFESA);
		assertEquals(List.of("enviaCartaParaCemiterio:2"), cemiterio());
		assertEquals(8000, campo.jogadorAdversario.getPontosDeVida());

		tela.clear();
		// An attack of 1500 against a defence of 2000 kills nothing, and the attacker's owner
		// loses the 500 difference, 8000 - 500 = 7500.
		campo.processaAtaqueLocal(carta(4, 0, 2000), carta(3, 1500, 0), Carta.MODO_DEFESA);
		assertEquals(List.of(), cemiterio());
		assertEquals(7500, campo.jogadorLocal.getPontosDeVida());

		tela.clear();
		// An attack equal to the defence kills no card and changes neither life.
		campo.processaAtaqueLocal(carta(6, 0, 1000), carta(5, 1000, 0), Carta.MODO_DEFESA);
		assertEquals(List.of(), cemiterio());
		assertEquals(7500, campo.jogadorLocal.getPontosDeVida());
		assertEquals(8000, campo.jogadorAdversario.getPontosDeVida());
	}

	@Test
	public void ataqueRecebidoMostraAComparacaoETiraPontosDoLocal() {
		Lance lance = new Lance();
		// A received attack in which card 1 with 2500 beats the local card 2 with 1000: the
		// comparison is shown, card 2 dies, and the local player drops by 1500 to 6500.
		lance.configuraAtaque(carta(1, 2500, 0), carta(2, 1000, 0), Carta.MODO_ATAQUE);
		campo.receberJogada(lance);
		assertTrue(tela.contains("exibeTelaDeComparacaoDeCartas:2"));
		assertEquals(List.of("enviaCartaParaCemiterio:2"), cemiterio());
		assertEquals(6500, campo.jogadorLocal.getPontosDeVida());
		assertEquals(8000, campo.jogadorAdversario.getPontosDeVida());
	}

	@Test
	public void ataqueDiretoTiraOAtaqueInteiroDosDoisLados() {
		// A direct attack takes the whole 2100 from the opponent, 8000 - 2100 = 5900, and sends a
		// move marked as an attack on the field.
		campo.processaAtaqueAoCampo(carta(1, 2100, 0));
		assertEquals(5900, campo.jogadorAdversario.getPontosDeVida());
		Lance lance = enviados.get(0);
		assertTrue(lance.isAtaqueAoCampo());

		// Feeding the same move back in plays the other side: the local player loses the same
		// 2100, and with 5900 left nobody is notified of an end.
		campo.receberJogada(lance);
		assertEquals(5900, campo.jogadorLocal.getPontosDeVida());
		assertFalse(tela.contains("notificaVencedor") || tela.contains("notificaPerdedor"));
	}

	@Test
	public void vidaAZeroDaVitoriaDeUmLadoEDerrotaDoOutro() {
		// An attack of 8000 takes the opponent from 8000 to 0, a win for the local side; receiving
		// that move takes the local player to 0, a loss.
		campo.processaAtaqueAoCampo(carta(1, 8000, 0));
		assertTrue(tela.contains("notificaVencedor"));

		campo.receberJogada(enviados.get(0));
		assertTrue(tela.contains("notificaPerdedor"));
	}

	@Test
	public void compraSoEnquantoSobramCincoCartasNoBaralho() {
		// A 12-card deck: drawing 7 leaves 5. The next draw is refused and the deck stays at 5,
		// which counts as a loss, notified locally and sent as an end-of-game move.
		List<Carta> baralho = new ArrayList<Carta>(campo.jogadorLocal.getBaralho().subList(0, 12));
		campo.jogadorLocal.definirBaralho(baralho);

		campo.comprarCartas(7);
		assertEquals(7, tela.stream().filter(chamada -> chamada.startsWith("adicionaCartaMaoJogador")).count());
		assertEquals(5, campo.getCartasRestantesDoJogador());
		assertFalse(tela.contains("notificaPerdedor"));

		campo.comprarCartas(1);
		assertEquals(5, campo.getCartasRestantesDoJogador());
		assertTrue(tela.contains("notificaPerdedor"));
		assertTrue(enviados.get(0).isFimDoJogo());
	}

	@Test
	public void invocacaoCanceladaNaoMudaNadaEFeitaVaiAoCampo() {
		// With modoEscolhido still 0, the invocation stops after asking for the mode: nothing
		// reaches the field and no move is sent.
		campo.invocar(carta(1, 1000, 1000), false);
		assertEquals(List.of("solicitaEscolhaDeModo"), tela);
		assertEquals(List.of(), enviados);

		modoEscolhido = Carta.MODO_DEFESA;
		// Once a mode is chosen, the card is placed, removed from the hand, further invocations
		// are blocked and phase two starts, in that order. The move carries the mode and the
		// face-down flag passed as true.
		campo.invocar(carta(1, 1000, 1000), true);
		assertEquals(List.of("solicitaEscolhaDeModo", "solicitaEscolhaDeModo", "adicionaCartaMonstroJogador:1",
				"removeCartaDaMaoDoJogador:1", "bloqueiaInvocacoes", "iniciaFaseDois"), tela);
		assertTrue(enviados.get(0).isInvocacao());
		assertEquals(Carta.MODO_DEFESA, enviados.get(0).getModoCarta());
		assertTrue(enviados.get(0).isViradaParaBaixo());
	}

	@Test
	public void terminoDaRodadaDoAdversarioLiberaOCampo() {
		// Ending the turn disables the local field and sends a round-end move; receiving one
		// re-enables the field and starts the round at phase one.
		campo.trocaVez();
		assertFalse(campo.isCampoHabilitado());
		assertTrue(enviados.get(0).isTerminoRodada());

		campo.receberJogada(enviados.get(0));
		assertTrue(campo.isCampoHabilitado());
		assertEquals(List.of("informaVez", "iniciaRodada", "iniciaFaseUm"), tela);
	}

	@Test
	public void adversarioSemMonstrosNoCampo() {
		// The answer comes from the list the proxy returns, which is empty until a card is added.
		assertFalse(campo.adversarioPossuiCartasMonstroEmCampo());
		monstrosDoAdversario.add(carta(1, 1000, 1000));
		assertTrue(campo.adversarioPossuiCartasMonstroEmCampo());
	}

	/**
	 * Keeps only the graveyard calls, in recorded order, so they can be compared without the other
	 * screen calls.
	 */
	private List<String> cemiterio() {
		List<String> chamadas = new ArrayList<String>();
		for (String chamada : tela)
			if (chamada.startsWith("enviaCartaParaCemiterio"))
				chamadas.add(chamada);
		return chamadas;
	}

	/**
	 * Sets only code, points and the monster type; the proxy reads nothing but the code.
	 */
	private static Carta carta(int codigo, int ataque, int defesa) {
		Carta carta = new Carta();
		carta.setCodigo(codigo);
		carta.setAtaque(ataque);
		carta.setDefesa(defesa);
		carta.setTipoCarta(Carta.CARTA_MONSTRO);
		return carta;
	}
}
