/*
 * Checks every constant in the library's R class against Robolectric's resources. The ids helper
 * reflects one nested R class into a map from name to id. Each test walks one resource kind and
 * loads every entry, while the first test maps each id back to its name. All tests share one
 * application context and its Resources.
 */
package com.belrenor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Captures a trailing six- or eight-digit lowercase hex suffix; the end anchor ignores a hex
     * run anywhere else in a name.
     */
    private static final Pattern HEX_NAME = Pattern.compile("_([0-9a-f]{6}|[0-9a-f]{8})$");

    private final Application context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    /** The constants of one nested class of R, by field name. */
    private static Map<String, Integer> ids(Class<?> kind) throws IllegalAccessException {
        Map<String, Integer> ids = new LinkedHashMap<>();
        for (Field field : kind.getDeclaredFields()) {
            // Only static int fields are ids; fields of any other type, such as int arrays, are
            // skipped.
            if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                ids.put(field.getName(), field.getInt(null));
            }
        }
        // An empty map fails, so a nested class with no ids cannot pass a test by looping over
        // nothing.
        assertFalse(kind.getSimpleName(), ids.isEmpty());
        return ids;
    }

    @Test
    public void everyConstantNamesItsResource() throws IllegalAccessException {
        for (Class<?> kind : R.class.getDeclaredClasses()) {
            for (Map.Entry<String, Integer> id : ids(kind).entrySet()) {
                String name = kind.getSimpleName() + "/" + id.getKey();
                // getResourceName returns package:type/entry, so R.string.sdm_btn_install must
                // resolve to com.belrenor.sdk:string/sdm_btn_install.
                assertEquals(name, "com.belrenor.sdk:" + name, resources.getResourceName(id.getValue()));
            }
        }
    }

    @Test
    public void everyStringHasText() throws IllegalAccessException {
        for (Map.Entry<String, Integer> id : ids(R.string.class).entrySet()) {
            assertFalse(id.getKey(), context.getString(id.getValue()).isEmpty());
        }
    }

    @Test
    public void everyColorLoadsAndAHexNameIsItsValue() throws IllegalAccessException {
        for (Map.Entry<String, Integer> id : ids(R.color.class).entrySet()) {
            int color = context.getColor(id.getValue());
            Matcher hex = HEX_NAME.matcher(id.getKey());
            if (hex.find()) {
                // parseUnsignedInt takes eight digits above 7fffffff without overflow. Six digits
                // carry no alpha, so full alpha is added: a name ending _12ab34 expects
                // 0xff12ab34, while _8012ab34 expects 0x8012ab34 as written.
                int named = Integer.parseUnsignedInt(hex.group(1), 16);
                assertEquals(id.getKey(), hex.group(1).length() == 6 ? 0xff000000 | named : named, color);
            }
        }
    }

    @Test
    public void everyDimensionHasASize() throws IllegalAccessException {
        for (Map.Entry<String, Integer> id : ids(R.dimen.class).entrySet()) {
            // getDimensionPixelSize converts to whole pixels, and every dimension must come out
            // positive.
            assertTrue(id.getKey(), resources.getDimensionPixelSize(id.getValue()) > 0);
        }
    }

    @Test
    public void everyDrawableLoads() throws IllegalAccessException {
        for (Map.Entry<String, Integer> id : ids(R.drawable.class).entrySet()) {
            assertNotNull(id.getKey(), context.getDrawable(id.getValue()));
        }
    }

    @Test
    public void everyLayoutInflatesIntoAParent() throws IllegalAccessException {
        FrameLayout parent = new FrameLayout(context);
        for (Map.Entry<String, Integer> id : ids(R.layout.class).entrySet()) {
            // With a parent but attachToRoot false, the root is not added to the parent but still
            // gets the parent's kind of layout params, built from its own layout attributes; null
            // means that did not happen.
            assertNotNull(id.getKey(), LayoutInflater.from(context).inflate(id.getValue(), parent, false).getLayoutParams());
        }
    }

    @Test
    public void everyStyleThemesADialog() throws IllegalAccessException {
        for (Map.Entry<String, Integer> id : ids(R.style.class).entrySet()) {
            Dialog dialog = new Dialog(context, id.getValue());
            dialog.show();
            // Theme.getTheme() (hidden) names the styles applied to the dialog's theme, newest first
            assertEquals("com.belrenor.sdk:style/" + id.getKey(), dialog.getContext().getTheme().getTheme()[0]);
            dialog.dismiss();
        }
    }

    @Test
    public void filePathsIsAPathsElement() throws Exception {
        XmlResourceParser parser = resources.getXml(R.xml.sdm_file_paths);
        // Skips events before the first start tag, such as the document start, so the parser rests
        // on the root element.
        while (parser.next() != XmlResourceParser.START_TAG) {
        }
        assertEquals("paths", parser.getName());
    }
}
