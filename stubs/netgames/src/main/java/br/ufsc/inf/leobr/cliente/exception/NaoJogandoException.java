// Stand-in for the NetGames client library's NaoJogandoException, written from its callers.
package br.ufsc.inf.leobr.cliente.exception;

@SuppressWarnings("serial")
public class NaoJogandoException extends Exception {

	public NaoJogandoException(String mensagem) {
		super(mensagem);
	}
}
