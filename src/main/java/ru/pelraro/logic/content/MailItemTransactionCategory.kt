package ru.pelraro.logic.content

class MailItemTransactionCategory
