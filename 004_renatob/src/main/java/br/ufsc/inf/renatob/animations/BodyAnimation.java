/*
 * A keyframe animation contract: nextFrame advances time, and each getter returns one joint's
 * angle or the torso offset for the current frame.
 */
package br.ufsc.inf.renatob.animations;

public interface BodyAnimation {
	void nextFrame();

	float upperLeg(BodySide side);

	float lowerLeg(BodySide side);

	float foot(BodySide side);

	float upperArmZ(BodySide side);

	float upperArmY(BodySide side);

	float upperArmX(BodySide side);

	float lowerArmX(BodySide side);

	float lowerArmY(BodySide side);

	float lowerArmZ(BodySide side);

	float hand(BodySide side);

	float torsoTranslation();

	/**
	 * RIGHT has a multiplier of 1 and LEFT of -1, so one table value can be mirrored to the other
	 * side; toggle swaps the two sides.
	 */
	public static enum BodySide {
		RIGHT(1), LEFT(-1);

		private final int mult;

		private BodySide(int mult) {
			this.mult = mult;
		}

		public float multiplier() {
			return mult;
		}

		public BodySide toggle() {
			return (this == RIGHT ? LEFT : RIGHT);
		}
	}
}
