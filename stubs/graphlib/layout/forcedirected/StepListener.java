// Stand-in for the outside graphlib library (a graph library with ok()/next() cursors): only the members this project calls.
package graphlib.layout.forcedirected;

/**
 * Driven by an animation: reset once, then step with the time that passed, then finish.
 */
public interface StepListener {
	void reset();

	void step(long time);

	void finish();
}
