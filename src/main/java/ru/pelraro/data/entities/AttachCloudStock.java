package ru.pelraro.data.entities;

import org.json.JSONObject;

/** A cloud file kept in the mail's temporary file stock. */
public class AttachCloudStock extends AttachCloud {

    public AttachCloudStock(JSONObject json) {
        super(json);
    }
}
