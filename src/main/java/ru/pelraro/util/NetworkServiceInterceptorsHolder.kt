package ru.pelraro.util

import java.net.HttpURLConnection

/** What is done to each connection before it is opened. */
class NetworkServiceInterceptorsHolder(val interceptors: List<(HttpURLConnection) -> Unit>)
