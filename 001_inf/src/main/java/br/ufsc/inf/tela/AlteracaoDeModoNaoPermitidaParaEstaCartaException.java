/*
 * Checked exception with no message, cause or fields; callers only catch it by type.
 */
package br.ufsc.inf.tela;

public class AlteracaoDeModoNaoPermitidaParaEstaCartaException extends Exception {}
