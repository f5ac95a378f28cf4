/*
 * Steps NormalWalk and Karate frame by frame through nextFrame. It checks the angles and torso
 * offset they report at chosen frames, which pins the length of a stride and of Karate's pause
 * between strikes.
 */
package br.ufsc.inf.renatob.animations;

import static org.junit.Assert.assertEquals;

import br.ufsc.inf.renatob.animations.BodyAnimation.BodySide;

import org.junit.Test;

public class AnimacoesTest {

	@Test
	public void caminhadaTrocaDeLadoACadaNoveQuadros() {
		NormalWalk caminhada = new NormalWalk();
		assertEquals(25, caminhada.upperLeg(BodySide.RIGHT), 0);
		assertEquals(-35, caminhada.upperLeg(BodySide.LEFT), 0);
		// After 8 frames the right leg has swung from 25 to -35 with the torso at -4. One more
		// frame swaps sides: the left leg reaches 25 and the torso -5.
		avanca(caminhada, 8);
		assertEquals(-35, caminhada.upperLeg(BodySide.RIGHT), 0);
		assertEquals(-4, caminhada.torsoTranslation(), 0);

		avanca(caminhada, 1);
		assertEquals(-35, caminhada.upperLeg(BodySide.RIGHT), 0);
		assertEquals(25, caminhada.upperLeg(BodySide.LEFT), 0);
		assertEquals(-5, caminhada.torsoTranslation(), 0);
	}

	@Test
	public void caratePausaEntreOsGolpesETrocaDeLado() {
		Karate carate = new Karate();
		assertEquals(-20, carate.upperArmZ(BodySide.LEFT), 0);
		assertEquals(90, carate.upperArmZ(BodySide.RIGHT), 0);
		// Nine frames take the left arm from -20 to -90.
		avanca(carate, 9);
		assertEquals(-90, carate.upperArmZ(BodySide.LEFT), 0);
		assertEquals(20, carate.upperArmZ(BodySide.RIGHT), 0);

		// Ten more frames hold it at -90 with the torso at -5. The twentieth frame starts the next
		// strike, at -80 with the torso at -2.
		avanca(carate, 10);
		assertEquals(-5, carate.torsoTranslation(), 0);
		assertEquals(-90, carate.upperArmZ(BodySide.LEFT), 0);
		avanca(carate, 1);
		assertEquals(-2, carate.torsoTranslation(), 0);
		assertEquals(-80, carate.upperArmZ(BodySide.LEFT), 0);
	}

	private static void avanca(BodyAnimation animacao, int quadros) {
		for (int quadro = 0; quadro < quadros; quadro++)
			animacao.nextFrame();
	}
}
