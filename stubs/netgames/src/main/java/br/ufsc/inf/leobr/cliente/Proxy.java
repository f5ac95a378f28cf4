// Stand-in for the NetGames client library's Proxy, written from its callers. It talks over TCP
// to the relay server stand-in, br.ufsc.inf.leobr.servidor.Servidor.
package br.ufsc.inf.leobr.cliente;

import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One per program. Each message, both ways, is an Object[] of its type and its data; a Jogada
 * goes as the bytes of its serialized form, so the server never needs the game's classes.
 */
public class Proxy {

	public static final int PORTA_PADRAO = 4445;

	private static Proxy instancia;

	private final List<OuvidorProxy> ouvintes = new CopyOnWriteArrayList<OuvidorProxy>();
	private Socket socket;
	private ObjectOutputStream saida;
	private boolean jogando;

	public static synchronized Proxy getInstance() {
		if (instancia == null)
			instancia = new Proxy();
		return instancia;
	}

	public void addOuvinte(OuvidorProxy ouvinte) {
		ouvintes.add(ouvinte);
	}

	/**
	 * servidor is a host name, with an optional ":porta" over PORTA_PADRAO.
	 */
	public synchronized void conectar(String servidor, String nome) throws JahConectadoException,
			NaoPossivelConectarException {
		if (socket != null)
			throw new JahConectadoException("Você já está conectado a um servidor");

		String host = servidor.trim();
		int porta = PORTA_PADRAO;
		int separador = host.lastIndexOf(':');
		try {
			if (separador >= 0) {
				porta = Integer.parseInt(host.substring(separador + 1));
				host = host.substring(0, separador);
			}
			final Socket novo = new Socket(host, porta);
			saida = new ObjectOutputStream(novo.getOutputStream());
			saida.flush();
			final ObjectInputStream entrada = new ObjectInputStream(novo.getInputStream());
			socket = novo;
			envia("conectar", nome);
			new Thread("Proxy " + nome) {
				public void run() {
					recebe(novo, entrada);
				}
			}.start();
		} catch (IOException | RuntimeException e) {
			throw new NaoPossivelConectarException("Não foi possível conectar ao servidor " + servidor + ": " + e.getMessage());
		}
	}

	/**
	 * Asks the server for a match of numeroJogadores; it starts once that many have asked.
	 */
	public synchronized void iniciarPartida(Integer numeroJogadores) throws NaoConectadoException {
		verificaConexao();
		envia("iniciarPartida", numeroJogadores);
	}

	public synchronized void enviaJogada(Jogada jogada) throws NaoJogandoException {
		verificaPartida();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream serializador = new ObjectOutputStream(bytes);
			serializador.writeObject(jogada);
			serializador.close();
			envia("jogada", bytes.toByteArray());
		} catch (IOException e) {
			throw new NaoJogandoException("Não foi possível enviar a jogada: " + e.getMessage());
		}
	}

	/**
	 * Ends the match for every player in it.
	 */
	public synchronized void finalizarPartida() throws NaoConectadoException, NaoJogandoException {
		verificaConexao();
		verificaPartida();
		jogando = false;
		envia("finalizarPartida", null);
	}

	public synchronized void desconectar() throws NaoConectadoException {
		verificaConexao();
		Socket antigo = socket;
		socket = null;
		jogando = false;
		try {
			antigo.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void verificaConexao() throws NaoConectadoException {
		if (socket == null)
			throw new NaoConectadoException("Você não está conectado a um servidor");
	}

	private void verificaPartida() throws NaoJogandoException {
		if (!jogando)
			throw new NaoJogandoException("Nenhuma partida está em andamento");
	}

	/**
	 * A failed write shows up on the reading side as a lost connection.
	 */
	private void envia(String tipo, Object dado) {
		try {
			saida.writeObject(new Object[] { tipo, dado });
			saida.reset();
			saida.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the connection's own thread, so the listeners hear of each message in the order the
	 * server sent them.
	 */
	private void recebe(Socket conexao, ObjectInputStream entrada) {
		try {
			while (true) {
				Object[] mensagem = (Object[]) entrada.readObject();
				try {
					trata((String) mensagem[0], mensagem[1]);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			boolean perdida;
			synchronized (this) {
				// After desconectar the socket is already gone, and the closing is no loss.
				perdida = socket == conexao;
				if (perdida) {
					socket = null;
					jogando = false;
				}
			}
			if (perdida)
				for (OuvidorProxy ouvinte : ouvintes)
					ouvinte.tratarConexaoPerdida();
		}
	}

	private void trata(String tipo, Object dado) throws IOException, ClassNotFoundException {
		if (tipo.equals("iniciarNovaPartida")) {
			synchronized (this) {
				jogando = true;
			}
			for (OuvidorProxy ouvinte : ouvintes)
				ouvinte.iniciarNovaPartida((Integer) dado);
		} else if (tipo.equals("jogada")) {
			ObjectInputStream leitor = new ObjectInputStream(new ByteArrayInputStream((byte[]) dado));
			Jogada jogada = (Jogada) leitor.readObject();
			for (OuvidorProxy ouvinte : ouvintes)
				ouvinte.receberJogada(jogada);
		} else if (tipo.equals("finalizarPartidaComErro")) {
			synchronized (this) {
				jogando = false;
			}
			for (OuvidorProxy ouvinte : ouvintes)
				ouvinte.finalizarPartidaComErro((String) dado);
		}
	}
}
