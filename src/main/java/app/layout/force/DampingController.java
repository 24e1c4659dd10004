/*
 * Load estimator with no timeout whose lower and upper bounds are both set from a single strength.
 */
package app.layout.force;

public class DampingController extends LoadEstimator {
	private double strength;
	
	public DampingController(){
		this.setTimeoutMillis(Long.MAX_VALUE);
		this.setStrength(1);
	}
	
	public double getStrength(){
		return this.strength;
	}
	
	public void setStrength(double value){
		this.strength=value;
		applyStrength(value);
	}
	
	/**
	 * Strength 1 gives both bounds 0.02; strength 0 gives 0.5 and 0.2, linear in between.
	 */
	private void applyStrength(double strength){
		this.setLowerBound((.5)-(.5-.02)*strength);
		this.setUpperBound((.2)-(.2-.02)*strength);
	}

}
