/*
 * Connects the game's player actor to the multiplayer Proxy. On construction it registers itself
 * as the proxy's listener, so every remote callback lands here. Outgoing calls (connect, start,
 * moves, start data, field-ready notice) go to the proxy, and each incoming Jogada is routed by
 * its runtime type to the AtorJogador or the connection screen. Ending a match, locally or on
 * error, closes the field, finishes the proxy match and then updates the screen in a finally
 * block.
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
     * Receives every incoming move and start event; setAtorJogador can swap it after construction.
     */
    protected AtorJogador atorJogador;
    protected Proxy proxy;
    protected boolean gerenciaVez;
    /**
     * Connection screen, told about the opponent's name and about disconnection.
     */
    protected InterfaceGraficaYuGiOh telaConexao;

    public AtorNetGames(AtorJogador atorJogador, InterfaceGraficaYuGiOh telaConexao) {
        this.atorJogador = atorJogador;
        proxy = Proxy.getInstance();
        proxy.addOuvinte(this);
        this.telaConexao = telaConexao;
    }

    public void conectar(String nome, String servidor) throws JahConectadoException, NaoPossivelConectarException, ArquivoMultiplayerException {
        // The proxy takes the server first and the name second, the reverse of this method's
        // parameters.
        proxy.conectar(servidor, nome);
    }

    public void iniciaPartidaRede() {
        try {
            // Asks the proxy for a two-player match; if not connected the error is only logged and
            // the caller is not told.
            proxy.iniciarPartida(2);
        } catch (NaoConectadoException ex) {
            Logger.getLogger(AtorNetGames.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void enviaJogada(Lance lance) throws NaoJogandoException {
        proxy.enviaJogada(lance);
    }

    public void configuraAdversarioComoJogadorDois() throws NaoJogandoException {
        // The receiver's receberJogada sees a PosicaoJogador and calls
        // defineJogadorComoJogadorDois, whatever number it carries.
        PosicaoJogador jogada = new PosicaoJogador(2);
        proxy.enviaJogada(jogada);
    }

    /**
     * The actor builds the local Jogador from the name and position, then that player's deck codes
     * are attached before the data is sent to the opponent.
     */
    public void iniciarNovaPartida(Integer posicao) {
        InformacoesPartida informacao = new InformacoesPartida();

        informacao.nomeJogador = atorJogador.getNomeJogador();
        informacao.posicaoJogador = posicao;

        Jogador jogadorCriado = atorJogador.tratarIniciarPartida(informacao);

        List<Integer> cartasJaEscolhidas = retornaCodigosDasCartas(jogadorCriado.getBaralho());

        informacao.setCartasJaEscolhidas(cartasJaEscolhidas);

        enviaInformacoesDePartida(informacao);
    }

    /**
     * Keeps deck order, so a deck of three cards yields three codes in the same order; an empty
     * deck yields an empty list.
     */
    private List<Integer> retornaCodigosDasCartas(List<Carta> baralho) {

        List<Integer> codigos = new ArrayList<>();

        for (Carta carta : baralho) {
            codigos.add(carta.getCodigo());
        }

        return codigos;
    }

    public void enviaInformacoesDePartida(InformacoesPartida informacoes) {

        try {
            proxy.enviaJogada(informacoes);
        } catch (NaoJogandoException e) {
            // A send failure is shown in a dialog rather than thrown to the caller.
            JOptionPane.showMessageDialog(null, e);
        }
    }

    @Override
    public void finalizarPartidaComErro(String message) {

        JOptionPane.showMessageDialog(null, message);
        // The field is closed before the proxy match is finished; the finally block updates the
        // screen even if finishing throws.
        atorJogador.fecharCampo();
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
        // Server text messages are only printed to standard output.
        System.out.println(msg);
    }

    @Override
    public void receberJogada(Jogada jgd) {

        // Types other than the three checked here are ignored.
        if (jgd instanceof Lance) {
            atorJogador.receberJogada((Lance) jgd);
        } else if (jgd instanceof PosicaoJogador) {
            atorJogador.defineJogadorComoJogadorDois();
        } else if (jgd instanceof InformacoesPartida) {

            InformacoesPartida informacoes = (InformacoesPartida) jgd;

            // o outro jogador terminou de criar o campo
            if (informacoes.tipoInformacao == InformacoesPartida.NOTIFICACAO_INICIO_CAMPO) {
                atorJogador.notificarInicioDoCampo();
            } else {
                telaConexao.informarNomeAdversario(informacoes.nomeJogador);
                // Any other InformacoesPartida is taken as the opponent's start data, with their
                // name and the card codes of their deck.
                atorJogador.configurarOutroJogador(informacoes.nomeJogador, informacoes.cartasJaEscolhidas);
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

    public void encerrarPartida() {

        try {
            atorJogador.fecharCampo();
            proxy.finalizarPartida();
            // With no match running, the catch below disconnects instead. The finally block marks
            // the screen as disconnected.
            proxy.desconectar();
        } catch (NaoConectadoException e) {
            e.printStackTrace();
            // Only this path calls informaDesconexao on the screen, before the finally block's
            // handling.
            telaConexao.informaDesconexao();
        } catch (NaoJogandoException e) {
            e.printStackTrace();
            try {
                proxy.desconectar();
            } catch (NaoConectadoException ex) {
                ex.printStackTrace();
            }
        } finally {
            telaConexao.desconectado = true;
            telaConexao.trataDesconexao();
        }
    }

    /**
     * Sends an InformacoesPartida carrying only the field-ready type, which the other side's
     * receberJogada turns into notificarInicioDoCampo.
     */
    public void notificaQueOJogadorDoisJaIniciouOCampo() {

        InformacoesPartida info = new InformacoesPartida();
        // avisa que este jogador terminou de criar o campo
        info.tipoInformacao = InformacoesPartida.NOTIFICACAO_INICIO_CAMPO;

        try {
            proxy.enviaJogada(info);
        } catch (NaoJogandoException e) {
            // A send failure is only printed, so the opponent may never get the notice.
            e.printStackTrace();
        }
    }

    public void setAtorJogador(AtorJogador atorJogador) {
        this.atorJogador = atorJogador;
    }
}
