package ru.pelraro.flexsettings.field;

/** An object whose keys come from the data, each holding a string. */
public class FreeObjectField extends StrictObjectField {

    public Field addField(String key) {
        Field field = new Field('s');
        fields.put(key, field);
        return field;
    }
}
