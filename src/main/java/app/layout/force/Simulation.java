package app.layout.force;

/**
 * A run of a layout, with the load model that tells when it is done.
 */
class Simulation
{
	LoadModel loadModel;

	Simulation( LoadModel loadModel )
	{
		this.loadModel = loadModel;
	}
}
