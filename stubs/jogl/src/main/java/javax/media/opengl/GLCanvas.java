// Stand-in for JOGL 1's javax.media.opengl.GLCanvas: JOGL 2's AWT GLCanvas, taking JOGL 1
// listeners.
package javax.media.opengl;

public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas {

	private static final long serialVersionUID = 1L;

	public GLCanvas(GLCapabilities capabilities) {
		super(capabilities);
	}

	public void addGLEventListener(final GLEventListener listener) {
		addGLEventListener(new com.jogamp.opengl.GLEventListener() {
			public void init(com.jogamp.opengl.GLAutoDrawable drawable) {
				listener.init(new GLAutoDrawable(drawable));
			}

			public void display(com.jogamp.opengl.GLAutoDrawable drawable) {
				listener.display(new GLAutoDrawable(drawable));
			}

			public void reshape(com.jogamp.opengl.GLAutoDrawable drawable, int x, int y, int width, int height) {
				listener.reshape(new GLAutoDrawable(drawable), x, y, width, height);
			}

			// JOGL 2's dispose reaches no JOGL 1 listener, whose interface has no such call.
			public void dispose(com.jogamp.opengl.GLAutoDrawable drawable) {
			}
		});
	}
}
