package ru.pelraro.data.entities;

import java.io.Serializable;

/** One colored label of the mailbox, as the server keeps it. */
public class ColoredLabels implements Serializable {

    private final String id;
    private final String name;
    private final int color;

    public ColoredLabels(String id, String name, int color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
