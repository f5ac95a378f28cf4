/*
 * Connects the local game actor to the NetGames Proxy in both directions. Outgoing moves and match
 * data go through proxy.enviaJogada, and incoming objects reach receberJogada, which routes them
 * to AtorJogador by runtime type. Setup runs iniciaPartidaRede, then the proxy's
 * iniciarNovaPartida callback, which sends this player's name and deck codes; encerrarPartida and
 * finalizarPartidaComErro close the field, end the match and hand the disconnect to the connection
 * screen.
 */
package br.ufsc.inf.netGames;

import br.ufsc.inf.interfaces.AtorJogador;
import br.ufsc.inf.jogo.Carta;
import br.ufsc.inf.jogo.Jogador;
import br.ufsc.inf.jogo.Lance;
import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorProxy;
import br.ufsc.inf.leobr.cliente.Proxy;
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;
import br.ufsc.inf.tela.InterfaceGraficaYuGiOh;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class AtorNetGames implements OuvidorProxy {
	
	/**
	 * Atributos
	 */
	protected AtorJogador atorJogador;
	protected Proxy proxy;
	protected boolean gerenciaVez;
	protected InterfaceGraficaYuGiOh telaConexao;
	
	
	/**
	 * Construtor
	 */
	public AtorNetGames(AtorJogador atorJogador, InterfaceGraficaYuGiOh telaConexao) {
		this.atorJogador = atorJogador;
		this.proxy = Proxy.getInstance();
		// Registering here means proxy callbacks such as receberJogada reach this object from
		// construction on.
		this.proxy.addOuvinte(this);
		this.telaConexao = telaConexao;
	}
	/**
	 * Métodos de Ação
	 */

	public void conectar(String nome, String servidor) throws JahConectadoException,
			NaoPossivelConectarException, ArquivoMultiplayerException {
		// The proxy takes the server first and the name second, the reverse of this method's
		// parameters.
		this.proxy.conectar(servidor, nome);
	}

	public void iniciaPartidaRede() {
		try {
			// 2 asks for a two-player match; a NaoConectadoException is only logged, so the caller
			// gets no sign of failure.
			this.proxy.iniciarPartida(2);
		} catch (NaoConectadoException ex) {
			Logger.getLogger(AtorNetGames.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	public void enviaJogada(Lance lance) throws NaoJogandoException {
		this.proxy.enviaJogada(lance);
	}
	
	public void configuraAdversarioComoJogadorDois() throws NaoJogandoException {
		// The number 2 travels, but the receiver reacts to the PosicaoJogador type alone and marks
		// itself player two.
		PosicaoJogador jogada = new PosicaoJogador(2);
		this.proxy.enviaJogada(jogada);
	}

	@Override
	public void iniciarNovaPartida(Integer posicao) {
		InformacoesPartida informacao = new InformacoesPartida();
		informacao.nomeJogador = this.atorJogador.getNomeJogador();
		informacao.posicaoJogador = posicao;
		
		Jogador jogadorCriado = this.atorJogador.tratarIniciarPartida(informacao);
		// tratarIniciarPartida must return a Jogador whose baralho is set; only card codes travel,
		// so a deck with codes 3 and 7 is sent as [3, 7].
		List<Integer> cartasJaEscolhidas = this.retornaCodigosDasCartas(jogadorCriado.getBaralho());
		
		informacao.setCartasJaEscolhidas(cartasJaEscolhidas);
		
		this.enviaInformacoesDePartida(informacao);
	}

	private List<Integer> retornaCodigosDasCartas(List<Carta> baralho) {
		List<Integer> codigos = new ArrayList<Integer>();
		for (Carta carta : baralho) {
			codigos.add(carta.getCodigo());
		}
		return codigos;
	}
	
	public void enviaInformacoesDePartida(InformacoesPartida informacoes) {
		try {
			this.proxy.enviaJogada(informacoes);
		} catch (NaoJogandoException e) {
			JOptionPane.showMessageDialog(null, e);
		}
	}

	@Override
	public void finalizarPartidaComErro(String message) {
		JOptionPane.showMessageDialog(null, message);
		// The field closes before the match ends; a failure ending the match is only printed, and
		// the finally still lets the screen handle the disconnect.
		this.atorJogador.fecharCampo();

		try {
			proxy.finalizarPartida();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			telaConexao.trataDesconexao();
		}
	}

	@Override
	public void receberMensagem(String msg) {
		System.out.println(msg);
	}

	@Override
	public void receberJogada(Jogada jogada) {
		if(jogada instanceof Lance) {
			this.atorJogador.receberJogada((Lance)jogada);
		} else if (jogada instanceof PosicaoJogador) {
			this.atorJogador.defineJogadorComoJogadorDois();
		} else if (jogada instanceof InformacoesPartida) {
			InformacoesPartida informacoes = (InformacoesPartida)jogada;
			
			// tipoInformacao is 0 when never set, as in iniciarNovaPartida, so such messages take
			// the else branch as the opponent's name and deck; only 100 signals that the field has
			// started.
			if(informacoes.tipoInformacao == InformacoesPartida.NOTIFICACAO_INICIO_CAMPO) {
				this.atorJogador.notificarInicioDoCampo();
			} else {
				this.telaConexao.informarNomeAdversario(informacoes.nomeJogador);
				this.atorJogador.configurarOutroJogador(informacoes.nomeJogador, informacoes.cartasJaEscolhidas);
			}
			
		}
	}

	@Override
	public void tratarConexaoPerdida() {
		
	}

	@Override
	public void tratarPartidaNaoIniciada(String message) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Order is close field, end match, disconnect. With no match running the connection is still
	 * closed, and the finally marks the screen disconnected.
	 */
	public void encerrarPartida() {
		try {
			atorJogador.fecharCampo();
			proxy.finalizarPartida();
			proxy.desconectar();
		} catch (NaoConectadoException e) {
			// Not being connected skips any remaining proxy call and tells the screen directly.
			e.printStackTrace();
			telaConexao.informaDesconexao();
		} catch (NaoJogandoException e) {
			e.printStackTrace();
			try {
				proxy.desconectar();
			} catch (NaoConectadoException ex) {
				ex.printStackTrace();
			}
		}finally{
			// The screen's desconectado field is written directly, on every exit path including
			// after the caught exceptions.
			telaConexao.desconectado = true;
			telaConexao.trataDesconexao();
		}
	}
	
	public void notificaQueOJogadorDoisJaIniciouOCampo() {
		InformacoesPartida info = new InformacoesPartida();
		// Only the type is set; the receiver sees 100 and calls notificarInicioDoCampo, ignoring
		// name and cards.
		info.tipoInformacao = InformacoesPartida.NOTIFICACAO_INICIO_CAMPO;
		
		try {
			this.proxy.enviaJogada(info);
		} catch (NaoJogandoException e) {
			e.printStackTrace();
		}
	}
	
	public void setAtorJogador(AtorJogador atorJogador) {
		this.atorJogador = atorJogador;
	}
	

}
