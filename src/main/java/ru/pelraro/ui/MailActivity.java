package ru.pelraro.ui;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.ui.promosheet.PromoManager;
import ru.pelraro.utils.Locator;

@AndroidEntryPoint
public class MailActivity extends Hilt_MailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Locator.from(this).locate(PromoManager.class).showPromo(this);
        }
    }
}
