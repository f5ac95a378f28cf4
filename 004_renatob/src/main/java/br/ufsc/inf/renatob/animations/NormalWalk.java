/*
 * Plays a walk cycle from nine-frame angle tables. step picks which side reads the "Right" leg
 * tables and the crossed arm tables. step flips whenever frame wraps to 0, so the legs trade roles
 * each cycle and make an alternating gait. There is no pause between cycles, and the torso offset
 * follows the same frame index.
 */
package br.ufsc.inf.renatob.animations;

import java.util.Arrays;
import java.util.List;

public class NormalWalk implements BodyAnimation {
	/**
	 * Each table needs exactly nine entries to match the % 9 in nextFrame; the arm and leg tables
	 * for each side hold the same numbers.
	 */
	List<Integer> upperArmRight = Arrays.asList(25, 20, 15, 0, -5, -10, -15, -30, -35);
	List<Integer> upperArmLeft = Arrays.asList(-35, -30, -25, -10, 10, 25, 30, 35, 30);
	List<Integer> lowerArmRight = Arrays.asList(35, 20, 15, 10, 5, 4, 3, 2, 1);
	List<Integer> lowerArmLeft = Arrays.asList(0, 0, 0, 0, 0, 0, 5, 15, 30);
	List<Integer> upperLegRight = Arrays.asList(25, 20, 15, 0, -5, -10, -15, -30, -35);
	List<Integer> upperLegLeft = Arrays.asList(-35, -30, -25, -10, 10, 25, 30, 35, 30);
	List<Integer> lowerLegRight = Arrays.asList(-5, -5, -5, 0, 0, 0, -5, -7, -10);
	List<Integer> lowerLegLeft = Arrays.asList(-15, -25, -35, -65, -90, -70, -35, -15, -5);
	List<Integer> footRight = Arrays.asList(0, 0, 0, 0, 5, 10, 15, 10, 0);
	List<Integer> footLeft = Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0);
	List<Integer> torsoTranslation = Arrays.asList(-5, -4, -3, -2, -1, -1, -2, -3, -4);
	
	int frame = 0;
	/**
	 * step changes only when frame wraps, so a side keeps its role for all nine frames of a cycle.
	 */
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
		// Frames run 0 to 8 and then wrap; at the wrap, step toggles, so the table a side reads
		// switches for the next cycle.
		frame = (frame + 1) % 9;
		if (frame == 0) {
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
	 * The stepping side reads the Left arm table, which is crossed against the legs.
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

	/**
	 * Example at frame 4 with step RIGHT: the right arm gets upperArmLeft's 10, the left arm gets
	 * upperArmRight's -5, and upperLeg gives RIGHT -5 and LEFT 10.
	 */
	@Override
	public float upperArmX(BodySide side) {
		if (side == step) {
			return upperArmLeft.get(frame);
		} else {
			return upperArmRight.get(frame);
		}
	}

	@Override
	public float upperArmY(BodySide side) {
		return 0;
	}

	@Override
	public float upperArmZ(BodySide side) {
		return 0;
	}
}
