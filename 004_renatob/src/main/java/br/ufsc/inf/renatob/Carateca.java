/*
 * Opens a Swing window holding an OpenGL canvas and draws a HumanModel on it. The frame registers
 * itself as the canvas's GL listener and also attaches a KeyController, which receives both the
 * frame and the canvas. init sets up depth testing, back-face culling and one light. reshape sets
 * a perspective projection and moves the scene back. display clears the buffers and draws the
 * model, turned by the two angle fields. The angle and animation methods only change state, and
 * the picture changes on the next display call.
 */
package br.ufsc.inf.renatob;

import br.ufsc.inf.renatob.control.KeyController;
import br.ufsc.inf.renatob.model.HumanModel;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.glu.GLU;
import javax.swing.JFrame;

public class Carateca extends JFrame implements GLEventListener {
	private static final long serialVersionUID = 1L;

	private GLU glu;

	private final GLCapabilities caps = new GLCapabilities();
	private final GLCanvas canvas = new GLCanvas(caps);

	private HumanModel model;
	/**
	 * Angle in degrees for the rotation about the X axis in display; yAdd and ySubtract move it in
	 * steps of 5.
	 */
	private int y;
	/**
	 * Angle in degrees for the rotation about the Y axis in display; xAdd and xSubtract move it in
	 * steps of 5.
	 */
	private int x;

	public Carateca() {
		super("Modelos Hierárquicos");

		canvas.addGLEventListener(this);
		canvas.addKeyListener(new KeyController(this, canvas));

		getContentPane().add(canvas);
	}

	public void run() {
		setSize(800, 600);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setVisible(true);
		canvas.requestFocusInWindow();
	}

	public static void main(String[] args) {
		new Carateca().run();
	}

	@Override
	public void init(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();

		glu = new GLU();
		// model stays null until the GL context calls init, so nextFrame and toggleAnimation
		// depend on init having run first.
		model = new HumanModel();

		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		gl.glShadeModel(GL.GL_SMOOTH);

		// Habilitando z-buffer para controle de profundidade
		gl.glEnable(GL.GL_DEPTH_TEST);
		gl.glDepthFunc(GL.GL_LEQUAL);

		// Habilitando face culling que otimiza aplicação por não
		// processar faces "viradas" para a direção oposta da câmera
		gl.glEnable(GL.GL_CULL_FACE);

		// Adicionando iluminação
		gl.glEnable(GL.GL_LIGHTING);

		float[] lightAmbient = { 0.2f, 0.2f, 0.4f, 1.0f };
		float[] lightDiffuse = { 1f, 1f, 1f, 1f };
		float[] lightPosition = { 0f, 500f, 100f, 1f };

		gl.glLightfv(GL.GL_LIGHT0, GL.GL_AMBIENT, lightAmbient, 0);
		gl.glLightfv(GL.GL_LIGHT0, GL.GL_DIFFUSE, lightDiffuse, 0);
		gl.glLightfv(GL.GL_LIGHT0, GL.GL_POSITION, lightPosition, 0);
		gl.glEnable(GL.GL_LIGHT0);
		// With color material on, later glColor3f calls set the material's ambient and diffuse
		// colour, so the white colour here tints the lit model.
		gl.glEnable(GL.GL_COLOR_MATERIAL);
		gl.glColor3f(1.0f, 1.0f, 1.0f);

		float[] front_mat_diffuse = { 1.0f, 1.0f, 1.0f, 1.0f };
		gl.glMaterialfv(GL.GL_FRONT_AND_BACK, GL.GL_DIFFUSE, front_mat_diffuse, 0);
		gl.glMateriali(GL.GL_FRONT_AND_BACK, GL.GL_SHININESS, 50);

		gl.glHint(GL.GL_PERSPECTIVE_CORRECTION_HINT, GL.GL_NICEST);
	}

	public void display(GLAutoDrawable drawable) {
		GL gl = drawable.getGL();

		// Clear do buffer de cor e do buffer de profundidade
		gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

		gl.glColor3f(1.0f, 1.0f, 1.0f);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		
		// Push and pop keep these rotations from piling up on the modelview matrix that reshape
		// set, so each frame rotates from the same base.
		gl.glPushMatrix();
			gl.glRotatef(x, 0, 1, 0);
			gl.glRotatef(y, 1, 0, 0);
			model.drawBody(gl);
		gl.glPopMatrix();
		
		gl.glFlush();
	}

	public void reshape(GLAutoDrawable drawable, int x, int y, int w, int h) {
		GL gl = drawable.getGL();

		gl.glViewport(0, 0, w, h);
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();

		// The aspect ratio comes from the window size, for example 800 by 600 gives 1.333; the
		// near plane is at 1 and the far plane at 1000.
		glu.gluPerspective(65.0, (float) w / h, 1, 1000);

		gl.glMatrixMode(GL.GL_MODELVIEW);
		gl.glLoadIdentity();
		// This places the model, drawn around the origin, 5 units in front of the camera, between
		// the near and far planes.
		gl.glTranslatef(0f, 0f, -5f);
	}

	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged,
			boolean deviceChanged) {
	}

	public void yAdd() {
		// Java's % keeps the sign, so the angle stays within -355 to 355: ySubtract from 0 gives
		// -5, and ySubtract from -355 gives -360 % 360 = 0.
		y = (y + 5) % 360;
	}

	public void ySubtract() {
		y = (y - 5) % 360;
	}

	public void xAdd() {
		x = (x + 5) % 360;
	}

	public void xSubtract() {
		x = (x - 5) % 360;
	}

	public void nextFrame() {
		model.nextFrame();
	}

	public void toggleAnimation() {
		model.toggleAnimation();
	}
}
