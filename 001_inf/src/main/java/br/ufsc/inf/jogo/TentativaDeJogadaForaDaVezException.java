/*
 * Checked exception with no fields or message; only its type carries meaning.
 */
package br.ufsc.inf.jogo;

public class TentativaDeJogadaForaDaVezException extends Exception {
}
