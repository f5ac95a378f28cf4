package br.ufsc.inf.ine5608.cliente;

//Representa identificador da jogada
public enum TipoDeJogada {
	/**
	 * Only the first two values of rede.TipoDeJogada; Desistencia and PassarVez have no client
	 * counterpart.
	 */
	Movimentacao, Ataque,
}
