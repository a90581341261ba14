package ru.pelraro.logic.content;

/** Whether a registered task is dropped after its first detach. */
public class SingleDetach {

    private final boolean single;

    SingleDetach(boolean single) {
        this.single = single;
    }

    public boolean isSingle() {
        return single;
    }

    public static class True extends SingleDetach {
        public True() {
            super(true);
        }
    }
}
