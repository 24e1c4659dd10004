package app.layout.force;

/// <summary>
	/// Base class for forces that have an anchor point and a range.
	/// </summary>
	public abstract class AbstractRangedForce extends ForceBase{
		/**
		 * Range used by the no-argument constructor.
		 */
		private static final int DEFAULT_RANGE=150;
		protected Vector3 anchor;
		protected double range;

		/// <summary>
		/// Create a new AbstractRangedForce instance with a new Point3F
		/// as anchor point and a range of 150.
		/// </summary>
		protected AbstractRangedForce(){
			// Each instance gets its own new anchor object.
			this(new Point3F(), DEFAULT_RANGE);
		}
		
		/// <summary>
		/// Create a new enabled AbstractRangedForce instance with the given 
		/// anchor point and range.
		/// </summary>
		/// <param name="anchorPoint">The anchor point of the force</param>
		/// <param name="range">The range of the force</param>
		protected AbstractRangedForce(Vector3 anchorPoint, double range){
			this(anchorPoint, range, true);
		}
		
		/// <summary>
		/// Create a new AbstractRangedForce instance.
		/// </summary>
		/// <param name="anchorPoint">The anchor point of the force</param>
		/// <param name="range">The range of the force</param>
		/// <param name="enabled">Indicates whether the force is enabled</param>
		protected AbstractRangedForce(Vector3 anchorPoint, double range, boolean enabled){
			super(enabled);
			this.anchor=anchorPoint;
			this.range=range;
		}
		
		/**
		 * The anchor stays null and the range stays 0 until the setters are called.
		 */
		protected AbstractRangedForce(boolean enabled){
			super(enabled);
		}
		
		public Vector3 getAnchor(){
			return this.anchor;
		}
		
		/**
		 * The reference is stored as given, including null.
		 */
		public void setAnchor(Vector3 value){
			this.anchor=value;
		}
		
		public double getRange(){
			return this.range;
		}
		
		public void setRange(double value){
			this.range=value;
		}
		
	}
