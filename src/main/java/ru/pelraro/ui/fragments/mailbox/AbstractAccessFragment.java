package ru.pelraro.ui.fragments.mailbox;

import androidx.fragment.app.Fragment;

public abstract class AbstractAccessFragment extends Fragment {
}
