/*
 * Each call returns a new InterfaceGraficaCampoBatalha, so callers share no instance.
 */
package br.ufsc.inf.jogo;

import br.ufsc.inf.tela.InterfaceGraficaCampoBatalha;

public class CampoBatalhaFactory {

	public static CampoBatalha getInstance() {
		return new InterfaceGraficaCampoBatalha();
	}

}
