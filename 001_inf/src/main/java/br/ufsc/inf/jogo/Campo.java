package br.ufsc.inf.jogo;

import br.ufsc.inf.interfaces.AtorJogador;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Camada entre camada visual e interfaces.
 * Camada customizada de campo para o jogo Batalha.
 * Camada interface para o componente Campo de Batalha
 */ 
public class Campo {

	/**
	 * Starts with every card from the file. sorteiaCartas removes the ones dealt to the local
	 * player.
	 */
	protected Map<Integer, Carta> cartasDisponiveis; //representa as cartas do jogador que faltou para ele completar o baralho

	private Map<Integer, Carta> todasAsCartasDoJogo;

	/**
	 * Jogador local eh quem esta utilizando este aplicativo
	 */
	protected Jogador jogadorLocal;

	/**
	 * Jogador adversario eh quem esta jogando em outro aplicativo, mas entrou no mesmo servidor.
	 */
	protected Jogador jogadorAdversario;

	protected CampoBatalha campoBatalha;

	protected AtorJogador atorJogador;

	protected boolean campoHabilitado;

	public Campo(AtorJogador atorJogador) {
		this.atorJogador = atorJogador;
		cartasDisponiveis = new HashMap<Integer, Carta>();
		todasAsCartasDoJogo = new HashMap<Integer, Carta>();
		leArquivoConfiguracaoCarta();
	}

	/**
	 * Retorna estrutura contendo todos os cartas disponiveis no jogo
	 * @return
	 */
	public Map<Integer, Carta> getCartasDisponiveis() {
		return cartasDisponiveis;
	}

	/**
	 * Carrega estrutura de dados que contem as cartas do jogo
	 *
	 */
	@SuppressWarnings("unchecked")
	private void leArquivoConfiguracaoCarta() {
		try {
			InputStream is = getClass().getResourceAsStream("/br/ufsc/inf/configuracoes/cartas");
			Reader reader = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(reader);

			String linhaArquivo = "";
			// Each line is one card in the form code;image;attack;defense;type. For example,
			// "3;a.png;1500;1000;1" gives code 3, image /br/ufsc/inf/imagens/a.png, attack 1500,
			// defense 1000 and type 1. A repeated code overwrites the earlier card in both maps.
			while((linhaArquivo = br.readLine()) != null){
				Carta cartaCriada = criaCarta(linhaArquivo);
				cartasDisponiveis.put(cartaCriada.getCodigo(), cartaCriada);
				todasAsCartasDoJogo.put(cartaCriada.getCodigo(), cartaCriada);
			}
			br.close();

			todasAsCartasDoJogo = bloqueiaAlteracoesNoMapa(todasAsCartasDoJogo);

		} catch (FileNotFoundException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage());
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, ex.getMessage());
		}
	}

	/**
	 * Cria uma visao nao modificavel do mapa passado
	 * @param map
	 */
	private Map bloqueiaAlteracoesNoMapa(Map map) {
		return Collections.unmodifiableMap(map);
	}

	private Carta criaCarta(String linhaArquivo) throws IOException {
		Carta carta = new Carta();

		String[] dados = linhaArquivo.split(";");

		carta.setCodigo(Integer.parseInt(dados[0]));

		InputStream is = getClass().getResourceAsStream("/br/ufsc/inf/imagens/" + dados[1] );

		ImageIcon imageIcon = new ImageIcon(ImageIO.read(is));
		is.close();

		carta.setImagem(imageIcon);
		carta.setAtaque(Integer.parseInt(dados[2]));
		carta.setDefesa(Integer.parseInt(dados[3]));
		carta.setTipoCarta(Integer.parseInt(dados[4]));

		return carta;
	}

	/**
	 * Cria o campo de batalha, carrega os dados dos jogadores e comeca o jogo
	 */
	public void habilitarVisualizacaoCampo(){
		//cria instancia unica do componente campo de batalha
		campoBatalha = CampoBatalhaFactory.getInstance();
		campoBatalha.criarCampo(this);

		//atualiza informaçoes e dados no componente
		int pontosDeVidaJogadorLocal = jogadorLocal.getPontosDeVida();
		campoBatalha.atualizaPontosDeVidaJogadorLocal(pontosDeVidaJogadorLocal);

		int pontosDeVidaJogadorAdversario = jogadorAdversario.getPontosDeVida();
		campoBatalha.atualizaPontosDeVidaJogadorAdversario(pontosDeVidaJogadorAdversario);

		campoBatalha.carregaNomeJogadorLocal(jogadorLocal.getNome());
		campoBatalha.carregaNomeJogadorAdversario(jogadorAdversario.getNome());

		campoBatalha.configuraPrimeiraRodada();
		campoBatalha.iniciaFaseUm();
	}

	/**
	 * Cria 40 cartas aleatorias para o baralho do jogador
	 * @return
	 */
	private List<Carta> sorteiaCartas() {
		// At least 40 cards must be available, otherwise cards.get(i) throws. With 60 cards
		// loaded, 40 are dealt and 20 remain in cartasDisponiveis.
		List<Carta> cartas = new ArrayList<Carta>(cartasDisponiveis.values());
		Collections.shuffle(cartas);

		List<Carta> retorno = new ArrayList<Carta>();
		for (int i = 0; i < 40; i++) {
			Carta carta = cartas.get(i);
			retorno.add(carta);
			// Removing the dealt codes keeps them from being dealt again from this Campo.
			cartasDisponiveis.remove(Integer.valueOf(carta.getCodigo()));
		}

		return retorno;
	}

	/**
	 * Separa um baralho qualquer de 40 cartas para o jogador local.
	 * @param nome
	 * @return
	 */
	public Jogador criaJogadorLocal(String nome) {
		jogadorLocal = new Jogador();
		jogadorLocal.inicializar();
		List<Carta> cartasSorteadas = sorteiaCartas();
		jogadorLocal.definirBaralho(cartasSorteadas);
		jogadorLocal.setNome(nome);

		return jogadorLocal;
	}

	/**
	 * Define o jogador adversario do campo
	 * @param jogadorAdversario
	 */
	public void setJogadorAdversario(Jogador jogadorAdversario) {
		this.jogadorAdversario = jogadorAdversario;
	}

	/**
	 * Trata e processa uma jogada recebida
	 * @param jogada
	 */
	public void receberJogada(Lance jogada) {
		// Only the first matching kind is handled. A Lance that matches none is ignored.
		if(jogada.isInvocacao()){
			campoBatalha.adicionaCartaMonstroAdversario(jogada.getCartaInvocada(), jogada.getModoCarta(), jogada.isViradaParaBaixo());

		} else if(jogada.isAtaqueACarta()){
			processaAtaqueRecebido(jogada.getCartaAtacada(), jogada.getCartaAtacante(), jogada.getModoCarta());

		} else if(jogada.isAtaqueAoCampo()){
			processaAtaqueAoCampoRecebido(jogada.getCartaAtacante());

		} else if(jogada.isAlteracaoModo()){
			campoBatalha.alteraModoDaCarta(jogada.getCartaModoAlterado());

		} else if(jogada.isTerminoRodada()){
			// The adversary's end of turn unblocks this side and starts its turn at phase one.
			desbloquearCampo();
			campoBatalha.informaVez();
			campoBatalha.iniciaRodada();
			campoBatalha.iniciaFaseUm();

		} else if(jogada.isFimDoJogo()){
			// The winner is worked out from the local life totals. Nothing from the Lance is read
			// here.
			verificarVencedor();
		}
	}

	/**
	 * Verifica se a partida foi encerrada, pelo zeramento dos pontos de vidas de algum jogador, caso isso acontecer
	 * o vencedor da partida sera notificado, caso contrario campo continuara seu funcionamento normal
	 * @return
	 */
	private Jogador verificarVencedor() {
		if(jogadorLocal.getPontosDeVida() <= 0){
			campoBatalha.notificaPerdedor();
			return jogadorAdversario;

		} else if(jogadorAdversario.getPontosDeVida() <= 0){
			campoBatalha.notificaVencedor();
			return jogadorLocal;
		}

		return null;
	}

	/**
	 * Notifica evento de fim de trancicao ao jogador adversario e bloqueia o usuario para receber outros
	 * eventos.
	 */
	public void trocaVez() {
		// The field is blocked before sending, so it stays blocked even when the send fails.
		bloquearCampo();

		Lance lance = new Lance();
		lance.configuraTerminoRodada();
		atorJogador.enviaLance(lance);
	}

	/**
	 * Pede para o componente visual adicionar uma carta e em seguida notifica evento ao adversario
	 * @param carta
	 */
	public void invocar(Carta carta, boolean isInvocarViradaParaBaixo) {
		// A result of 0 means the mode choice was cancelled. Returning leaves the hand and field
		// unchanged and sends nothing.
		int modoCarta = campoBatalha.solicitaEscolhaDeModo();
		if(isCancelouSelecaoDeModo(modoCarta))
			return;

		campoBatalha.adicionaCartaMonstroJogador(carta, modoCarta, isInvocarViradaParaBaixo);

		//remove a carta da mao do jogador e exibe em seguida a imagem do monstro na mao ( remove a imagem do monstro da mao do jogador)
		campoBatalha.removeCartaDaMaoDoJogador(carta);

		Lance lance = new Lance();
		lance.configuraInvocacao(carta, modoCarta, isInvocarViradaParaBaixo);
		atorJogador.enviaLance(lance);

		// After one summon, further summons are blocked and phase two begins.
		campoBatalha.bloqueiaInvocacoes();
		campoBatalha.iniciaFaseDois();
	}

	/**
	 * Verifica se a selecao do modo da carta foi cancelado.
	 * Normalmente sera chamado pelo metodo invocar desta classe.
	 * @param modoCarta
	 * @return
	 */
	private static boolean isCancelouSelecaoDeModo(int modoCarta) {
		if(modoCarta == 0)
			return true;
		else
			return false;
	}

	/**
	 * Pede para o campoBatalha a quantidade de cartas disponivel para completar a mao do jogador.
	 * Caso a quantidade solicitada for igual a quantidade disponivel, a mao do jogador é completada, caso a
	 * quantidade solicitada for menor, nao sera distribuido cartas para o jogador.
	 * @param quantidadeDeCartasParaCompra
	 */
	public void comprarCartas(int quantidadeDeCartasParaCompra){		
		// A request of 0 draws nothing but still moves on to phase two.
		if(quantidadeDeCartasParaCompra != 0){
			List<Carta> baralhoJogador = jogadorLocal.getBaralho();
			// Drawing is allowed only if at least 5 cards remain afterwards. With 12 in the deck,
			// drawing 7 leaves 5 and is allowed, while drawing 8 leaves 4. In that case the local
			// player is told they lost and the adversary is sent as the winner.
			boolean possuiCartasDisponiveis = isQuantidadeDisponivelParaCompletarMaoDoJogador(baralhoJogador, quantidadeDeCartasParaCompra);
			if(possuiCartasDisponiveis){
				adicionaCartasNaMaoDoJogador(quantidadeDeCartasParaCompra, baralhoJogador);
			} else {
				campoBatalha.notificaPerdedor();
				atorJogador.notificaVencedor(jogadorAdversario);
			}
		}

		// Phase two starts in every branch, including after a loss.
		campoBatalha.iniciaFaseDois();
	}


	/**
	 * Remove da lista cartas do baralho e semelhante por igual para o campo de batalha, adicionando as cartas
	 * retiradas.
	 * @param quantidadeDeCartasParaCompra
	 * @param baralhoJogador
	 */
	private void adicionaCartasNaMaoDoJogador(int quantidadeDeCartasParaCompra, List<Carta> baralhoJogador) {
		Carta carta;
		int contador = 0;
		// The loop stops at the requested count or the end of the deck. Each drawn card is removed
		// from the list returned by getBaralho.
		for(Iterator<Carta> it = baralhoJogador.iterator(); it.hasNext() && contador != quantidadeDeCartasParaCompra;contador++){
			carta = it.next();
			campoBatalha.adicionaCartaMaoJogador(carta);
			it.remove();
		}
	}

	/**
	 * Verifica se tem carta disponivel para completar mao do jogador.
	 * @return
	 */
	private boolean isQuantidadeDisponivelParaCompletarMaoDoJogador(List<Carta> baralhoJogador, int quantidadeDeCartasParaCompra) {
		if(baralhoJogador.size() - quantidadeDeCartasParaCompra >= 5)
			return true;
		else
			return false;
	}

	/**
	 * Procura em um mapa de carta do jogo, uma carta com o codigo passado, retornando a carta ou null caso
	 * nao ache.
	 * @param codigoCarta
	 * @return
	 */
	public Carta procuraCartaComOCodigo(Integer codigoCarta) {
		// Returns null for a code that was not in the card file.
		return todasAsCartasDoJogo.get(codigoCarta);
	}

	/**
	 * Retorna a quantidade de cartas restantes disponivel no baralho do jogador
	 * @return
	 */
	public int getCartasRestantesDoJogador() {
		return jogadorLocal.getBaralho().size();
	}

	public void alterarModo(Carta carta) {
		alterarModo(carta, true);
	}

	/**
	 * Pede para o campo altera o modo da carta e envia evento remoto a outra instancia.
	 * @param carta
	 * @param enviarLance 
	 */
	private void alterarModo(Carta carta, boolean enviarLance) {
		boolean alterou = campoBatalha.alteraModo(carta);

		// The Lance is sent only when campoBatalha reports that the mode actually changed.
		if(enviarLance && alterou){
			Lance lance = new Lance();
			lance.configuraAlteracaoModo(carta);
			atorJogador.enviaLance(lance);
		}
	}

	/**
	 * Pede para o campoBatalha a lista de cartas pertencente ao adversario, logo apos é utilizado por outro metodo
	 * para verificar se possui pelo menos uma carta de tipo monstro no campo do jogo adversario.
	 * @return
	 */
	public boolean adversarioPossuiCartasMonstroEmCampo() {
		List<Carta> cartas = campoBatalha.getCartasCampoAdversario();
		return existeAlgumaCartaDoTipoMonstro(cartas);
	}

	private boolean existeAlgumaCartaDoTipoMonstro(List<Carta> cartas) {
		for (Carta carta : cartas) {
			if(carta.getTipoCarta() == Carta.CARTA_MONSTRO)
				return true;
		}

		return false;
	}

	/**
	 * Processa e envia uma notificacao ao adversario que houve um ataque ao campo.
	 * Ataque Ao campo ocorre quando o usuario nao possui cartas do tipo monstro no campo de jogo do adversario.
	 * @param carta
	 */
	public void processaAtaqueAoCampo(Carta carta) {
		// A direct attack takes the card's full attack from the adversary's life. The Lance
		// carries no attacked card and mode 0.
		jogadorAdversario.debitaPontosDeVida(carta.getAtaque());
		campoBatalha.atualizaPontosDeVidaJogadorAdversario(jogadorAdversario.getPontosDeVida());
		campoBatalha.bloqueiaCartaNestaRodada(carta);

		Lance lance = new Lance();
		lance.configuraAtaque(carta, null, 0);

		atorJogador.enviaLance(lance);

		verificarVencedor();
	}

	private void processaAtaqueAoCampoRecebido(Carta carta) {
		// This mirrors processaAtaqueAoCampo on the receiving side: the attacker's full attack
		// comes off the local life.
		jogadorLocal.debitaPontosDeVida(carta.getAtaque());
		campoBatalha.atualizaPontosDeVidaJogadorLocal(jogadorLocal.getPontosDeVida());

		verificarVencedor();
	}

	/**
	 * Realiza o ataque entre uma carta do jogador local e uma carta do adversario.
	 * Utilizado para quando o ataque foi enviado pelo jogador local da camada de interface.
	 * O metodo complementar a esta é denominado processaAtaqueRecebido, onde o mesmo é utilizado 
	 * para processar um ataque recebido do adversario.
	 * @param cartaAtacada
	 * @param cartaAtacante
	 * @param modoCartaAtacada
	 */
	public void processaAtaqueLocal(Carta cartaAtacada, Carta cartaAtacante, int modoCartaAtacada) {
		Jogador jogadorAtacante = jogadorLocal;
		Jogador jogadorAtacado = jogadorAdversario;

		processaAtaque(cartaAtacada, cartaAtacante, modoCartaAtacada, jogadorAtacante, jogadorAtacado);

		Lance lance = new Lance();
		lance.configuraAtaque(cartaAtacante, cartaAtacada, modoCartaAtacada);

		atorJogador.enviaLance(lance);

		verificarVencedor();
	}

	/**
	 * Trata notificaçao de ataque ao recebido pelo adversario.
	 * @param cartaAtacada
	 * @param cartaAtacante
	 * @param modoCartaAtacada
	 */
	private void processaAtaqueRecebido(Carta cartaAtacada, Carta cartaAtacante, int modoCartaAtacada) {
		Jogador jogadorAtacante = jogadorAdversario;
		Jogador jogadorAtacado = jogadorLocal;
		
		// The comparison screen is shown only on the side that receives the attack.
		campoBatalha.exibeTelaDeComparacaoDeCartas(cartaAtacada, cartaAtacante);
		processaAtaque(cartaAtacada, cartaAtacante, modoCartaAtacada, jogadorAtacante, jogadorAtacado);

		verificarVencedor();
	}

	private void processaAtaque(Carta cartaAtacada, Carta cartaAtacante, int modoCartaAtacada, Jogador jogadorAtacante, Jogador jogadorAtacado) {
		// A mode other than 1 or 2 deals no damage. The cards are still handled below and the
		// attacker is still blocked for the round.
		if(modoCartaAtacada == Carta.MODO_ATAQUE)
			trataAtaqueEmCartaNoModoDeAtaque(cartaAtacante, cartaAtacada, jogadorAtacante, jogadorAtacado);
		else if(modoCartaAtacada == Carta.MODO_DEFESA)
			trataAtaqueEmCartaNoModoDeDefesa(cartaAtacante, cartaAtacada, jogadorAtacante);

		campoBatalha.trataCartasEnvolvidasNoAtaque(cartaAtacada, cartaAtacante);
		// Both totals are refreshed because which player lost points depends on the outcome.
		campoBatalha.atualizaPontosDeVidaJogadorLocal(jogadorLocal.getPontosDeVida());
		campoBatalha.atualizaPontosDeVidaJogadorAdversario(jogadorAdversario.getPontosDeVida());
		campoBatalha.bloqueiaCartaNestaRodada(cartaAtacante);
	}

	private void trataAtaqueEmCartaNoModoDeAtaque(Carta cartaAtacante, Carta cartaAtacada, Jogador jogadorAtacante, Jogador jogadorAtacado) {

		int pontosParaDebitarAdversario = 0;
		int pontosParaDebitarJogador = 0;
		// Attack against attack: attack 1800 against 1500 destroys the attacked card and the
		// attacked player loses 300. The reverse destroys the attacker and its owner loses the
		// difference. A tie destroys both with no damage.
		if(cartaAtacante.getAtaque() > cartaAtacada.getAtaque()){
			pontosParaDebitarAdversario = cartaAtacante.getAtaque()	- cartaAtacada.getAtaque();
			campoBatalha.enviaCartaParaCemiterio(cartaAtacada);

		} else if (cartaAtacante.getAtaque() < cartaAtacada.getAtaque()){
			pontosParaDebitarJogador = cartaAtacada.getAtaque() - cartaAtacante.getAtaque();
			campoBatalha.enviaCartaParaCemiterio(cartaAtacante);

		} else if (cartaAtacante.getAtaque() == cartaAtacada.getAtaque()){
			campoBatalha.enviaCartaParaCemiterio(cartaAtacante);
			campoBatalha.enviaCartaParaCemiterio(cartaAtacada);
		}

		jogadorAtacante.debitaPontosDeVida(pontosParaDebitarJogador);
		jogadorAtacado.debitaPontosDeVida(pontosParaDebitarAdversario);
	}

	private void trataAtaqueEmCartaNoModoDeDefesa(Carta cartaAtacante, Carta cartaAtacada, Jogador jogadorAtacante) {
		int pontosParaDebitarJogador = 0;

		// Attack against defense: beating the defense destroys the card without any life loss.
		// Attack 1500 against defense 2000 costs the attacker's owner 500. A tie changes nothing.
		if(cartaAtacante.getAtaque() > cartaAtacada.getDefesa()){
			campoBatalha.enviaCartaParaCemiterio(cartaAtacada);
		} else if(cartaAtacante.getAtaque() < cartaAtacada.getDefesa()){
			pontosParaDebitarJogador = cartaAtacada.getDefesa() - cartaAtacante.getAtaque();
		}
		
		jogadorAtacante.debitaPontosDeVida(pontosParaDebitarJogador);
	}

	/**
	 * Cria uma instancia de jogador adversario para o jogo, o seu baralho sera formado pelas cartas do jogo
	 * que nao estao entre as cartas ja escolhidas.
	 * @param nome
	 * @param cartasJogoJogadorLocal
	 */
	public void criaJogadorAdversario(String nome, List<Integer> cartasJogoJogadorLocal) {
		jogadorAdversario = new Jogador();
		jogadorAdversario.setNome(nome);

		List<Carta> cartasJogadorAdversario = montaBaralhoJogadorSemAsCartas(cartasJogoJogadorLocal);

		jogadorAdversario.definirBaralho(cartasJogadorAdversario);
		jogadorAdversario.inicializar();
	}

	/**
	 * Retorna as cartas do jogo que nao estao entre as cartas ja escolhidas.
	 * 
	 * @param cartasJaEscolhidas
	 * @return
	 */
	private List<Carta> montaBaralhoJogadorSemAsCartas(List<Integer> cartasJaEscolhidas) {
		List<Carta> cartasJogadorAdversario = new ArrayList<Carta>();
		// The adversary deck is every card whose code is not in the list, in HashMap order and not
		// shuffled.
		for (Integer key : todasAsCartasDoJogo.keySet() ) {
			if(!cartasJaEscolhidas.contains(key))
				cartasJogadorAdversario.add(todasAsCartasDoJogo.get(key));
		}

		return cartasJogadorAdversario;
	}

	/**
	 * Bloqueia o cliques de botoes do campo.
	 */
	public void bloquearCampo() {
		// This only sets a flag. Callers must check isCampoHabilitado themselves.
		campoHabilitado = false;
	}

	/**
	 * Desbloqueia o campo para cliques sobre os botoes.
	 */
	public void desbloquearCampo() {
		campoHabilitado = true;
	}

	/**
	 * Verifica se esta bloqueado ou desbloqueado;
	 * @return
	 */
	public boolean isCampoHabilitado() {
		return campoHabilitado;
	}

	/**
	 * Desconectar o usuario da partida de jogo atual
	 */
	public void desconectar() {
		// The battle window is closed before the actor is asked to end the match.
		campoBatalha.fechar();
		atorJogador.desconectar();
	}

	/**
	 * Fecha o componente de campo de batalha, caso exista.
	 */
	public void fecharCampo() {
		// campoBatalha stays null until habilitarVisualizacaoCampo has run.
		if(campoBatalha != null)
			campoBatalha.fechar();
	}

	/**
	 * Mensagem para exibir na tela do joagador um dialog de espera. 
	 * Acontecer apenas para o jogador 1.
	 */
	public void aguardaOutroJogador() {
		campoBatalha.exibeDialogAguardandoOutroJogador();
	}

	/**
	 * Fecha o dialog de espera exibido ao jogador, pois o adversario esta preparado.
	 */
	public void notificaQueAdversarioEstaPreparado() {
		campoBatalha.fechaDialogAguardandoOutroJogador();
	}
}
