package app.layout.force;

/**
 * Owns the simulation whose load model decides how long a layout runs.
 */
class SimulationHost
{
	Simulation simulation = new Simulation( new LoadEstimator() );
}
