/*
 * Passes each iteration event's target node and figures to the simulation's load model, calling
 * add before update so the offset is weighed with this event's weight.
 */
package app.layout.force;

class StepListener2 implements StepListener {
	private final SimulationHost owner;

	StepListener2(SimulationHost host)
    {
		this.owner=host;
    }

    public void onIteration(Event event) {
        this.owner.simulation.loadModel.add(event.getWrapper().getTargetNode(), event.getSpan(), event.getLength(), event.getWeight());
        this.owner.simulation.loadModel.update(event.getWrapper().getTargetNode(), event.getOffset(), event.getRest(), event.getCount());
    }
}
