// Stand-in for the NetGames client library's NaoConectadoException, written from its callers.
package br.ufsc.inf.leobr.cliente.exception;

@SuppressWarnings("serial")
public class NaoConectadoException extends Exception {

	public NaoConectadoException(String mensagem) {
		super(mensagem);
	}
}
