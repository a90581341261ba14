package ru.pelraro.ui;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class MailActivity extends Hilt_MailActivity {
}
