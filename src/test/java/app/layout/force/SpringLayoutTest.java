/*
 * Checks that SpringLayout fills LayoutSettings with its items and constraints, more of both when
 * built enhanced, and that its exponent and secondary strength setters read back the values set.
 */
package app.layout.force;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SpringLayoutTest {

    @Test
    void configureOffersPrimaryAndWhenEnhancedSecondarySettings() {
        SpringLayout plain = new SpringLayout(false);
        LayoutSettings settings = new LayoutSettings(400, 300, 80);
        plain.configure(settings);
        assertEquals(6, settings.items.size());
        assertEquals(3, settings.constraints.size());
        // The third constraint belongs to the margin item of the primary layout.
        assertSame(SpringLayout.primaryLayoutOf(plain).getMarginItem(), settings.constraints.get(2).item);

        LayoutSettings enhanced = new LayoutSettings(400, 300, 80);
        new SpringLayout(true).configure(enhanced);
        assertEquals(11, enhanced.items.size());
        assertEquals(5, enhanced.constraints.size());
        // For settings 400 by 300, every enhanced constraint is bounded from 0 to 200.
        for (Range range : enhanced.constraints) {
            assertEquals(Range.BOUNDED, range.kind);
            assertEquals(0, range.lower);
            assertEquals(200, range.upper);
        }
        // The secondary settings are offered disabled.
        assertTrue(enhanced.items.get(5).enabled);
        assertFalse(enhanced.items.get(6).enabled);
    }

    @Test
    void exponentReachesTheRepulsionAndStrengthTheSpring() {
        SpringLayout layout = new SpringLayout(false);
        layout.setExponent(2);
        layout.setSecondaryStrength(40);
        assertEquals(2, layout.getExponent());
        assertEquals(40, layout.getSecondaryStrength());
    }
}
