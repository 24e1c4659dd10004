package app.layout.force;

/**
 * Told about every edge after each step of a layout.
 */
interface StepListener
{
	void onIteration( Event event );
}
