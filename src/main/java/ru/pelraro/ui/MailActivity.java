package ru.pelraro.ui;

import androidx.appcompat.app.AppCompatActivity;

public class MailActivity extends AppCompatActivity {
}
