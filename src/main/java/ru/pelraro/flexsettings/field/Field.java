package ru.pelraro.flexsettings.field;

/** A node of the settings tree: a value of one type ('s', 'b', 'i', 'l' or 'o' for an object) and whether it is present. */
public class Field {

    private final char type;
    private boolean present;
    private Object value;

    public Field(char type) {
        this.type = type;
    }

    public char getType() {
        return type;
    }

    public boolean isPresent() {
        return present;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Field asString() {
        return as('s');
    }

    public Field asBoolean() {
        return as('b');
    }

    public Field asInt() {
        return as('i');
    }

    public Field asLong() {
        return as('l');
    }

    public StrictObjectField asStrictObject() {
        return (StrictObjectField) as('o');
    }

    public FreeObjectField asFreeObject() {
        return (FreeObjectField) as('o');
    }

    private Field as(char asked) {
        if (type != asked) {
            throw new IllegalStateException("A field of type " + type + " is read as " + asked);
        }
        return this;
    }
}
