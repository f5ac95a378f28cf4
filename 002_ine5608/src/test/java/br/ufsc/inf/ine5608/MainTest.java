/*
 * Runs FechaJanela in a separate JVM and passes only if it ends within sixty seconds with status
 * 0. That status can come only from Main's own exit once its window is closed.
 */
package br.ufsc.inf.ine5608;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class MainTest {

	@Test
	public void janelaAbreEFecharEncerraOPrograma() throws Exception {
		Process programa = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), FechaJanela.class.getName()).inheritIO().start();
		assertTrue(programa.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, programa.exitValue());
	}
}
