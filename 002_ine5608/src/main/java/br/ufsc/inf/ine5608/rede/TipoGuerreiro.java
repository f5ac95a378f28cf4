package br.ufsc.inf.ine5608.rede;

//Representa identificador do guerreiro para transmissao na rede
public enum TipoGuerreiro {
	/**
	 * Matches cliente.TipoGuerreiro value for value, in the same order.
	 */
	Warrior, Ranger, Mage;
}
