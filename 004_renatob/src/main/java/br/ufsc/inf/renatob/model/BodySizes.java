/*
 * Fixed width, height and depth for each box of the figure, used as glScalef factors on a unit
 * cube.
 */
package br.ufsc.inf.renatob.model;

public enum BodySizes {
    TORSO(0.6f, 0.8f, 0.2f),
    UPPER_LEG(0.2f, 0.4f, 0.2f),
    LOWER_LEG(0.2f, 0.4f, 0.2f),
    UPPER_ARM(0.18f, 0.4f, 0.18f),
    LOWER_ARM(0.18f, 0.3f, 0.18f),
    HAND(0.16f, 0.2f, 0.08f),
    FOOT(0.18f, 0.12f, 0.30f),
    HEAD(0.3f, 0.35f, 0.2f);

    private final float x;
    private final float y;
    private final float z;

    /**
     * HumanModel gives FOOT's size() as the Y scale and height() as the Z scale.
     */
    private BodySizes(float width, float height, float size) {
        this.x = width;
        this.y = height;
        this.z = size;
    }

    public float width() {
        return x;
    }

    public float height() {
        return y;
    }

    public float size() {
        return z;
    }
}
