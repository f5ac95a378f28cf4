/*
 * Tests Carateca from end to end. One window, opened once for the whole class, is checked by
 * reading its pixels off the screen: the model must be drawn, shaded and changed by keys. Esc ends
 * the program, so it is checked in a separate JVM. Angle wrap-around is read by reflection on a
 * Carateca of its own.
 */
package br.ufsc.inf.renatob;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * NAME_ASCENDING runs the passo tests in their numbered order, and giroVoltaAZeroADaVoltaCompleta
 * sorts before all of them.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CaratecaTest {

	private static TelaDoModelo tela;

	@BeforeClass
	public static void abreJanela() throws Exception {
		Carateca.main(new String[0]);
		// main may return before the window shows, so TelaDoModelo polls for it.
		tela = new TelaDoModelo();
	}

	@AfterClass
	public static void fechaJanela() {
		tela.janela.dispose();
	}

	@Test
	public void passo01_janelaMostraOModeloIluminadoSobrePreto() throws Exception {
		assertEquals("Modelos Hierárquicos", tela.janela.getTitle());
		assertEquals(800, tela.janela.getWidth());
		assertEquals(600, tela.janela.getHeight());

		int[] imagem = tela.imagem();
		Set<Integer> cores = new HashSet<Integer>();
		int acesos = 0;
		for (int pixel : imagem)
			if ((pixel & 0xFFFFFF) != 0) {
				acesos++;
				cores.add(pixel & 0xFFFFFF);
			}
		// For a 100 by 100 capture this asks for between 101 and 4,999 lit pixels: enough to be a
		// model, few enough to leave a black background. More than two distinct colours means the
		// faces are lit differently.
		assertTrue("modelo desenhado", acesos > imagem.length / 100);
		assertTrue("fundo preto", acesos < imagem.length / 2);
		assertTrue("faces com luz diferente", cores.size() > 2);
	}

	/** Esc is checked in a program of its own, by passo02_escEncerraOPrograma. */
	@Test
	public void passo03_teclasGiramEAnimamOModelo() throws Exception {
		int[] inicial = tela.imagem();
		int[] anterior = inicial;
		// Each key is checked against the picture just before it, so a key that redraws nothing
		// fails on its own.
		for (int tecla : new int[] { KeyEvent.VK_RIGHT, KeyEvent.VK_D, KeyEvent.VK_LEFT, KeyEvent.VK_A, KeyEvent.VK_UP,
				KeyEvent.VK_W, KeyEvent.VK_DOWN, KeyEvent.VK_S }) {
			tela.tecla(tecla);
			int[] imagem = tela.imagem();
			assertFalse("tecla " + KeyEvent.getKeyText(tecla), Arrays.equals(anterior, imagem));
			anterior = imagem;
		}
		// Right and D turned the model 5 degrees each and Left and A back; likewise Up, W, Down and S.
		assertArrayEquals(inicial, anterior);

		// Space must move the picture on by one frame. The first Enter must change it, and the
		// second must bring back exactly the image seen after Space.
		tela.tecla(KeyEvent.VK_SPACE);
		int[] passo = tela.imagem();
		assertFalse(Arrays.equals(inicial, passo));
		tela.tecla(KeyEvent.VK_ENTER);
		assertFalse(Arrays.equals(passo, tela.imagem()));
		tela.tecla(KeyEvent.VK_ENTER);
		assertArrayEquals(passo, tela.imagem());
	}

	@Test
	public void passo02_escEncerraOPrograma() throws Exception {
		// Esc ends the whole JVM, so TeclaEsc presses it in a child process. The child exits with
		// 2 if it is still alive after twenty seconds, so a 0 here must come from Carateca itself.
		Process programa = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), TeclaEsc.class.getName()).inheritIO().start();
		assertTrue(programa.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, programa.exitValue());
	}

	@Test
	public void giroVoltaAZeroADaVoltaCompleta() throws Exception {
		Carateca carateca = new Carateca();
		// 71 steps of 5 degrees give 355, and the 72nd must wrap 360 back to 0.
		for (int vez = 0; vez < 71; vez++)
			carateca.xAdd();
		assertEquals(355, angulo(carateca, "x"));
		carateca.xAdd();
		assertEquals(0, angulo(carateca, "x"));
		// Going down from 0 gives -5, not 355, so negative angles are kept. 71 more steps reach
		// -360, which must come out as 0.
		carateca.ySubtract();
		assertEquals(-5, angulo(carateca, "y"));
		for (int vez = 0; vez < 71; vez++)
			carateca.ySubtract();
		assertEquals(0, angulo(carateca, "y"));
		carateca.dispose();
	}

	/**
	 * Reads the declared int field named by eixo, with access checks turned off.
	 */
	private static int angulo(Carateca carateca, String eixo) throws Exception {
		Field campo = Carateca.class.getDeclaredField(eixo);
		campo.setAccessible(true);
		return campo.getInt(carateca);
	}
}
