package br.ufsc.inf.interfaces;

import br.ufsc.inf.jogo.Campo;
import br.ufsc.inf.jogo.Jogador;
import br.ufsc.inf.jogo.Lance;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.netGames.AtorNetGames;
import br.ufsc.inf.netGames.InformacoesPartida;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * Ator Jogador encapsula e trata os componentes visuais e logicos do ator.
 * 
 */
public class AtorJogador {

	protected Campo campo;

	protected String nome;

	protected AtorNetGames netGames;

	protected int posicao;

	public AtorJogador(String nome) {
		this.nome = nome;
		this.posicao = 0;

	}

	public void setAtorNetGames(AtorNetGames netGames) {
		this.netGames = netGames;
	}

	/**
	 * Inicia a partida de jogo, verifica qual posicao o jogador recebeu
	 * atraves server que define quem e o jogador um, dois, etc...
	 * @return
	 * @throws NaoJogandoException
	 */
	public int iniciarPartida() throws NaoJogandoException {

		// A position of 0 means none has been assigned yet. Any other value means this side
		// already holds a position, so it opens the field as the second to arrive.
		boolean possuiPosicaoDefinida = jaPossuiPosicaoDefinida();

		if(!possuiPosicaoDefinida){
			// The adversary is set up as player two before this side claims player one.
			netGames.configuraAdversarioComoJogadorDois();

			//atualiza o atributo posicao e libera o campo
			defineJogadorComoJogadorUm();
			// This reads both players' life points and names, so the local and adversary players
			// must already exist in campo.
			campo.habilitarVisualizacaoCampo();
			campo.aguardaOutroJogador();

		} else {
			//Se ja possui posicao definida, habilita a visualizacao do campo
			campo.habilitarVisualizacaoCampo();
			netGames.notificaQueOJogadorDoisJaIniciouOCampo();
		}

		// Returns 1 when this call made the side player one, otherwise the position it already
		// held.
		return posicao;
	}

	/**
	 * Verifica se jogador ja possui a posicao definida pelo servidor
	 * @return
	 */
	private boolean jaPossuiPosicaoDefinida() {
		if(posicao != 0)
			return true;
		else
			return false;
	}

	/**
	 * Trata o inicio de uma partida de jogo.
	 * Sempre que um jogo e iniciado, um novo Jogador e criado e para cada
	 * jogador e inicializado o baralho.
	 * @param info
	 * @return
	 */
	public Jogador tratarIniciarPartida(InformacoesPartida info) {
		//Cria o componenente visual para o jogador
		campo = new Campo(this);
		// Each call replaces campo with a new instance, dropping any earlier field state. The new
		// Campo reads the card file in its constructor.
		Jogador jogadorCriado = campo.criaJogadorLocal(nome);

		return jogadorCriado;
	}

	public void receberJogada(Lance jogada) {
		campo.receberJogada(jogada);
	}

	/**
	 * Define o AtorJogador como jogador um, libera o campo para comunicar
	 * eventos ao adversario.
	 */
	public void defineJogadorComoJogadorUm() {
		definePosicaoDoJogador(1);
		campo.desbloquearCampo();
	}

	/**
	 * Define o AtorJogador como jogador dois, bloqueia o campo para o ator,
	 * apenas sera desbloqueado quando receber uma determinada acao do
	 * adversario.
	 */
	public void defineJogadorComoJogadorDois() {
		definePosicaoDoJogador(2);
		campo.bloquearCampo();
	}

	/**
	 * Define a posicao do ator, 1 para jogador 1 ou 2 para jogador 2
	 * @param posicao
	 */
	private void definePosicaoDoJogador(int posicao) {
		this.posicao = posicao;
	}

	public String getNomeJogador() {
		return nome;
	}

	/**
	 * Cria um jogador qualquer e inicializa o jogador
	 * @param nome
	 */
	public void configurarOutroJogador(String nome, List<Integer> cartasJaEscolhidas) {
		campo.criaJogadorAdversario(nome, cartasJaEscolhidas);
	}

	/**
	 * Pede a engine para encaminhar uma jogada para o outro jogador
	 * @param lance
	 */
	public void enviaLance(Lance lance) {
		try {
			netGames.enviaJogada(lance);
		} catch (NaoJogandoException e) {
			// A failed send is only shown in a dialog. The move is not retried and the caller is
			// not told.
			JOptionPane.showMessageDialog( null, e.getMessage());
		}
	}

	/**
	 * Notifica o adversario qual e o vencedor do jogo.
	 * @param jogadorVencedor
	 */
	public void notificaVencedor(Jogador jogadorVencedor) {
		Lance lance = new Lance();
		lance.configuraFimDoJogo(jogadorVencedor);
		enviaLance(lance);
	}

	/**
	 * Pede a engine para que encerre a partida
	 */
	public void desconectar() {
		netGames.encerrarPartida();
	}

	/**
	 * Verifica se existe campo e o fecha
	 */
	public void fecharCampo() {
		// campo stays null until tratarIniciarPartida has run.
		if(campo != null)
			campo.fecharCampo();
	}

	/**
	 * Mensagem que ao ser notificada o dialog exibido na tela do jogador é fechado
	 */
	public void notificarInicioDoCampo() {
		campo.notificaQueAdversarioEstaPreparado();
	}

	public void setPosicao(int posicao) {
		this.posicao = posicao;
	}

}
