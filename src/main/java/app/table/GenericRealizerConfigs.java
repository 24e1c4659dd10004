/*
 * Keeps named realizer configurations, each built from a map that has Class objects as keys and
 * the implementations for those types as values. register turns such a map into a RealizerConfig
 * with one slot per type, and get reads one slot back by name and type. applyConfig attaches a
 * registered config to a ConfigurableRealizer and refreshes it, while apply attaches a one-off
 * config that is never stored.
 */
package app.table;

import b.j.a.K;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GenericRealizerConfigs  {

  // * * * FIELDS * * *  
  private final RealizerConfig defaultConfig = new RealizerConfig("DEFAULT");

  Map configs = new HashMap();

  /**
   * This read-only view is live, so later register and unregister calls show through it.
   */
  Set configNames = Collections.unmodifiableSet(configs.keySet());

  private static final long key = KeyDeriver.create(-4085204126732220080L, -821000946210115732L, null).derive(227507222624277L);

  private GenericRealizerConfigs() {
    final long key = GenericRealizerConfigs.key ^ 0x13114218093cl;
  }

  GenericRealizerConfigs(RealizerConfigsTag tag) {
    this();
  }

  // * * * METHODS * * *
  public Map createConfigMap() {
    // Callers fill the returned empty map with Class keys and implementation values, then pass it
    // to register or apply.
    return new HashMap();
  }

  public void register(String configName, Map c) {
    // Registering an existing name replaces its entry. Realizers that already hold the old
    // RealizerConfig keep it until applyConfig runs again.
    RealizerConfig config = buildConfig(configName, c);

    this.configs.put(configName, config);
  }

  public Object get(String configName, Class type) {
	final long key = GenericRealizerConfigs.key ^ 0x5ca3199dc173l;
	RealizerConfig config = ((RealizerConfig) this.configs
        .get(configName));
    // An unknown name gives null here, while getConfig throws for the same case.
    if (config == null)
      return null;

    // Types match by exact Class identity, so a subclass or supertype falls through to the final
    // null.
    if (type == k.class) {
      return config.kImpl;
    }
    if (type == eY.class) {
      return config.eYImpl;
    }
    if (type == gr.class) {
      return config.grImpl;
    }
	if (type == kt.class) {
      return config.ktImpl;
    }
    if (type == g5.class) {
      return config.g5Impl;
    }
    if (type == kD.class) {
      return config.kDImpl;
    }
    if (type == jz.class) {
      return config.jzImpl;
    }
    if (type == gK.class) {
      return config.gKImpl;
    }
    if (type == hB.class) {
      return config.hBImpl;
    }
    if (type == h0.class) {
      return config.h0Impl;
    }
    if (type == eM.class) {
      return config.eMImpl;
    }
    if (type == K.class) {
      return config.aKImpl;
    }
    if (type == eD.class) {
      return config.eDImpl;
    }
    if (type == RealizerConfigurator.class) {
      return config.realizerConfiguratorImpl;
    }
    if (type == h4.class) {
      return config.h4Impl;
    }
    if (type == s.class) {
      return config.sImpl;
    }
    if (type == h7.class) {
      return config.h7Impl;
    }
    return null;
  }

  RealizerConfig getDefaultConfig() {
    return this.defaultConfig;
  }

  RealizerConfig getConfig(String configName) {
	final long key = GenericRealizerConfigs.key ^ 0x2ad8019a383cl;
    RealizerConfig config = ((RealizerConfig) this.configs
        .get(configName));
    // Failing here means applyConfig never attaches a null config.
    if (config == null) {
      throw new IllegalArgumentException(
          new StringBuffer()
              .append(
                  "Given configuration for GenericNodeRealizer does not exist: \"")
              .append(configName).append("\"")
              .toString());
    }
    return config;
  }

  public void applyConfig(ConfigurableRealizer r, String configName) {
    RealizerConfig newConfig = getConfig(configName);
    // An identity check means that re-applying the same registered config skips the configurator
    // and invalidate.
    if (r.config != newConfig) {
      r.config = newConfig;
      refresh(r);
    }
  }

  public Set getConfigNames() {
    return this.configNames;
  }

  public void unregister(String configName) {
    this.configs.remove(configName);
  }

  static void refresh(ConfigurableRealizer r) {
	RealizerConfigurator configurator = r.config.realizerConfiguratorImpl;
    // The configurator configures the realizer before it updates and invalidates itself.
    if (configurator != null) {
      configurator.configure(r);
    }
    r.updateConfiguration();
    r.invalidate();
  }

  static void apply(ConfigurableRealizer r, String configName, Map c) {
	// This config is not put in configs, so get and getConfigNames never see it.
	r.config = buildConfig(configName, c);
    
    refresh(r);
  }

  private static RealizerConfig buildConfig(String configName, 
	      Map c) {
    final long key = GenericRealizerConfigs.key ^ 0xb99d827ea78l;
    // A class key missing from c leaves its slot null, a value of the wrong type throws
    // ClassCastException at its cast, and a null map throws NullPointerException.
    RealizerConfig config = new RealizerConfig(configName);
    config.kImpl = (k) c
        .get(k.class);
    config.eYImpl = (eY) c
        .get(eY.class);
    config.grImpl = (gr) c
        .get(gr.class);
    config.ktImpl = (kt) c
        .get(kt.class);
    config.g5Impl = (g5) c
        .get(g5.class);
    config.kDImpl = (kD) c
        .get(kD.class);
    config.jzImpl = (jz) c
        .get(jz.class);
    config.gKImpl = (gK) c
        .get(gK.class);
    config.hBImpl = (hB) c
        .get(hB.class);
    config.h0Impl = (h0) c
        .get(h0.class);
    config.eMImpl = (eM) c
        .get(eM.class);
    config.aKImpl = (K) c
        .get(K.class);
    config.eDImpl = (eD) c
        .get(eD.class);
    config.realizerConfiguratorImpl = (RealizerConfigurator) c
        .get(RealizerConfigurator.class);
    config.h4Impl = (h4) c
        .get(h4.class);
    config.sImpl = (s) c
        .get(s.class);
    config.h7Impl = (h7) c
        .get(h7.class);
    return config;
  }
}
