/*
 * A screen that another screen comes back to: resume makes it current again.
 */
package unnamed;

public interface ScreenReturn {

    public void resume();
}
