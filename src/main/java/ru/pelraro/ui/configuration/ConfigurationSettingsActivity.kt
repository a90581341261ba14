/*
 * Renders one level of a settings tree built from the bundled JSON schema and filled from the
 * current configuration DTO. The level is chosen by a list of keys passed in the intent. Object
 * fields become rows that open the same activity one key deeper, and the other fields get an
 * editable value. Committing an edit writes the value into the JSON of the last configuration pair
 * at the same key path, then reloads the repository from it.
 */
package ru.pelraro.ui.configuration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.squareup.moshi.Moshi
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.flexsettings.field.Field
import ru.pelraro.flexsettings.field.StrictObjectField
import ru.pelraro.mailapp.ConfigSettingsMapper

/** The configuration's settings under a path of keys; an edited value is loaded into the configuration. */
class ConfigurationSettingsActivity : AppCompatActivity() {

    /**
     * A Moshi adapter for Any reads JSON into maps, lists, strings, Doubles and booleans, and
     * writes them back; both the schema and the configuration pass through it.
     */
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private lateinit var path: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No extra means the root level.
        path = intent.getStringArrayListExtra(EXTRA_PATH) ?: arrayListOf()
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for ((key, field) in settings().fields) {
            // Object fields are marked with › so the row reads as a way deeper.
            list.addView(TextView(this).apply { text = if (field is StrictObjectField) "$key ›" else key })
            if (field is StrictObjectField) {
                // The listener goes on the label just added. The child path is a new list, so this
                // level's path stays as it was. Example: at path [a], tapping key b opens [a, b].
                list.getChildAt(list.childCount - 1).setOnClickListener { startActivity(createIntent(ArrayList(path + key), this)) }
            } else {
                list.addView(valueView(key, field))
            }
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    @Suppress("UNCHECKED_CAST")
    private fun settings(): StrictObjectField {
        // The schema is read and parsed again on each call, and its top level must be a JSON
        // object for this cast.
        val schema = assets.open(SCHEMA).reader().use { json.fromJson(it.readText()) } as Map<String, Any>
        val root = StrictObjectField.fromSchema(schema)
        val dto = ConfigurationRepository.from(this).getConfiguration().getDtoConfiguration()
        // The tree is filled from the DTO before the path is walked, so every level carries the
        // current values.
        ConfigSettingsMapper.addConfigSettings(root, dto, dto)
        // Walks down one key at a time, so each key on the path must lead to an object field; an
        // empty path returns the root.
        return path.fold(root) { node, key -> node.getField(key).asStrictObject() }
    }

    private fun valueView(key: String, field: Field): View = EditText(this).apply {
        setText(field.value?.toString())
        // Values not present in the configuration are shown at half opacity.
        alpha = if (field.isPresent) 1f else 0.5f
        if (field.type == 'i' || field.type == 'l') inputType = InputType.TYPE_CLASS_NUMBER
        // Any editor action, such as Done, commits the text; returning true consumes the action.
        setOnEditorActionListener { _, _, _ -> change(key, field.type, text.toString()); true }
    }

    @Suppress("UNCHECKED_CAST")
    fun change(key: String, type: Char, text: String) {
        val repository = ConfigurationRepository.from(this)
        // Only the last configuration pair is edited, and its key is passed back to load so the
        // edited JSON goes in under the same key.
        val raw = repository.getConfiguration().getConfigurationPairs().last()
        val config = json.fromJson(raw.second.json) as MutableMap<String, Any?>
        // Missing levels are created as empty ordered maps, so a deep key can be set even when the
        // stored JSON lacks its parents. Example: path [a, b] on {} gives {a: {b: {}}} before the
        // key is written.
        val node = path.fold(config) { map, name -> map.getOrPut(name) { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?> }
        // 'b' becomes true only for the text "true" in any letter case, and false for anything
        // else. Number text that does not parse, such as "12a", returns before any write, just as
        // empty text does.
        node[key] = when (type) {
            'b' -> text.toBoolean()
            // A number field left empty keeps the number it had.
            'i' -> text.toIntOrNull() ?: return
            'l' -> text.toLongOrNull() ?: return
            else -> text
        }
        repository.load(DTORawConfiguration(json.toJson(config)), raw.first)
    }

    companion object {
        private const val EXTRA_PATH = "path"
        private const val SCHEMA = "config_schema.json"

        /**
         * The path names the level to open; an empty list opens the root.
         */
        @JvmStatic
        fun createIntent(path: ArrayList<String>, context: Context): Intent =
            Intent(context, ConfigurationSettingsActivity::class.java).putStringArrayListExtra(EXTRA_PATH, path)
    }
}
