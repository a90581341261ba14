package ru.pelraro.ui.dialogs;

import ru.pelraro.ui.RequestCode;

/** An action on an entity; its request code is named after both. */
public enum EntityAction {
    UNSUBSCRIBE;

    public RequestCode getCode(Entity entity) {
        return RequestCode.valueOf(name() + "_" + entity.name());
    }

    public enum Entity {
        MAIL
    }
}
