// Stand-in for the NetGames client library's Jogada, written from its callers: every move that
// travels between the programs of a match, as a serialized object.
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

public interface Jogada extends Serializable {
}
