package br.ufsc.inf.ine5608.rede;

//Representa identificador da jogada para transmissao na rede
public enum TipoDeJogada {
	/**
	 * Desistencia and PassarVez exist only here, not in cliente.TipoDeJogada.
	 */
	Movimentacao, Ataque, Desistencia, PassarVez
}
