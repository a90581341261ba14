package ru.pelraro.ui.addressbook;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.pelraro.march.channel.DataChannel;
import ru.pelraro.ui.addressbook.presenter.PopularContactsPresenterImpl;
import ru.pelraro.ui.popup.email.ContactModel;

@RunWith(RobolectricTestRunner.class)
public class PopularContactsPresenterImplTest {

    @Test
    public void everyEmissionReachesTheView() {
        DataChannel<List<ContactModel>> contacts = new DataChannel<>();
        List<List<ContactModel>> shown = new ArrayList<>();
        new PopularContactsPresenterImpl(shown::add, () -> () -> contacts);
        List<ContactModel> first = Collections.singletonList(new ContactModel("Ann", "ann@mail.ru"));
        contacts.set(first);
        contacts.set(Collections.emptyList());
        assertEquals(2, shown.size());
        assertEquals(first, shown.get(0));
    }
}
