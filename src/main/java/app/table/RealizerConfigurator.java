package app.table;

/**
 * The realizer part that configures a realizer each time a configuration is applied to it.
 */
interface RealizerConfigurator {
	void configure(ConfigurableRealizer realizer);
}
