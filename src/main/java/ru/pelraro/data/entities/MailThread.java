/*
 * A mail list entry identified through MailListItem by a String id, carrying a delivery date kept
 * as a long and changed through its setter.
 */
package ru.pelraro.data.entities;

import ru.pelraro.logic.content.MailListItem;

public class MailThread implements MailListItem<String> {

    private String id;
    private long deliveryDate;

    public long getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    @Override
    public String getId() {
        return id;
    }
}
