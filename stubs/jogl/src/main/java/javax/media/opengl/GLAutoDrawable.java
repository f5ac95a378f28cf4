// Stand-in for JOGL 1's javax.media.opengl.GLAutoDrawable: hands out the JOGL 2 drawable's GL2
// behind the JOGL 1 GL that 004_renatob draws with.
package javax.media.opengl;

public class GLAutoDrawable {

	private final com.jogamp.opengl.GLAutoDrawable drawable;

	GLAutoDrawable(com.jogamp.opengl.GLAutoDrawable drawable) {
		this.drawable = drawable;
	}

	public GL getGL() {
		return new GL(drawable.getGL().getGL2());
	}
}
