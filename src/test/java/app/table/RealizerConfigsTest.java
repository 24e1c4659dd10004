/*
 * Checks that GenericRealizerConfigs keeps a map of parts for each configuration name, looks parts
 * up by name and type, and applies a name to a ConfigurableRealizer. Applying a name runs the
 * registered hook, stores the name and clears valid, but only when the name or its registration
 * has changed. Unknown names, unregistering and maps holding values of the wrong type are also
 * covered.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;

class RealizerConfigsTest {

	@Test
	void registersLooksUpAppliesAndUnregisters() {
		GenericRealizerConfigs configs = new GenericRealizerConfigs(new RealizerConfigsTag());
		List<String> seen = new ArrayList<>();
		// Records configName and valid as they stand when the hook runs.
		RealizerConfigurator hook = r -> seen.add(r.configName + " " + r.valid);
		k part = new k() {};
		Map map = configs.createConfigMap();
		map.put(RealizerConfigurator.class, hook);
		map.put(k.class, part);
		configs.register("round", map);
		assertSame(part, configs.get("round", k.class));
		assertSame(hook, configs.get("round", RealizerConfigurator.class));
		// A lookup gives null for any type the registered map has no entry for, as well as for an
		// unregistered name.
		assertNull(configs.get("round", s.class));
		assertNull(configs.get("round", String.class));
		assertNull(configs.get("square", k.class));

		ConfigurableRealizer r = new ConfigurableRealizer();
		configs.applyConfig(r, "round");
		assertEquals(List.of("null true"), seen); // the hook runs before update and invalidate
		assertEquals("round", r.configName);
		assertFalse(r.valid);
		// Applying the same name again to a realizer that already holds it neither reruns the hook
		// nor clears valid.
		r.valid = true;
		configs.applyConfig(r, "round");
		assertTrue(r.valid);
		assertEquals(1, seen.size());

		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> configs.applyConfig(r, "square"));
		assertTrue(e.getMessage().contains("\"square\""));

		// The returned set is live: unregistering empties this same instance.
		Set names = configs.getConfigNames();
		assertEquals(Set.of("round"), names);
		configs.unregister("round");
		assertTrue(names.isEmpty());
		assertNull(configs.get("round", k.class));
	}

	@Test
	void reRegisteringRefreshesAgainAndWrongTypesFail() {
		GenericRealizerConfigs configs = new GenericRealizerConfigs(new RealizerConfigsTag());
		ConfigurableRealizer r = new ConfigurableRealizer();
		configs.register("plain", Map.of());
		configs.applyConfig(r, "plain");
		r.valid = true;
		// Registering again, even with an equal empty map, makes the next apply clear valid once
		// more.
		configs.register("plain", Map.of());
		configs.applyConfig(r, "plain");
		assertFalse(r.valid);

		// A value that is not an instance of its key type makes registration fail and leaves no
		// entry behind.
		assertThrows(ClassCastException.class, () -> configs.register("bad", Map.of(RealizerConfigurator.class, "not a hook")));
		assertNull(configs.get("bad", RealizerConfigurator.class));
	}
}
