/*
 * Plays a repeating strike as nine-frame tables of joint angles. The field step names the side
 * that reads the "Right" leg tables, while the other side reads the "Left" ones. step flips each
 * time the cycle wraps, so consecutive strikes alternate sides. After each wrap, nextFrame holds
 * frame 0 for a pause before moving on.
 */
package br.ufsc.inf.renatob.animations;

import java.util.Arrays;
import java.util.List;

public class Karate implements BodyAnimation {
	/**
	 * nextFrame indexes every table with frame 0 to 8, so each list must hold exactly nine
	 * entries; Arrays.asList gives fixed-size lists.
	 */
	List<Integer> upperArmZRight = Arrays.asList(20, 35, 50, 70, 90, 90, 90, 90, 90);
	List<Integer> upperArmZLeft = Arrays.asList(90, 80, 70, 50, 20, 15, 10, 10, 10);
	List<Integer> lowerArmRight = Arrays.asList(110, 100, 90, 50, 0, 0, 0, 0, 0);
	List<Integer> lowerArmLeft = Arrays.asList(0, 20, 50, 90, 100, 110, 110, 110, 110);
	List<Integer> upperLegRight = Arrays.asList(25, 15, -5, -30, -35, -35, -35, -35, -35);
	List<Integer> upperLegLeft = Arrays.asList(-35, -25, 10, 25, 30, 30, 30, 30, 30);
	List<Integer> lowerLegRight = Arrays.asList(-5, -5, 0, -5, -10, -10, -10, -10, -10);
	List<Integer> lowerLegLeft = Arrays.asList(-15, -35, -90, -35, -5, -5, -5, -5, -5);
	List<Integer> footRight = Arrays.asList(-20, -15, 5, 5, 0, 0, 0, 0, 0);
	List<Integer> footLeft = Arrays.asList(0, 0, 0, -10, -20, -20, -20, -20, -20);
	List<Integer> torsoTranslation = Arrays.asList(-5, -2, 0, -2, -5, -5, -5, -5, -5);
	
	/**
	 * frame, waitCount, wait and step are shared by all the getters, so every value read between
	 * two nextFrame calls comes from the same pose.
	 */
	int frame = 0;
	int waitCount = 0;
	boolean wait = false;
	private BodySide step = BodySide.RIGHT;
	
	@Override
	public float foot(BodySide side) {
		if (side == step) {
			return footRight.get(frame);
		} else { 
			return footLeft.get(frame);
		}
	}

	@Override
	public float hand(BodySide side) {
		return 0;
	}

	@Override
	public float lowerLeg(BodySide side) {
		if (side == step) {
			return lowerLegRight.get(frame);
		} else { 
			return lowerLegLeft.get(frame);
		}
	}

	@Override
	public void nextFrame() {
		// Pausa de alguns quadros entre um golpe e o próximo
		if (wait && waitCount < 10) {
			waitCount++;
			return;
		}
		
		wait = false;
		
		// The wrap to 0 starts the pause and switches which side steps.
		frame = (frame + 1) % 9;
		if (frame == 0) {
			wait = true;
			waitCount = 0;
			step = step.toggle();
		}
	}

	@Override
	public float upperLeg(BodySide side) {
		if (side == step) {
			return upperLegRight.get(frame);
		} else { 
			return upperLegLeft.get(frame);
		}
	}

	@Override
	public float torsoTranslation() {
		return torsoTranslation.get(frame);
	}

	/**
	 * Crossed relative to the legs: the stepping side reads the Left arm table, and the other side
	 * reads the Right one.
	 */
	@Override
	public float lowerArmX(BodySide side) {
		if (side == step) {
			return lowerArmLeft.get(frame);
		} else {
			return lowerArmRight.get(frame);
		}
	}

	@Override
	public float lowerArmY(BodySide side) {
		return 90;
	}
	
	@Override
	public float lowerArmZ(BodySide side) {
		return 0;
	}

	@Override
	public float upperArmX(BodySide side) {
		return 0;
	}

	/**
	 * Uses the same tables and sign as upperArmZ, so both axes return equal angles.
	 */
	@Override
	public float upperArmY(BodySide side) {
		if (side == step) {
			return upperArmZLeft.get(frame) * side.multiplier();
		} else {
			return upperArmZRight.get(frame) * side.multiplier();
		}
	}

	/**
	 * Example at frame 0 with step RIGHT: RIGHT gets 90 * 1 = 90, and LEFT gets upperArmZRight's
	 * 20 * -1 = -20.
	 */
	@Override
	public float upperArmZ(BodySide side) {
		if (side == step) {
			return upperArmZLeft.get(frame) * side.multiplier();
		} else {
			return upperArmZRight.get(frame) * side.multiplier();
		}
	}
}
