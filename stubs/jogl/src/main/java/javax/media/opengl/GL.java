// Stand-in for JOGL 1's javax.media.opengl.GL: the constants and calls that 004_renatob uses,
// handed on to a JOGL 2 com.jogamp.opengl.GL2.
package javax.media.opengl;

import com.jogamp.opengl.GL2;

/**
 * JOGL 1's GL is an interface carrying the whole OpenGL API. Here it is a class with only these
 * calls and constants, each passed straight to the GL2 given to the constructor.
 */
public class GL {

	public static final int GL_AMBIENT = GL2.GL_AMBIENT;
	public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
	public static final int GL_COLOR_MATERIAL = GL2.GL_COLOR_MATERIAL;
	public static final int GL_CULL_FACE = GL2.GL_CULL_FACE;
	public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
	public static final int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
	public static final int GL_DIFFUSE = GL2.GL_DIFFUSE;
	public static final int GL_FRONT_AND_BACK = GL2.GL_FRONT_AND_BACK;
	public static final int GL_LEQUAL = GL2.GL_LEQUAL;
	public static final int GL_LIGHT0 = GL2.GL_LIGHT0;
	public static final int GL_LIGHTING = GL2.GL_LIGHTING;
	public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
	public static final int GL_NICEST = GL2.GL_NICEST;
	public static final int GL_PERSPECTIVE_CORRECTION_HINT = GL2.GL_PERSPECTIVE_CORRECTION_HINT;
	public static final int GL_POSITION = GL2.GL_POSITION;
	public static final int GL_PROJECTION = GL2.GL_PROJECTION;
	public static final int GL_SHININESS = GL2.GL_SHININESS;
	public static final int GL_SMOOTH = GL2.GL_SMOOTH;

	private final GL2 gl;

	GL(GL2 gl) {
		this.gl = gl;
	}

	public void glClear(int mask) {
		gl.glClear(mask);
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
		gl.glClearColor(red, green, blue, alpha);
	}

	public void glColor3f(float red, float green, float blue) {
		gl.glColor3f(red, green, blue);
	}

	public void glDepthFunc(int func) {
		gl.glDepthFunc(func);
	}

	public void glEnable(int cap) {
		gl.glEnable(cap);
	}

	public void glFlush() {
		gl.glFlush();
	}

	public void glHint(int target, int mode) {
		gl.glHint(target, mode);
	}

	public void glLightfv(int light, int pname, float[] params, int offset) {
		gl.glLightfv(light, pname, params, offset);
	}

	public void glLoadIdentity() {
		gl.glLoadIdentity();
	}

	public void glMaterialfv(int face, int pname, float[] params, int offset) {
		gl.glMaterialfv(face, pname, params, offset);
	}

	public void glMateriali(int face, int pname, int param) {
		gl.glMateriali(face, pname, param);
	}

	public void glMatrixMode(int mode) {
		gl.glMatrixMode(mode);
	}

	public void glPopMatrix() {
		gl.glPopMatrix();
	}

	public void glPushMatrix() {
		gl.glPushMatrix();
	}

	public void glRotatef(float angle, float x, float y, float z) {
		gl.glRotatef(angle, x, y, z);
	}

	public void glScalef(float x, float y, float z) {
		gl.glScalef(x, y, z);
	}

	public void glShadeModel(int mode) {
		gl.glShadeModel(mode);
	}

	public void glTranslatef(float x, float y, float z) {
		gl.glTranslatef(x, y, z);
	}

	public void glViewport(int x, int y, int width, int height) {
		gl.glViewport(x, y, width, height);
	}
}
