package ru.pelraro.imageloader

interface ImageLoader
