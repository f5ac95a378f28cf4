/*
 * Drives a complete networked match through the real screens and checks what each player sees. A
 * relay server runs on a free local port. Two Programa instances each load the game in a separate
 * class loader and start it through its main method. One Dialogos instance answers and records the
 * option dialogs of both programs. Steps passo01 to passo12 run in name order, each relying on the
 * connections, hands, fields and lives the earlier steps left, so none can run alone. Helpers find
 * windows by class name and loader and read the state from labels, text fields and panel colours.
 */
package br.ufsc.inf.tela;

import static br.ufsc.inf.tela.TelaDeTeste.aperta;
import static br.ufsc.inf.tela.TelaDeTeste.botao;
import static br.ufsc.inf.tela.TelaDeTeste.clica;
import static br.ufsc.inf.tela.TelaDeTeste.espera;
import static br.ufsc.inf.tela.TelaDeTeste.procura;
import static br.ufsc.inf.tela.TelaDeTeste.rotulo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.servidor.Servidor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Two instances of the game, each in a class loader of its own as in a program of its own, play a
 * match through the relay server: Ana connects first, Bob second and starts the battle first. The
 * steps run in order, each on the state the one before left.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PartidaEmRedeTest {

	/**
	 * Both programs open their dialogs in this one JVM, so one listener serves both. espera
	 * removes a matched message, so repeated texts are matched one at a time.
	 */
	private static Dialogos dialogos;
	private static ServerSocket servidor;
	private static String endereco;
	private static Programa ana;
	private static Programa bob;
	/**
	 * Attack and defence of each card, by code, from the card file.
	 */
	private static Map<Integer, int[]> valores = new HashMap<Integer, int[]>();
	/**
	 * Code of the monster Bob invokes in passo06, used for his direct attack and the card
	 * comparison.
	 */
	private static int codigoDoMonstroDeBob;

	@BeforeClass
	public static void iniciaServidorEJogos() throws Exception {
		dialogos = Dialogos.instala();
		// Fields 0, 2 and 3 of each semicolon-separated line give the code, attack and defence; a
		// shorter line throws here and fails the whole class.
		BufferedReader leitor = new BufferedReader(new InputStreamReader(
				PartidaEmRedeTest.class.getResourceAsStream("/br/ufsc/inf/configuracoes/cartas")));
		for (String linha; (linha = leitor.readLine()) != null;) {
			String[] dados = linha.split(";");
			valores.put(Integer.valueOf(dados[0]), new int[] { Integer.parseInt(dados[2]), Integer.parseInt(dados[3]) });
		}
		// Port 0 takes any free port, and the resulting address is what the players type in.
		servidor = new ServerSocket(0);
		endereco = "localhost:" + servidor.getLocalPort();
		Thread relay = new Thread(() -> {
			try {
				new Servidor().escuta(servidor);
			} catch (IOException e) {
				// closed at the end of the class
			}
		});
		relay.setDaemon(true);
		relay.start();
		// Ana's program starts before Bob's; both open on the start screen with no connection.
		ana = new Programa();
		bob = new Programa();
	}

	@AfterClass
	public static void encerra() throws IOException {
		// The listener is global to the toolkit, so it is removed before the windows of both
		// programs are disposed.
		dialogos.remove();
		servidor.close();
		for (Window janela : Window.getWindows())
			janela.dispose();
	}

	@Test
	public void passo01_telaInicial() throws Exception {
		JFrame inicio = ana.janela(InterfaceGraficaYuGiOh.class);
		// The start window must fill the screen's usable area.
		espera(() -> inicio.getBounds().equals(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds()), "tela cheia");
		// The background panel is matched by class name because Ana's JPanelFundo comes from her
		// own loader and is a different class from the one this test sees.
		assertTrue(procura(inicio, JPanel.class).stream().anyMatch(
				painel -> painel.getClass().getName().equals(JPanelFundo.class.getName())
						&& painel.getSize().equals(inicio.getContentPane().getSize())));
		JLabel conectar = rotulo(inicio, "Conectar a um servidor");
		assertTrue(conectar.isEnabled());
		assertFalse(rotulo(inicio, "Iniciar a batalha").isEnabled());
		rotulo(inicio, "Sair do jogo");

		// Events are dispatched on the event thread: entering underlines the text through HTML,
		// and leaving restores it.
		SwingUtilities.invokeAndWait(() -> conectar.dispatchEvent(new MouseEvent(conectar, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
		assertEquals("<html><u>Conectar a um servidor</u></html>", conectar.getText());
		SwingUtilities.invokeAndWait(() -> conectar.dispatchEvent(new MouseEvent(conectar, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false)));
		assertEquals("Conectar a um servidor", conectar.getText());
	}

	/** Connecting, and "Iniciar a batalha" with no opponent, before connecting too. */
	@Test
	public void passo02_conexao() throws Exception {
		JFrame inicio = ana.janela(InterfaceGraficaYuGiOh.class);
		JLabel conectar = rotulo(inicio, "Conectar a um servidor");
		// Before connecting, starting a battle is refused with the no-opponent message.
		clica(rotulo(inicio, "Iniciar a batalha"));
		dialogos.aguardaTela();
		dialogos.espera("Não há outro jogador conectado");

		// Only a name is queued, so the server prompt finds no answer and is cancelled; both
		// prompts are still recorded.
		dialogos.responde("Ana");
		clica(conectar);
		dialogos.aguardaTela();
		dialogos.espera("Nome");
		dialogos.espera("Informe o servidor");

		// Opening and closing a socket yields a port where nothing is expected to listen, so the
		// attempt to connect fails.
		ServerSocket fechado = new ServerSocket(0);
		int porta = fechado.getLocalPort();
		fechado.close();
		dialogos.responde("Ana", "localhost:" + porta);
		clica(conectar);
		dialogos.aguardaTela();
		// Asked again: the cancelled attempt left the screen disconnected.
		dialogos.espera("Nome");
		dialogos.espera("Não foi possível conectar ao servidor localhost:" + porta);

		// A working address connects Ana. The server prompt stays in the list unmatched, and later
		// waits look for other texts.
		dialogos.responde("Ana", endereco);
		clica(conectar);
		dialogos.aguardaTela();
		dialogos.espera("Nome");

		// Once Ana is connected, a second connect is refused, and the battle still cannot start
		// with no second player.
		clica(conectar);
		dialogos.aguardaTela();
		dialogos.espera("Você já está conectado a um servidor");

		clica(rotulo(inicio, "Iniciar a batalha"));
		dialogos.aguardaTela();
		dialogos.espera("Não há outro jogador conectado");
	}

	@Test
	public void passo03_montagemDaPartida() throws Exception {
		// Bob's connection pairs the two players, and each program shows the other's name.
		dialogos.responde("Bob", endereco);
		clica(rotulo(bob.janela(InterfaceGraficaYuGiOh.class), "Conectar a um servidor"));
		dialogos.aguardaTela();
		dialogos.espera("Seu adversário será Bob");
		dialogos.espera("Seu adversário será Ana");
		for (Programa programa : new Programa[] { ana, bob }) {
			JFrame inicio = programa.janela(InterfaceGraficaYuGiOh.class);
			// After pairing, each start screen enables the battle and disables connecting; the
			// change arrives over the network, so it is polled.
			espera(() -> rotulo(inicio, "Iniciar a batalha").isEnabled() && !rotulo(inicio, "Conectar a um servidor").isEnabled(), "Iniciar habilitado");
		}
		// The opponent's deck is built after the name message, so it is polled before any battle
		// starts.
		esperaAdversarios();
	}

	/** The first to start is player 1, whatever the order of connection. */
	@Test
	public void passo04_inicioDaBatalha() throws Exception {
		iniciaBatalha();
		// The waiting dialog closes once both players have started.
		espera(() -> !aguardandoVisivel(), "fim da espera");

		// Each field shows its own name and life on the left and the opponent's on the right, all
		// at 8000, with five cards in each hand.
		assertCampo(bob.janela(InterfaceGraficaCampoBatalha.class), "Bob", "8000", "Ana", "8000");
		assertCampo(ana.janela(InterfaceGraficaCampoBatalha.class), "Ana", "8000", "Bob", "8000");
		assertEquals(5, mao(bob.janela(InterfaceGraficaCampoBatalha.class)).size());
		assertEquals(5, mao(ana.janela(InterfaceGraficaCampoBatalha.class)).size());
	}

	@Test
	public void passo05_selecaoDeCarta() throws Exception {
		JFrame campo = bob.janela(InterfaceGraficaCampoBatalha.class);
		clica(mao(campo).get(0));
		dialogos.aguardaTela();
		// The enlarged preview is the label whose icon is 237 pixels wide; its icon is kept to
		// check later that it is restored.
		JLabel detalhe = procura(campo, JLabel.class).stream()
				.filter(rotulo -> rotulo.getIcon() != null && rotulo.getIcon().getIconWidth() == 237).findFirst().get();
		Icon carta = detalhe.getIcon();

		// Face down shows the card back, checked by comparing one pixel at (10, 10) with the back
		// image; face up puts the very same icon object back.
		aperta(botao(campo, "Virada para baixo"));
		dialogos.aguardaTela();
		BufferedImage viradaParaBaixo = ImageIO.read(getClass().getResource("/br/ufsc/inf/imagens/cartaBaixo.jpg"));
		assertEquals(viradaParaBaixo.getRGB(10, 10), ((BufferedImage) ((ImageIcon) detalhe.getIcon()).getImage()).getRGB(10, 10));

		aperta(botao(campo, "Virada para cima"));
		dialogos.aguardaTela();
		assertSame(carta, detalhe.getIcon());
	}

	@Test
	public void passo06_invocacao() throws Exception {
		JFrame campoAna = ana.janela(InterfaceGraficaCampoBatalha.class);
		JFrame campoBob = bob.janela(InterfaceGraficaCampoBatalha.class);
		// Ana is player 2, so her invocation on Bob's turn is refused.
		clica(mao(campoAna).get(0));
		aperta(botao(campoAna, "Invocar"));
		dialogos.aguardaTela();
		dialogos.espera("Aguarde sua vez");

		// Bob takes the hand card with the highest attack in the card file; its code is kept for
		// later steps.
		JLabel escolhida = mao(campoBob).stream().max(Comparator.comparing(carta -> valores.get(codigo(carta))[0])).get();
		codigoDoMonstroDeBob = codigo(escolhida);
		clica(escolhida);
		aperta(botao(campoBob, "Invocar"));
		dialogos.aguardaTela();
		// No answer is queued, so the mode prompt is cancelled and the card stays in the hand,
		// which still holds five.
		dialogos.espera("Digite 1 para modo de ataque ou 2 para modo de defesa");
		assertEquals(5, mao(campoBob).size());

		// 3 is no mode, so "Dado invalido" appears and the prompt repeats. The 1 then picks attack
		// mode, and the card leaves the hand and shows on both fields.
		dialogos.responde("3", "1");
		aperta(botao(campoBob, "Invocar"));
		dialogos.aguardaTela();
		dialogos.espera("Dado invalido");
		assertEquals(4, mao(campoBob).size());
		assertEquals(1, monstros(campoBob, true).size());
		espera(() -> monstros(campoAna, false).size() == 1, "monstro de Bob no campo de Ana");
		assertEquals(null, ((ImageIcon) monstros(campoAna, false).get(0).getIcon()).getDescription());

		clica(mao(campoBob).get(0));
		aperta(botao(campoBob, "Invocar"));
		dialogos.aguardaTela();
		// A second invocation in the same round is refused.
		dialogos.espera("Só é permitido invocar uma carta por rodada");
	}

	/** The first-round refusal of an attack, and the change of mode. */
	@Test
	public void passo07_primeiraRodadaEAlteracaoDeModo() throws Exception {
		JFrame campoBob = bob.janela(InterfaceGraficaCampoBatalha.class);
		// Attacking in the first round is refused. A mode change then lays the card sideways as a
		// 146 by 90 slot on both fields.
		clica(monstros(campoBob, true).get(0));
		aperta(botao(campoBob, "Atacar"));
		dialogos.aguardaTela();
		dialogos.espera("Não é permitido atacar na primeira rodada");

		aperta(botao(campoBob, "Alterar Modo"));
		dialogos.aguardaTela();
		assertEquals(new Dimension(146, 90), monstros(campoBob, true).get(0).getPreferredSize());
		espera(() -> monstros(ana.janela(InterfaceGraficaCampoBatalha.class), false).get(0).getPreferredSize().equals(new Dimension(146, 90)), "modo de defesa no campo de Ana");

		// A second mode change in the same round is refused.
		aperta(botao(campoBob, "Alterar Modo"));
		dialogos.aguardaTela();
		dialogos.espera("Nenhuma alteração será permitida para esta carta nessa rodada");
	}

	/** Bob passes, then Ana passes without playing. */
	@Test
	public void passo08_passagemDeVez() throws Exception {
		JFrame campoAna = ana.janela(InterfaceGraficaCampoBatalha.class);
		JFrame campoBob = bob.janela(InterfaceGraficaCampoBatalha.class);
		// Passing the turn tells Ana it is her turn. Her invocation panel turns red with a
		// transparent offensive panel, while Bob's offensive panel is blue and his invocation
		// panel transparent.
		aperta(botao(campoBob, "Passar vez"));
		dialogos.aguardaTela();
		dialogos.espera("Agora é sua vez");
		espera(() -> fase(campoAna, "Fase de invocação").equals(Color.RED) && fase(campoAna, "Fase de ofensiva").getAlpha() == 0, "fase um de Ana");
		assertEquals(Color.BLUE, fase(campoBob, "Fase de ofensiva"));
		assertEquals(0, fase(campoBob, "Fase de invocação").getAlpha());
		assertEquals(5, mao(campoAna).size());

		aperta(botao(campoAna, "Passar vez"));
		dialogos.aguardaTela();
		dialogos.espera("Agora é sua vez");
		// Bob's hand, left at four by his invocation, is back at five when his turn returns.
		espera(() -> mao(campoBob).size() == 5, "mão de Bob completa");
	}

	/** A direct attack, and a card that already attacked. */
	@Test
	public void passo09_ataqueDireto() throws Exception {
		JFrame campoBob = bob.janela(InterfaceGraficaCampoBatalha.class);
		clica(monstros(campoBob, true).get(0));
		// In a new round the mode may change again, back to attack and upright at 90 by 146.
		aperta(botao(campoBob, "Alterar Modo"));
		dialogos.aguardaTela();
		assertEquals(new Dimension(90, 146), monstros(campoBob, true).get(0).getPreferredSize());

		clica(monstros(campoBob, true).get(0));
		// Ana has no monster, so the whole attack comes off her life; for an attack of 2000 both
		// screens would show 6000, as the opponent's life for Bob and her own for Ana.
		aperta(botao(campoBob, "Atacar"));
		dialogos.aguardaTela();
		String vida = String.valueOf(8000 - valores.get(codigoDoMonstroDeBob)[0]);
		assertEquals(vida, placares(campoBob).get(1));
		espera(() -> placares(ana.janela(InterfaceGraficaCampoBatalha.class)).get(0).equals(vida), "vida de Ana na tela de Ana");

		// The same card cannot attack twice in one round.
		aperta(botao(campoBob, "Atacar"));
		dialogos.aguardaTela();
		dialogos.espera("Esta carta só poderá ser usada para ataque na próxima rodada");

		aperta(botao(campoBob, "Passar vez"));
		dialogos.aguardaTela();
		dialogos.espera("Agora é sua vez");
	}

	/** A face-down card of Ana against Bob's card in attack mode. */
	@Test
	public void passo10_ataqueACarta() throws Exception {
		JFrame campoAna = ana.janela(InterfaceGraficaCampoBatalha.class);
		JFrame campoBob = bob.janela(InterfaceGraficaCampoBatalha.class);
		// Any hand card whose code differs from Bob's monster. It is invoked face down in attack
		// mode, picked by the queued 1, and Bob sees the face-down picture.
		JLabel escolhida = mao(campoAna).stream().filter(carta -> codigo(carta) != codigoDoMonstroDeBob).findFirst().get();
		int codigoDeAna = codigo(escolhida);
		clica(escolhida);
		aperta(botao(campoAna, "Virada para baixo"));
		dialogos.responde("1");
		aperta(botao(campoAna, "Invocar"));
		dialogos.aguardaTela();
		espera(() -> monstros(campoBob, false).size() == 1, "monstro de Ana no campo de Bob");
		assertTrue(((ImageIcon) monstros(campoBob, false).get(0).getIcon()).getDescription().endsWith("viradaBaixo.jpg"));

		// Ana's life before this attack, already lowered by the direct attack.
		int vidaAna = Integer.parseInt(placares(campoAna).get(0));
		int ataqueAna = valores.get(codigoDeAna)[0];
		int ataqueBob = valores.get(codigoDoMonstroDeBob)[0];
		// 2 is an empty slot: Bob's only monster is in the first.
		dialogos.responde("9", "2", "1");
		clica(monstros(campoAna, true).get(0));
		aperta(botao(campoAna, "Atacar"));
		dialogos.aguardaTela();
		dialogos.espera("Posição inválida");
		dialogos.espera("Posição inválida");
		// Each program opens its own comparison dialog, and comparacoes counts them per class
		// loader.
		espera(() -> comparacoes(ana) == 1 && comparacoes(bob) == 1, "comparação nas duas telas");

		// The weaker card dies and its owner loses the difference; on a tie both cards die and no
		// life changes. For example, Ana at 1500 against 1800 loses 300, Bob stays at 8000, and
		// only Bob keeps a monster.
		String vidaDeAna = String.valueOf(vidaAna - Math.max(0, ataqueBob - ataqueAna));
		String vidaDeBob = String.valueOf(8000 - Math.max(0, ataqueAna - ataqueBob));
		int monstrosDeAna = ataqueAna > ataqueBob ? 1 : 0;
		int monstrosDeBob = ataqueBob > ataqueAna ? 1 : 0;
		assertEquals(List.of(vidaDeAna, vidaDeBob), placares(campoAna));
		// Bob's field lists his own life first, so the pair is reversed there.
		espera(() -> placares(campoBob).equals(List.of(vidaDeBob, vidaDeAna)), "vidas na tela de Bob");
		assertEquals(monstrosDeAna, monstros(campoAna, true).size());
		assertEquals(monstrosDeBob, monstros(campoAna, false).size());
		espera(() -> monstros(campoBob, true).size() == monstrosDeBob && monstros(campoBob, false).size() == monstrosDeAna, "cemitério na tela de Bob");
	}

	/** 40 cards, five in the hand. */
	@Test
	public void passo11_baralho() throws Exception {
		JFrame campoAna = ana.janela(InterfaceGraficaCampoBatalha.class);
		// Of the labels showing baralho.jpg, the clickable one is found by its hand cursor.
		JLabel baralho = procura(campoAna, JLabel.class).stream().filter(rotulo -> rotulo.getIcon() instanceof ImageIcon
				&& String.valueOf(((ImageIcon) rotulo.getIcon()).getDescription()).endsWith("baralho.jpg")
				&& rotulo.getCursor().getType() == java.awt.Cursor.HAND_CURSOR).findFirst().get();
		clica(baralho);
		dialogos.aguardaTela();
		// espera matches by prefix, so only the leading 35 of the message is checked, 40 less the
		// five cards dealt.
		dialogos.espera("35");
	}

	@Test
	public void passo12_desconexao() throws Exception {
		JFrame campoAna = ana.janela(InterfaceGraficaCampoBatalha.class);
		JFrame campoBob = bob.janela(InterfaceGraficaCampoBatalha.class);
		// Ana's disconnection closes both fields, and the message names her as the one who ended
		// the match.
		clica(botao(campoAna, "Desconectar"));
		dialogos.aguardaTela();
		dialogos.espera("O jogador Ana encerrou a partida");
		espera(() -> !campoAna.isShowing() && !campoBob.isShowing(), "campos fechados");

		JFrame inicio = ana.janela(InterfaceGraficaYuGiOh.class);
		assertTrue(rotulo(inicio, "Conectar a um servidor").isEnabled());
		// Old messages are dropped so that the final check sees only what follows the reconnection
		// prompts.
		dialogos.limpa();
		dialogos.responde("Ana", endereco);
		clica(rotulo(inicio, "Conectar a um servidor"));
		dialogos.aguardaTela();
		dialogos.espera("Nome");
		dialogos.espera("Informe o servidor");
		// Half a second for any late dialog; the empty list shows that reconnecting raised no
		// error and no pairing happened while Bob was away.
		Thread.sleep(500);
		assertEquals(List.of(), dialogos.mensagens());

		// Bob, left behind, connects again with his name and server, and meets Ana in a new match.
		JFrame inicioBob = bob.janela(InterfaceGraficaYuGiOh.class);
		espera(() -> rotulo(inicioBob, "Conectar a um servidor").isEnabled(), "Conectar habilitado para Bob");
		clica(rotulo(inicioBob, "Conectar a um servidor"));
		dialogos.aguardaTela();
		dialogos.espera("Seu adversário será Bob");
		dialogos.espera("Seu adversário será Ana");
		esperaAdversarios();
		iniciaBatalha();
		// The new match starts again at full life.
		assertCampo(ana.janela(InterfaceGraficaCampoBatalha.class), "Ana", "8000", "Bob", "8000");
	}

	/**
	 * The opponent's deck is built right after the message is answered; a player takes longer.
	 */
	private static void esperaAdversarios() throws Exception {
		// Reads atorJogador.campo.jogadorAdversario by reflection in each program until it is set.
		for (Programa programa : new Programa[] { ana, bob })
			espera(() -> programa.campo("atorJogador", "campo", "jogadorAdversario") != null, "adversário configurado");
	}

	/**
	 * Bob starts first and waits for Ana. He tells her that she is player 2, and a player clicks
	 * later than that arrives.
	 */
	private static void iniciaBatalha() throws Exception {
		// Bob starts first and sees the waiting dialog; Ana's position 2 must arrive over the
		// network before her click.
		clica(rotulo(bob.janela(InterfaceGraficaYuGiOh.class), "Iniciar a batalha"));
		dialogos.aguardaTela();
		espera(() -> aguardandoVisivel(), "Aguardando o outro jogador");
		espera(() -> Integer.valueOf(2).equals(ana.campo("atorJogador", "posicao")), "posição de jogador 2");

		clica(rotulo(ana.janela(InterfaceGraficaYuGiOh.class), "Iniciar a batalha"));
		dialogos.aguardaTela();
		dialogos.espera("Você é o jogador 2");
		dialogos.espera("Você é o jogador 1");
	}

	/**
	 * The local name and life, then the opponent's, as the text fields show them from left to
	 * right.
	 */
	private static List<String> textos(JFrame campo) {
		List<JTextField> campos = procura(campo, JTextField.class);
		// Sorting by x position within the frame gives the left-to-right order that assertCampo
		// and placares rely on.
		campos.sort(Comparator.comparing(texto -> SwingUtilities.convertPoint(texto, 0, 0, campo).x));
		List<String> textos = new ArrayList<String>();
		for (JTextField texto : campos)
			textos.add(texto.getText());
		return textos;
	}

	private static void assertCampo(JFrame campo, String... nomesEVidas) {
		assertEquals(List.of(nomesEVidas), textos(campo));
	}

	/**
	 * The local life, then the opponent's.
	 */
	private static List<String> placares(JFrame campo) {
		List<String> textos = textos(campo);
		// Indexes 1 and 3 are the two life fields, each after its name.
		return List.of(textos.get(1), textos.get(3));
	}

	/**
	 * A hand card is a label with the text CARTA MAO and an icon; labels with that text but no
	 * icon are not counted.
	 */
	private static List<JLabel> mao(JFrame campo) {
		List<JLabel> cartas = new ArrayList<JLabel>();
		for (JLabel rotulo : procura(campo, JLabel.class))
			if ("CARTA MAO".equals(rotulo.getText()) && rotulo.getIcon() != null)
				cartas.add(rotulo);
		return cartas;
	}

	private static int codigo(JLabel carta) {
		// The card code is read from the tooltip, so a label without a numeric tooltip throws.
		return Integer.parseInt(carta.getToolTipText());
	}

	/**
	 * Occupied monster slots of the local field (lower half of the board) or the opponent's: those
	 * showing neither the empty monster slot nor the spell slot picture.
	 */
	private static List<JLabel> monstros(JFrame campo, boolean locais) {
		List<JLabel> slots = new ArrayList<JLabel>();
		for (JLabel rotulo : procura(campo, JLabel.class)) {
			// Matched by name because each program loads this class through its own loader.
			if (!rotulo.getClass().getName().equals("br.ufsc.inf.interfaces.SlotCarta"))
				continue;
			String imagem = String.valueOf(((ImageIcon) rotulo.getIcon()).getDescription());
			// A slot below the middle of the frame counts as local.
			boolean local = SwingUtilities.convertPoint(rotulo, 0, 0, campo).y > campo.getHeight() / 2;
			if (!imagem.endsWith("monstro.jpg") && !imagem.endsWith("carta_magia.jpg") && local == locais)
				slots.add(rotulo);
		}
		return slots;
	}

	private static Color fase(JFrame campo, String dica) {
		for (JPanel painel : procura(campo, JPanel.class))
			if (dica.equals(painel.getToolTipText()))
				return painel.getBackground();
		// Fails the step when no panel carries that tooltip.
		throw new AssertionError(dica);
	}

	private static boolean aguardandoVisivel() {
		// Any showing dialog with the waiting text counts, from either program.
		for (Window janela : Window.getWindows())
			if (janela.isShowing() && janela instanceof JDialog
					&& procura(janela, JLabel.class).stream().anyMatch(rotulo -> "Aguardando o outro jogador iniciar a partida".equals(rotulo.getText())))
				return true;
		return false;
	}

	/**
	 * Counts only the showing comparison dialogs whose class was loaded by this program's loader.
	 */
	private static int comparacoes(Programa programa) {
		int abertas = 0;
		for (Window janela : Window.getWindows())
			if (janela.isShowing() && janela.getClass().getName().equals(ComparacaoCartas.class.getName())
					&& janela.getClass().getClassLoader() == programa.loader)
				abertas++;
		return abertas;
	}

	/**
	 * One instance of the game, with its own copy of the game's classes and the NetGames Proxy.
	 */
	private static class Programa {
		private final ClassLoader loader;

		Programa() throws Exception {
			// The parent is the platform loader, not the application one, so the game and Proxy
			// classes load again from their own locations, and statics such as the Proxy instance
			// are separate for each program.
			loader = new URLClassLoader(new URL[] { local(InterfaceGraficaYuGiOh.class), local(Proxy.class) },
					ClassLoader.getPlatformClassLoader());
			// main is invoked by reflection on the copy loaded here.
			loader.loadClass(InterfaceGraficaYuGiOh.class.getName()).getMethod("main", String[].class)
					.invoke(null, (Object) new String[0]);
		}

		/**
		 * Polls until a showing frame with that class name from this loader exists, then returns
		 * the frame the lambda stored.
		 */
		JFrame janela(Class<?> tela) throws Exception {
			JFrame[] achada = new JFrame[1];
			espera(() -> {
				for (Frame janela : Frame.getFrames())
					if (janela.isShowing() && janela.getClass().getName().equals(tela.getName())
							&& janela.getClass().getClassLoader() == loader) {
						achada[0] = (JFrame) janela;
						return true;
					}
				return false;
			}, "janela " + tela.getSimpleName());
			return achada[0];
		}

		/**
		 * Follows the fields from the start screen, as far as they are set.
		 */
		Object campo(String... nomes) throws Exception {
			// Starts from the showing start window and returns null as soon as a field on the path
			// is unset; getDeclaredField sees only fields declared in the value's own class.
			Object valor = janela(InterfaceGraficaYuGiOh.class);
			for (String nome : nomes) {
				if (valor == null)
					return null;
				Field campo = valor.getClass().getDeclaredField(nome);
				campo.setAccessible(true);
				valor = campo.get(valor);
			}
			return valor;
		}

		private static URL local(Class<?> classe) {
			// The directory or jar the class came from, used as the loader's class path.
			return classe.getProtectionDomain().getCodeSource().getLocation();
		}
	}
}
