package app.table;

/**
 * A realizer that takes its parts from a RealizerConfig.
 */
class ConfigurableRealizer {
	RealizerConfig config;
	/**
	 * Name of the configuration last taken over by updateConfiguration, null before.
	 */
	String configName;
	/**
	 * False once invalidate has run, until the realizer is painted anew.
	 */
	boolean valid = true;

	/**
	 * Takes over the current configuration.
	 */
	void updateConfiguration() {
		this.configName = config == null ? null : config.name;
	}

	/**
	 * Marks the realizer as needing a repaint.
	 */
	void invalidate() {
		this.valid = false;
	}
}
