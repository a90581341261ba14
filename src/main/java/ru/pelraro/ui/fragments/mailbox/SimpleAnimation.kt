/*
 * DefaultItemAnimator under its own name, adding no behaviour of its own.
 */
package ru.pelraro.ui.fragments.mailbox

import androidx.recyclerview.widget.DefaultItemAnimator

class SimpleAnimation : DefaultItemAnimator()
