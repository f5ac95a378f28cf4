/*
 * Declares what the game logic asks of the battlefield screen: placing monster and magic cards for
 * either side, moving cards between hand, field and graveyard, and showing life points, phases,
 * turns, attack comparisons, the winner or loser and a waiting dialog. CampoBatalhaFactory
 * supplies the implementation.
 */
package br.ufsc.inf.jogo;

import br.ufsc.inf.interfaces.SlotCarta;

import java.util.List;

public interface CampoBatalha {
	
	void criarCampo(Campo campo);
	
	int solicitaEscolhaDeModo();
	
	/**
	 * modo is a plain int; Carta defines MODO_ATAQUE as 1 and MODO_DEFESA as 2, the values a Lance
	 * carries in modoCarta.
	 */
	void adicionaCartaMonstroJogador(Carta carta, int modo, boolean imagemVirada);
	
	void adicionaCartaMonstroAdversario(Carta carta, int modo, boolean imagemVirada);
	
	void exibirCartaDetalhada(Carta carta);
	
	void adicionaCartaMagia(Carta carta, boolean imagemVirada);
	
	void removeCartaDaMaoDoJogador(Carta carta);
	
	void adicionaCartaMaoJogador(Carta carta);
	
	void exibeOpcoesParaCartaNoCampo(SlotCarta slotCarta);
	
	boolean alteraModo(Carta cartaSelecionada);
	
	List<Carta> getCartasCampoAdversario();
	
	List<Carta> getCartasCampoJogador();
	
	void atualizaPontosDeVidaJogadorLocal(int pontos);
	
	void atualizaPontosDeVidaJogadorAdversario(int pontos);
	
	void enviaCartaParaCemiterio(Carta carta);
	
	void bloqueiaCartaNestaRodada(Carta cartaSelecionada);
	
	void bloqueiaInvocacoes();
	
	void iniciaFaseUm();
	
	void iniciaFaseDois();
	
	void carregaNomeJogadorLocal(String nome);
	
	void carregaNomeJogadorAdversario(String nome);
	
	void informaVez();
	
	void iniciaRodada();
	
	void notificaVencedor();
	
	void notificaPerdedor();
	
	void trataCartasEnvolvidasNoAtaque(Carta cartaAtacanteLocal, Carta cartaAtacadaAdversario);

	void alteraModoDaCarta(Carta cartaJogadaAdversario);

	void configuraPrimeiraRodada();

	void exibeTelaDeComparacaoDeCartas(Carta cartaAtacante, Carta cartaAtacada);

	void fechar();
	
	void exibeDialogAguardandoOutroJogador();

	void fechaDialogAguardandoOutroJogador();
}
