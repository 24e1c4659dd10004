package app.table;

import b.j.a.K;

/**
 * A named configuration: one optional implementation (null when absent) per realizer part type.
 */
final class RealizerConfig {
	final String name;

	k kImpl;
	eY eYImpl;
	gr grImpl;
	kt ktImpl;
	g5 g5Impl;
	kD kDImpl;
	jz jzImpl;
	gK gKImpl;
	hB hBImpl;
	h0 h0Impl;
	eM eMImpl;
	K aKImpl;
	eD eDImpl;
	RealizerConfigurator realizerConfiguratorImpl;
	h4 h4Impl;
	s sImpl;
	h7 h7Impl;

	RealizerConfig(String name) {
		this.name = name;
	}
}
