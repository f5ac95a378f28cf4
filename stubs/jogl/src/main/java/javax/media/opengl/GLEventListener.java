// Stand-in for JOGL 1's javax.media.opengl.GLEventListener. GLCanvas hands JOGL 2's init, display
// and reshape on to it; JOGL 2 has no call for displayChanged.
package javax.media.opengl;

import java.util.EventListener;

public interface GLEventListener extends EventListener {

	void init(GLAutoDrawable drawable);

	void display(GLAutoDrawable drawable);

	void reshape(GLAutoDrawable drawable, int x, int y, int width, int height);

	void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged);
}
