/*
 * Robolectric tests that load the app's generated resources, check the manifest's label, icon and
 * theme, confirm each generated id maps back to its entry name, and read theme and ad-view
 * attributes.
 */
package info.solbebex.nekotower;

import static org.junit.Assert.*;

import android.content.Context;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartsAndEveryIdResolves() throws Exception {
        var manifest = app.getApplicationInfo();
        var res = app.getResources();
        assertEquals(R.string.app_name, manifest.labelRes);
        assertEquals(R.drawable.app_icon, manifest.icon);
        assertEquals(R.style.UnityThemeSelector, manifest.theme);
        assertEquals("Program", res.getString(info.solbebex.nekotower.resources.R.string.app_name));
        for (Class<?> c : R.class.getClasses()) {
            // R.styleable is skipped because its fields hold attribute arrays and indices, not
            // resource ids.
            for (Field f : c == R.styleable.class ? new Field[0] : c.getFields()) {
                // Dots in resource names become underscores in field names, so the
                // UnityThemeSelector.Translucent entry matches UnityThemeSelector_Translucent.
                assertEquals(f.getName(), res.getResourceEntryName(f.getInt(null)).replace('.', '_'));
            }
        }
        assertThrows(android.content.res.Resources.NotFoundException.class, () -> res.getString(0x7f030009));
    }

    @Test
    public void themesAndAdsAttrsReadTheirValues() {
        // Stepping through raw ids relies on the styles between these two bounds having
        // consecutive ids.
        for (int s = R.style.UnityThemeSelector; s <= R.style.UnityThemeSelector_Translucent; s++) {
            var a = app.obtainStyledAttributes(s, new int[] {android.R.attr.windowFullscreen, android.R.attr.windowIsTranslucent});
            // Every style in the range is fullscreen except Theme_IAPTheme, and every one is
            // translucent except the base UnityThemeSelector.
            assertEquals(s != R.style.Theme_IAPTheme, a.getBoolean(0, false));
            assertEquals(s != R.style.UnityThemeSelector, a.getBoolean(1, false));
        }
        // Builds the ad view's XML attributes in memory, so the AdsAttrs index is checked without
        // a layout file.
        var set = Robolectric.buildAttributeSet().addAttribute(R.attr.adUnitId, "unit").build();
        assertEquals("unit", app.obtainStyledAttributes(set, R.styleable.AdsAttrs).getString(R.styleable.AdsAttrs_adUnitId));
    }
}
