/*
 * Checks that HumanModel.nextFrame advances only the selected animation and that toggleAnimation
 * switches which one it is. The test relies on the instances from HumanModel.Animations being the
 * ones the model steps. Walking must be selected on a new model.
 */
package br.ufsc.inf.renatob.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import br.ufsc.inf.renatob.animations.BodyAnimation;
import br.ufsc.inf.renatob.animations.BodyAnimation.BodySide;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HumanModelTest {

	@Test
	public void soAAnimacaoEscolhidaAvancaEEnterAlterna() {
		HumanModel modelo = new HumanModel();
		BodyAnimation caminhada = HumanModel.Animations.NORMAL.animation();
		BodyAnimation carate = HumanModel.Animations.KARATE.animation();

		List<Float> poseDaCaminhada = pose(caminhada);
		List<Float> poseDoCarate = pose(carate);
		modelo.nextFrame();
		assertNotEquals(poseDaCaminhada, pose(caminhada));
		assertEquals(poseDoCarate, pose(carate));

		modelo.toggleAnimation();
		// Taken after the toggle, so the walking pose must stay fixed while karate runs.
		poseDaCaminhada = pose(caminhada);
		// Karate may be in its pause between strikes, which lasts ten frames.
		for (int quadro = 0; quadro < 11 && poseDoCarate.equals(pose(carate)); quadro++)
			modelo.nextFrame();
		assertNotEquals(poseDoCarate, pose(carate));
		assertEquals(poseDaCaminhada, pose(caminhada));

		// Toggling back must make nextFrame move walking again.
		modelo.toggleAnimation();
		modelo.nextFrame();
		assertNotEquals(poseDaCaminhada, pose(caminhada));
	}

	/**
	 * List.equals compares the boxed Floats by value, so two poses match only when every angle and
	 * the torso offset match. Both sides are covered.
	 */
	private static List<Float> pose(BodyAnimation animacao) {
		List<Float> angulos = new ArrayList<Float>();
		for (BodySide lado : BodySide.values()) {
			angulos.add(animacao.upperLeg(lado));
			angulos.add(animacao.lowerLeg(lado));
			angulos.add(animacao.foot(lado));
			angulos.add(animacao.upperArmX(lado));
			angulos.add(animacao.upperArmY(lado));
			angulos.add(animacao.upperArmZ(lado));
			angulos.add(animacao.lowerArmX(lado));
		}
		angulos.add(animacao.torsoTranslation());
		return angulos;
	}
}
