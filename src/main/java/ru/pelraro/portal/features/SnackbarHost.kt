package ru.pelraro.portal.features

interface SnackbarHost
