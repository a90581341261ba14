package ru.pelraro.march.viewmodel

interface ViewModelObtainer
