package ru.pelraro.miniapp.view

import androidx.appcompat.app.AppCompatActivity

/** The mini apps of the account given as "account_login". */
class MiniappActivity : AppCompatActivity()
