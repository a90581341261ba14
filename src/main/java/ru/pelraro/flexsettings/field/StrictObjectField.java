package ru.pelraro.flexsettings.field;

import java.util.LinkedHashMap;
import java.util.Map;

/** An object whose keys are fixed by the schema. */
public class StrictObjectField extends Field {

    final Map<String, Field> fields = new LinkedHashMap<>();

    public StrictObjectField() {
        super('o');
    }

    public Field getField(String key) {
        Field field = fields.get(key);
        if (field == null) {
            throw new IllegalArgumentException("No field " + key);
        }
        return field;
    }

    public Map<String, Field> getFields() {
        return fields;
    }

    /** Builds the tree that the schema describes: a type letter per key, a nested map per object, "*" for a free object. */
    @SuppressWarnings("unchecked")
    public static StrictObjectField fromSchema(Map<String, Object> schema) {
        StrictObjectField object = new StrictObjectField();
        for (Map.Entry<String, Object> entry : schema.entrySet()) {
            Object type = entry.getValue();
            object.fields.put(entry.getKey(), type instanceof Map ? fromSchema((Map<String, Object>) type)
                    : "*".equals(type) ? new FreeObjectField() : new Field(type.toString().charAt(0)));
        }
        return object;
    }
}
