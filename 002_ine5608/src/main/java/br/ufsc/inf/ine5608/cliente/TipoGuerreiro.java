package br.ufsc.inf.ine5608.cliente;

//Representa identificador do guerreiro
public enum TipoGuerreiro {
	/**
	 * Same names and order as rede.TipoGuerreiro; reordering only one makes them differ.
	 */
	Warrior, Ranger, Mage;
}
