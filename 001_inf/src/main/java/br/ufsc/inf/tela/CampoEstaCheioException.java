/*
 * Checked exception with no message or fields; callers only catch it by type.
 */
package br.ufsc.inf.tela;

@SuppressWarnings("serial")
class CampoEstaCheioException extends Exception {

	public CampoEstaCheioException() {
		super();
	}
}
