/*
 * Runs SairDoJogo in its own JVM on this classpath and expects it to exit within 60 seconds with
 * code 0, so exiting cannot end the test runner.
 */
package br.ufsc.inf.tela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class InterfaceGraficaYuGiOhTest {

	@Test
	public void sairDoJogoEncerraOPrograma() throws Exception {
		Process programa = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), SairDoJogo.class.getName()).inheritIO().start();
		assertTrue(programa.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, programa.exitValue());
	}
}
