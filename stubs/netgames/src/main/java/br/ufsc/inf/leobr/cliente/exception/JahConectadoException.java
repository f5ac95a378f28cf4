// Stand-in for the NetGames client library's JahConectadoException, written from its callers.
package br.ufsc.inf.leobr.cliente.exception;

@SuppressWarnings("serial")
public class JahConectadoException extends Exception {

	public JahConectadoException(String mensagem) {
		super(mensagem);
	}
}
