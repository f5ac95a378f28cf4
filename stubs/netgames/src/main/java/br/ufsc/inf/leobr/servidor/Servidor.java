// Stand-in for the NetGames server: a plain relay for the Proxy stand-in. It starts a match once
// enough players have asked for one, forwards each move to the others in the match, and ends the
// match for all when one player ends it or leaves, closing the connections of the others.
package br.ufsc.inf.leobr.servidor;

import br.ufsc.inf.leobr.cliente.Proxy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Servidor {

	private class Conexao {
		private Socket socket;
		private ObjectOutputStream saida;
		private String nome;
		private List<Conexao> partida;
	}

	/**
	 * Players waiting for a match, by the number of players they asked for.
	 */
	private final Map<Integer, List<Conexao>> aguardando = new HashMap<Integer, List<Conexao>>();

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : Proxy.PORTA_PADRAO;
		ServerSocket servidor = new ServerSocket(porta);
		System.out.println("Servidor aguardando conexões na porta " + porta);
		new Servidor().escuta(servidor);
	}

	public void escuta(ServerSocket servidor) throws IOException {
		while (true) {
			final Socket socket = servidor.accept();
			new Thread() {
				public void run() {
					atende(socket);
				}
			}.start();
		}
	}

	private void atende(Socket socket) {
		Conexao conexao = new Conexao();
		conexao.socket = socket;
		try {
			conexao.saida = new ObjectOutputStream(socket.getOutputStream());
			conexao.saida.flush();
			ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
			while (true) {
				Object[] mensagem = (Object[]) entrada.readObject();
				trata(conexao, (String) mensagem[0], mensagem[1]);
			}
		} catch (IOException | ClassNotFoundException e) {
			sai(conexao);
			try {
				socket.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	private synchronized void trata(Conexao conexao, String tipo, Object dado) {
		if (tipo.equals("conectar")) {
			conexao.nome = (String) dado;
		} else if (tipo.equals("iniciarPartida")) {
			Integer numeroJogadores = (Integer) dado;
			List<Conexao> fila = aguardando.get(numeroJogadores);
			if (fila == null) {
				fila = new ArrayList<Conexao>();
				aguardando.put(numeroJogadores, fila);
			}
			if (!fila.contains(conexao))
				fila.add(conexao);
			if (fila.size() == numeroJogadores) {
				aguardando.remove(numeroJogadores);
				for (int i = 0; i < fila.size(); i++) {
					fila.get(i).partida = fila;
					envia(fila.get(i), "iniciarNovaPartida", i + 1);
				}
			}
		} else if (tipo.equals("jogada")) {
			if (conexao.partida != null)
				for (Conexao outro : conexao.partida)
					if (outro != conexao)
						envia(outro, "jogada", dado);
		} else if (tipo.equals("finalizarPartida")) {
			encerra(conexao, " encerrou a partida");
		}
	}

	private synchronized void sai(Conexao conexao) {
		for (List<Conexao> fila : aguardando.values())
			fila.remove(conexao);
		encerra(conexao, " se desconectou");
	}

	/**
	 * A match ended with an error ends the connection of the players left in it: their reading
	 * threads see it closed, and so do their Proxies once the message has been handled.
	 */
	private void encerra(Conexao conexao, String motivo) {
		List<Conexao> partida = conexao.partida;
		if (partida == null)
			return;
		for (Conexao jogador : partida) {
			jogador.partida = null;
			if (jogador != conexao) {
				envia(jogador, "finalizarPartidaComErro", "O jogador " + conexao.nome + motivo);
				try {
					jogador.socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A failed write is left to the reading thread of that connection, which sees it closed.
	 */
	private void envia(Conexao conexao, String tipo, Object dado) {
		try {
			conexao.saida.writeObject(new Object[] { tipo, dado });
			conexao.saida.reset();
			conexao.saida.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
