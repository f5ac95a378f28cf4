// Stand-in for the NetGames client library's NaoPossivelConectarException, written from its callers.
package br.ufsc.inf.leobr.cliente.exception;

@SuppressWarnings("serial")
public class NaoPossivelConectarException extends Exception {

	public NaoPossivelConectarException(String mensagem) {
		super(mensagem);
	}
}
