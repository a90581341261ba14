/*
 * Checks that ConfigSettingsMapper fills a schema-built settings tree from two configurations.
 * Values come from the old one, while presence follows the new one, so a field present only in the
 * old configuration keeps its value but is marked absent.
 */
package ru.pelraro.mailapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;

import ru.pelraro.flexsettings.field.Field;
import ru.pelraro.flexsettings.field.StrictObjectField;

@RunWith(RobolectricTestRunner.class)
public class ConfigSettingsMapperTest {

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(String text) throws Exception {
        // With Object.class, Moshi parses a JSON object into a Map, so the cast holds for object
        // text.
        return (Map<String, Object>) new Moshi.Builder().build().adapter(Object.class).fromJson(text);
    }

    @Test
    public void valuesComeFromTheOldConfigurationAndPresenceFromTheNew() throws Exception {
        InputStream schema = RuntimeEnvironment.getApplication().getAssets().open("config_schema.json");
        // The "\\A" delimiter makes next() return the whole asset as one token.
        StrictObjectField root = StrictObjectField.fromSchema(json(new Scanner(schema).useDelimiter("\\A").next()));
        DTOConfiguration old = new DTOConfiguration(json("{\"segment\": \"a\", \"segments\": {\"k\": \"v\"},"
                + " \"config\": {\"glide_cache_size_kb\": 5}}"));
        // Keeps "segments" and "config" present but empty, and leaves out "segment" entirely.
        DTOConfiguration fresh = new DTOConfiguration(json("{\"segments\": {}, \"config\": {}}"));
        ConfigSettingsMapper.addConfigSettings(root, old, fresh);
        assertEquals("a", root.getField("segment").getValue());
        // "segment" keeps the old value "a", yet is absent because the new configuration has no
        // such key.
        assertFalse(root.getField("segment").isPresent());
        Field glide = root.getField("config").asStrictObject().getField("glide_cache_size_kb");
        assertEquals(5, glide.getValue());
        assertFalse(glide.isPresent());
        assertTrue(root.getField("config").isPresent());
        // The free-object key "k" counts as present even though the new segments map is empty.
        assertTrue(root.getField("segments").asFreeObject().getField("k").isPresent());
    }
}
