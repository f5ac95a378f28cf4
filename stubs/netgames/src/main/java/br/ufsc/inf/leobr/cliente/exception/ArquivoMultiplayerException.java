// Stand-in for the NetGames client library's ArquivoMultiplayerException, written from its callers.
// This stand-in reads no settings file, so nothing throws it.
package br.ufsc.inf.leobr.cliente.exception;

@SuppressWarnings("serial")
public class ArquivoMultiplayerException extends Exception {
}
