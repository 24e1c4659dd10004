package app.table;

/**
 * The realizer part that configures a realizer each time a configuration is applied to it.
 */
interface eH {
	void configure(ConfigurableRealizer realizer);
}
