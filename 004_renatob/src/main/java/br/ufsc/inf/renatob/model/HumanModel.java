/*
 * Draws a jointed figure of boxes and spheres with the OpenGL matrix stack, posed by whichever of
 * two BodyAnimation objects is current. drawBody sets the torso transform and hands relative
 * offsets to drawHead, drawArm and drawLeg. The arm and leg methods chain translations and
 * rotations from shoulder or hip down to hand or foot, so each joint angle moves everything below
 * it. The animation objects live in enum constants, so every HumanModel shares them and their
 * state lasts across toggles.
 */
package br.ufsc.inf.renatob.model;

import br.ufsc.inf.renatob.animations.BodyAnimation;
import br.ufsc.inf.renatob.animations.BodyAnimation.BodySide;
import br.ufsc.inf.renatob.animations.Karate;
import br.ufsc.inf.renatob.animations.NormalWalk;

import com.sun.opengl.util.GLUT;

import javax.media.opengl.GL;

public class HumanModel {

    /**
     * Each constant builds its animation once, when the enum is initialised; calling toggle twice
     * returns the starting constant.
     */
    enum Animations {
        NORMAL(new NormalWalk()), KARATE(new Karate());

        private final BodyAnimation ba;

        private Animations(BodyAnimation ba) {
            this.ba = ba;
        }

        public BodyAnimation animation() {
            return ba;
        }

        public Animations toggle() {
            return (this == Animations.NORMAL) ? Animations.KARATE : Animations.NORMAL;
        }
    }

    private final GLUT glut;
    /**
     * Starts on NORMAL and is read on every draw, so a toggle between frames changes the pose at
     * the next display.
     */
    private Animations ba = Animations.NORMAL;

    public HumanModel() {
        glut = new GLUT();
    }

    public void drawBody(GL gl) {
        gl.glPushMatrix();
            // The animation's torso offset is divided by 100, so a value of 10 lifts the whole
            // figure by 0.1 units; all parts drawn inside this push move with it.
            gl.glTranslatef(0.0f, ba.animation().torsoTranslation() / 100.0f, 0);
            // Tronco
            gl.glPushMatrix();
                gl.glScalef(BodySizes.TORSO.width(), BodySizes.TORSO.height(), BodySizes.TORSO.size());
                glut.glutSolidCube(1.0f);
            gl.glPopMatrix();

            // Cabeça
            gl.glPushMatrix();
                // Head centre is 0.56 above the torso centre (0.8*0.7); with half-height 0.175 the
                // head starts at 0.385, just below the torso top at 0.4.
                gl.glTranslatef(0.0f, BodySizes.TORSO.height() * 0.7f, 0.0f);
                drawHead(gl);
            gl.glPopMatrix();

            // Braços
            gl.glPushMatrix();
                gl.glTranslatef(0.0f, BodySizes.TORSO.height() * 0.4f, 0.0f);
                // Each draw call restores the matrix it received, so both arms start from the same
                // shoulder line, 0.32 above the torso centre.
                drawArm(gl, BodySide.RIGHT);
                drawArm(gl, BodySide.LEFT);
            gl.glPopMatrix();

            // Pernas
            gl.glPushMatrix();
                // Hips start at the torso bottom, 0.4 below its centre; drawLeg drops a further
                // 0.1.
                gl.glTranslatef(0.0f, -BodySizes.TORSO.height() * 0.5f, 0.0f);
                drawLeg(gl, BodySide.RIGHT);
                drawLeg(gl, BodySide.LEFT);
            gl.glPopMatrix();
        gl.glPopMatrix();
    }

    /**
     * Only the current animation receives the call; the other gets none.
     */
    public void nextFrame() {
        ba.animation().nextFrame();
    }

    public void toggleAnimation() {
        ba = ba.toggle();
    }

    private void drawArm(GL gl, BodySide side) {
        gl.glPushMatrix();
            // Ombro
            gl.glTranslatef(side.multiplier() * BodySizes.TORSO.width() * 0.7f, 0.0f, 0.0f);
            // The shoulder now sits at multiplier() times 0.42 (0.6*0.7) in X. Because each
            // glRotatef multiplies on the right, the Z rotation acts on the geometry first, then
            // Y, then X.
            gl.glRotatef(ba.animation().upperArmX(side), 1, 0, 0);
            gl.glRotatef(ba.animation().upperArmY(side), 0, 1, 0);
            gl.glRotatef(ba.animation().upperArmZ(side), 0, 0, 1);

            gl.glPushMatrix();
            // Scaling inside its own push keeps the joint sphere's 0.1 scale out of the limb
            // transform that follows.
            gl.glScalef(0.10F, 0.10F, 0.10F);
            glut.glutSolidSphere(1, 8, 8);
            gl.glPopMatrix();
            
            // Braço Superior
            gl.glTranslatef(0.0f, -BodySizes.UPPER_ARM.height() * 0.7f, 0.0f);
            gl.glPushMatrix();
                gl.glScalef(BodySizes.UPPER_ARM.width(), BodySizes.UPPER_ARM.height(), BodySizes.UPPER_ARM.size());
                glut.glutSolidCube(1);
            gl.glPopMatrix();

            //cotovelo
            gl.glTranslatef(0.0F, -0.25F, 0.0F);

            // Elbow angles pivot 0.53 below the shoulder (0.28 to the upper arm centre plus 0.25),
            // so they swing only the forearm and hand.
            gl.glRotatef(ba.animation().lowerArmX(side), 1, 0, 0);
            gl.glRotatef(ba.animation().lowerArmY(side), 0, 1, 0);
            gl.glRotatef(ba.animation().lowerArmZ(side), 0, 0, 1);
            gl.glPushMatrix();
            gl.glScalef(0.10F, 0.10F, 0.10F);
            glut.glutSolidSphere(0.50, 8, 8);
            gl.glPopMatrix();

            // Braço Inferior
            gl.glTranslatef(0.0f, -BodySizes.LOWER_ARM.height() * 0.7f, 0.0f);
            gl.glPushMatrix();
                gl.glScalef(BodySizes.LOWER_ARM.width(), BodySizes.LOWER_ARM.height(), BodySizes.LOWER_ARM.size());
                glut.glutSolidCube(1.0f);
            gl.glPopMatrix();

            // The wrist sits 0.14 (HAND height 0.2 times 0.7) below the forearm centre.
            gl.glTranslatef(0.0F,-BodySizes.HAND.height()*0.7F, 0.0F);

            // The hand has one angle, about X only, so it bends forward or back but never
            // sideways.
            gl.glRotatef(ba.animation().hand(side), 1, 0, 0);

            gl.glPushMatrix();
            gl.glScalef(0.10F, 0.10F, 0.10F);
            glut.glutSolidSphere(0.50, 8, 8);
            gl.glPopMatrix();

            gl.glTranslatef(0.0F, -0.15F, 0.0F);

            // Mão
            gl.glPushMatrix();
                gl.glScalef(BodySizes.HAND.width(), BodySizes.HAND.height(), BodySizes.HAND.size());
                glut.glutSolidCube(1.0f);
            gl.glPopMatrix();
        // This pop undoes every transform of the limb, so drawBody draws the second arm from the
        // same starting matrix.
        gl.glPopMatrix();
    }

    private void drawHead(GL gl) {
        gl.glPushMatrix();
            gl.glScalef(BodySizes.HEAD.width(), BodySizes.HEAD.height(), BodySizes.HEAD.size());
            glut.glutSolidCube(1.0f);
        gl.glPopMatrix();
    }

    private void drawLeg(GL gl, BodySide side) {
        gl.glPushMatrix();
            // Coxa
            gl.glTranslatef(side.multiplier() * BodySizes.TORSO.width() * 0.3f, -0.1F, 0.0f);
            // The hip sits multiplier() times 0.18 (0.6*0.3) out and 0.1 below the torso bottom;
            // the thigh swings only about X.
            gl.glRotatef(ba.animation().upperLeg(side), 1, 0, 0);
            
            gl.glPushMatrix();
            gl.glScalef(0.10F, 0.10F, 0.10F);
            glut.glutSolidSphere(1, 8, 8);
            gl.glPopMatrix();
            // Perna Superior
            gl.glTranslatef(0.0f, -BodySizes.UPPER_LEG.height() * 0.75f, 0.0f);
            gl.glPushMatrix();
                gl.glScalef(BodySizes.UPPER_LEG.width(), BodySizes.UPPER_LEG.height(), BodySizes.UPPER_LEG.size());
                glut.glutSolidCube(1.0f);
            gl.glPopMatrix();

            // The knee pivot ends 0.6 below the hip (0.3 to the thigh centre plus this 0.3), so
            // lowerLeg turns the shin and foot about it.
            gl.glTranslatef(0, -0.3F, 0);

            gl.glRotatef(ba.animation().lowerLeg(side), 1, 0, 0);
             
            gl.glPushMatrix();
            gl.glScalef(0.10F, 0.10F, 0.10F);
            glut.glutSolidSphere(0.80, 8, 8);
            gl.glPopMatrix();

            // Perna Inferior
            gl.glTranslatef(0.0f, -BodySizes.LOWER_LEG.height() * 0.75f, 0.0f);
            gl.glPushMatrix();
                gl.glScalef(BodySizes.LOWER_LEG.width(), BodySizes.LOWER_LEG.height(), BodySizes.LOWER_LEG.size());
                glut.glutSolidCube(1);
            gl.glPopMatrix();

            // Pé
            gl.glTranslatef(0.0f, -BodySizes.FOOT.height() - 0.1f, 0.0f);

            gl.glPushMatrix();
            gl.glScalef(0.10F, 0.10F, 0.10F);
            glut.glutSolidSphere(0.70, 8, 8);
            gl.glPopMatrix();

            // The extra 90 degrees lays the foot box flat. The next -0.2 translate is in the
            // rotated frame, so with foot() at 0 it moves 0.2 along the parent's negative Z, not
            // down.
            gl.glRotatef(90.0f + ba.animation().foot(side), 1, 0, 0);
            gl.glTranslatef(0.0f, -0.2F, 0);

            gl.glPushMatrix();
                // After the turn, local Y lies along the parent's Z and local Z is vertical, so
                // the 0.30 depth runs front to back and the 0.12 height stays upright.
                gl.glScalef(BodySizes.FOOT.width(), BodySizes.FOOT.size(), BodySizes.FOOT.height());
                glut.glutSolidCube(1.0f);
            gl.glPopMatrix();
        gl.glPopMatrix();
    }
}
