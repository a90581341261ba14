package ru.pelraro.googlepay.ui.bottomsheet.paymentmethod

/** How the user chose to pay for a payment plate. */
enum class PaymentMethod {
    GOOGLE_PAY, CARD
}
